/*
 * Robolectric tests that open ElementDetail with the same Intent extras, number and type, that the
 * table would send, then read its views by id. A row that is not visible reads as null, so a null
 * expectation means hidden, not blank. Native graphics mode lets the atom drawing be rendered into
 * a real bitmap and its pixels sampled. The ad test sets and clears the app's preferences before
 * opening the screen.
 */
package galnolix.apps.periodictable.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElementDetailTest	{

	private static final int[] CARDS = {R.id.cvOverview, R.id.cvAtomicProperties, R.id.cvThermodynamicProperties,
			R.id.cvMaterialProperties, R.id.cvReactivity, R.id.cvNuclearProperties, R.id.cvElectromagneticProperties};

	/**
	 * Package-private so ShowElement reuses it; setup runs create, start, postCreate, resume and
	 * visible, so the views are laid out and have sizes when it returns.
	 */
	static ElementDetail open(int number, int type)	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElementDetail.class)
				.putExtra("number", number).putExtra("type", type);
		return Robolectric.buildActivity(ElementDetail.class, intent).setup().get();
	}

	private static String text(ElementDetail activity, int id)	{
		TextView view = activity.findViewById(id);
		// GONE and INVISIBLE both give null; an id that is not a TextView throws
		// ClassCastException.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	private static int visibility(ElementDetail activity, int id)	{
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void headerShowsTheElementAndItsTypeColour()	{
		ElementDetail iron = open(26, 2);
		assertEquals("Iron (Fe)", text(iron, R.id.tvElementFullName));
		assertEquals("Transition metal", text(iron, R.id.tvElementType));
		// Compared as lists so a failure prints all five values at once.
		assertEquals(Arrays.asList("26", "8", "4", "d", "7439-89-6"), Arrays.asList(text(iron, R.id.tvAtomicNumber),
				text(iron, R.id.tvGroup), text(iron, R.id.tvPeriod), text(iron, R.id.tvBlock), text(iron, R.id.tvCasNumber)));
		ActionBar actionBar = iron.getSupportActionBar();
		// The mask checks only these two flags: the up arrow on and the title off.
		assertEquals(ActionBar.DISPLAY_HOME_AS_UP, actionBar.getDisplayOptions()
				& (ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE));
		ColorDrawable background = (ColorDrawable) iron.findViewById(R.id.toolbar).getBackground();
		assertEquals(iron.getResources().getColor(R.color.transition_metal), background.getColor());
	}

	@Test
	public void propertyCardsShowBoldLabelledRowsAndHideMissingOnes()	{
		ElementDetail iron = open(26, 2);
		Spanned density = (Spanned) ((TextView) iron.findViewById(R.id.tvDensity)).getText();
		assertEquals("Density: 7.874 g/cm³", density.toString());
		// Only the first StyleSpan is checked: it must be bold and end at index 9, right after the
		// label and its space.
		StyleSpan bold = density.getSpans(0, density.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals("Density: ".length(), density.getSpanEnd(bold));
		assertEquals("Melting point: 1811 K (1538 °C)", text(iron, R.id.tvMeltingPoint));
		assertEquals("Electronegativity: 1.83", text(iron, R.id.tvElectronegativity));
		assertEquals("Neutron cross section: 2.56 b", text(iron, R.id.tvNeutronCrossSection));
		assertEquals("Curie point: 1043 K", text(iron, R.id.tvCuriePoint));
		assertEquals("Atomic weight: 55.845", text(iron, R.id.tvAtomicWeight));
		// Iron shows no Néel point, half-life or discoverer row.
		assertNull(text(iron, R.id.tvNeelPoint));
		assertNull(text(iron, R.id.tvHalfLife));
		assertNull(text(iron, R.id.tvDiscoverer));
		for (int card : CARDS)
			assertEquals(View.VISIBLE, visibility(iron, card));

		ElementDetail hydrogen = open(1, 5);
		assertEquals("Hydrogen (H)", text(hydrogen, R.id.tvElementFullName));
		// With hydrogen every property card is expected GONE, and so is the atom drawing.
		for (int card : CARDS)
			assertEquals(View.GONE, visibility(hydrogen, card));
		assertEquals(View.GONE, visibility(hydrogen, R.id.asElectronShell));
	}

	@Test
	public void overviewShowsLatinNameAndYearBeforeChrist()	{
		ElementDetail mercury = open(80, 2);
		assertEquals("Latin name: Hydrargyrum", text(mercury, R.id.tvLatinName));
		assertEquals("Discovery year: 2000 BC", text(mercury, R.id.tvDiscoveryYear));
		// Under the default language the English name row stays hidden; the next test shows it
		// under German resources.
		assertNull(text(mercury, R.id.tvEnglishName));
	}

	@Test
	@Config(qualifiers = "de")
	public void overviewShowsEnglishNameUnderAnotherLanguage()	{
		assertEquals("English name: Iron", text(open(26, 2), R.id.tvEnglishName));
	}

	@Test
	public void atomicCardFormatsChargesShellsAndConfiguration()	{
		ElementDetail iron = open(26, 2);
		Spanned charges = (Spanned) ((TextView) iron.findViewById(R.id.tvIonicCharge)).getText();
		assertEquals("Ionic charge: Fe2+, Fe3+", charges.toString());
		SuperscriptSpan[] superscripts = charges.getSpans(0, charges.length(), SuperscriptSpan.class);
		assertEquals(2, superscripts.length);
		// toString drops the spans, so only the second superscript shows that the charge after Fe
		// is raised.
		assertEquals("3+", charges.subSequence(charges.getSpanStart(superscripts[1]), charges.getSpanEnd(superscripts[1])).toString());
		assertEquals("Electrons per shell: K2 L8 M14 N2", text(iron, R.id.tvElectronsPerShell));
		Spanned configuration = (Spanned) ((TextView) iron.findViewById(R.id.tvElectronConfiguration)).getText();
		assertEquals("Electron configuration: 1s2 2s2 2p6 3s2 3p6 3d6 4s2", configuration.toString());
		superscripts = configuration.getSpans(0, configuration.length(), SuperscriptSpan.class);
		// One superscript per subshell; index 5 covers the 6 of 3d6.
		assertEquals(7, superscripts.length);
		assertEquals("6", configuration.subSequence(configuration.getSpanStart(superscripts[5]), configuration.getSpanEnd(superscripts[5])).toString());

		assertEquals("Ionic charge: Hg22+, Hg2+", text(open(80, 2), R.id.tvIonicCharge));

		ElementDetail uranium = open(92, 9);
		assertEquals("Radioactive: Yes", text(uranium, R.id.tvRadioactive));
		assertEquals("Half-life: 4.468 × 10⁹ years (U-238)", text(uranium, R.id.tvHalfLife));
		assertEquals("Lifetime: 6.446 × 10⁹ years (U-238)", text(uranium, R.id.tvLifetime));
		assertEquals("Neutron cross section: 7.57 b", text(uranium, R.id.tvNeutronCrossSection));
		assertEquals("Decay mode: Alpha emission", text(uranium, R.id.tvDecayMode));
		// Seven shells, K to Q, summing to 92.
		assertEquals("Electrons per shell: K2 L8 M18 N32 O21 P9 Q2", text(uranium, R.id.tvElectronsPerShell));
	}

	@Test
	public void electronShellDrawingHasTheNucleusInTheTypeColour()	{
		ElementDetail iron = open(26, 2);
		View atom = iron.findViewById(R.id.asElectronShell);
		assertEquals(View.VISIBLE, atom.getVisibility());
		// The bitmap takes the laid-out size, which is nonzero only because setup ran layout.
		Bitmap bitmap = Bitmap.createBitmap(atom.getWidth(), atom.getHeight(), Bitmap.Config.ARGB_8888);
		atom.draw(new Canvas(bitmap));
		// A little above the centre: inside the nucleus, clear of the symbol drawn on it.
		int y = atom.getHeight() / 2 - Math.min(atom.getWidth(), atom.getHeight()) / 20;
		assertEquals(iron.getResources().getColor(R.color.transition_metal), bitmap.getPixel(atom.getWidth() / 2, y));
	}

	@Test
	public void adIsRequestedOnlyWhenTheFlagIsStoredFalse()	{
		// commit writes synchronously, so the flag is in place before the activity reads it during
		// setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_PT", Context.MODE_PRIVATE)
				.edit().putBoolean("IS_EXTRA_BUNDLE", false).commit();
		ElementDetail shown = open(26, 2);
		AdRequest request = ((AdView) shown.findViewById(R.id.adView)).request;
		// The emulator constant and two fixed ids must come in this order, since the stub records
		// them as they are added.
		assertEquals(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, "2FC19F1F2C7847C68601E0491DDA3D86",
				"75D22DB035CD52A9A1176A26D7CFB641"), request.testDevices);
		assertEquals(View.VISIBLE, visibility(shown, R.id.cvAds));

		RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_PT", Context.MODE_PRIVATE)
				.edit().clear().commit();
		ElementDetail hidden = open(26, 2);
		assertNull(((AdView) hidden.findViewById(R.id.adView)).request);
		assertEquals(View.GONE, visibility(hidden, R.id.cvAds));
	}

	@Test
	public void upClosesTheScreen()	{
		ElementDetail iron = open(26, 2);
		// A RoboMenuItem with android.R.id.home mimics a tap on the up arrow; isFinishing shows
		// that finish was called.
		iron.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(iron.isFinishing());
	}
}
