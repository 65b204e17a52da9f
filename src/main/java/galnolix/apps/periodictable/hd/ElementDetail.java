/*
 * Builds the detail screen for one chemical element. onCreate reads the element number and type
 * from the launching intent's extras, then builds string resource names of the form
 * "element_<number>_<property>" and looks each one up. A fixed header (name and symbol, type,
 * atomic number, group, period, block, CAS number) is filled with no existence check. Every other
 * property row is shown only if its resource exists; each card keeps a counter that starts at its
 * number of counted rows, loses one per missing row, and hides the card when it reaches zero. Ads
 * are requested in onCreate and their card is hidden in onResume, both driven by the same shared
 * preference flag.
 */
package galnolix.apps.periodictable.hd;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class ElementDetail extends AppCompatActivity	{

	/**
	 * Opened in onCreate and read again in onResume; onResume always follows onCreate in the
	 * activity lifecycle, so it is set by the time it is read there.
	 */
	private SharedPreferences prefs = null;
	/**
	 * Card wrapping the banner; onResume hides it whenever the IS_EXTRA_BUNDLE flag reads true.
	 */
	private CardView adsCard = null;
	/**
	 * Banner view; it is asked to load only when the IS_EXTRA_BUNDLE flag reads false.
	 */
	private AdView adView = null;

	/**
	 * Turns "Label: value" text into styled text with the label bold, by opening <b> at the start
	 * and closing it after every ": ". Example: "Density: 7.87" becomes "<b>Density: </b>7.87". A
	 * value that also holds ": " gets an extra </b>, and text without ": " stays bold to the end.
	 * Because the whole string is parsed as HTML, the <small><sup> markup built for ionic charges
	 * and electron configurations renders as small superscript.
	 */
	private Spanned boldenLabel(String text)	{
		String html = "<b>" + text.replace(": ", ": </b>");
		return Html.fromHtml(html);
	}

	@Override
	public void onCreate(Bundle savedState)	{
		super.onCreate(savedState);
		// Every findViewById below depends on this layout being inflated first.
		setContentView(R.layout.detail);

		adsCard = findViewById(R.id.cvAds);

		// Private preference file; its IS_EXTRA_BUNDLE entry controls the ads both here and in
		// onResume.
		prefs = getSharedPreferences("PREFS_PT", MODE_PRIVATE);

		adView = findViewById(R.id.adView);

		// A missing IS_EXTRA_BUNDLE entry reads as true, so the ad request is made only when false
		// is explicitly stored under that key.
		if (!prefs.getBoolean("IS_EXTRA_BUNDLE", true))	{
			// The request registers the emulator and the two listed devices as test devices before
			// it is built.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("2F8C3CED45B4B53EFB3F274D565160D6")
					.addTestDevice("75D22DB035CD52A9A1176A26D7CFB641")
					.build();

			adView.loadAd(adRequest);
		}

		Toolbar toolbar = findViewById(R.id.toolbar);
		// The toolbar must be installed as the support action bar before getSupportActionBar can
		// return a bar that wraps it.
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		
		// getSupportActionBar can return null, so both uses of the bar are guarded; the up arrow
		// enabled here is handled in onOptionsItemSelected, and the title is hidden.
		if (actionBar != null)	{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
		}

		TextView tvElementFullName = findViewById(R.id.tvElementFullName);
		TextView tvElementType = findViewById(R.id.tvElementType);
		TextView tvAtomicNumber = findViewById(R.id.tvAtomicNumber);
		TextView tvGroup = findViewById(R.id.tvGroup);
		TextView tvPeriod = findViewById(R.id.tvPeriod);
		TextView tvBlock = findViewById(R.id.tvBlock);
		TextView tvCasNumber = findViewById(R.id.tvCasNumber);

		// The launching intent must carry extras, because a null bundle makes the next line throw.
		// A missing "number" or "type" key reads as 0.
		Bundle extras = getIntent().getExtras();
		// The key's getColor() and getTypeRes() supply the resource ids used for the bar
		// background, the atom drawing color and the type label.
		ElementKey elementKey = new ElementKey();
		elementKey.number = extras.getInt("number");
		elementKey.type = extras.getInt("type");

		if (actionBar != null)	{
			// The value from getColor() is used as a drawable resource id here and as a color
			// resource id at the atom drawing.
			actionBar.setBackgroundDrawable(ContextCompat.getDrawable(actionBar.getThemedContext(), elementKey.getColor()));
		}

		// Every lookup in this method shares this prefix. For element 26 it is "element_26_", so
		// the name resource is "element_26_name".
		String prefix = "element_" + elementKey.number + "_";
		// getIdentifier returns 0 for an unknown name, and getString(0) throws
		// Resources.NotFoundException. The header fields read here have no fallback, so they must
		// exist for every element number passed in.
		int id = getResources().getIdentifier(prefix + "name", "string", getPackageName());
		String elementName = getString(id);
		id = getResources().getIdentifier(prefix + "symbol", "string", getPackageName());
		String elementSymbol = getString(id);
		// Name and symbol combine into one line, for example "Iron (Fe)".
		tvElementFullName.setText(elementName + " (" + elementSymbol + ")");

		// Newlines in the type label are replaced with spaces so it reads as a single line in this
		// view.
		tvElementType.setText(getString(elementKey.getTypeRes()).replace("\n", " "));

		id = getResources().getIdentifier(prefix + "atomic_number", "string", getPackageName());
		// The header values from here to the CAS number are shown as stored, with no label format
		// and no bolding.
		tvAtomicNumber.setText(getString(id));

		id = getResources().getIdentifier(prefix + "group", "string", getPackageName());
		tvGroup.setText(getString(id));

		id = getResources().getIdentifier(prefix + "period", "string", getPackageName());
		tvPeriod.setText(getString(id));

		id = getResources().getIdentifier(prefix + "block", "string", getPackageName());
		tvBlock.setText(getString(id));

		id = getResources().getIdentifier(prefix + "cas_number", "string", getPackageName());
		tvCasNumber.setText(getString(id));


		//OVERVIEW//
		prefix = "element_" + elementKey.number + "_";

		// Counts the visible rows of the overview card. It starts at three for Latin name,
		// discovery year and discoverer, loses one for each of these that is missing, and gains
		// one if the English name row is shown.
		int cardOverviewCount = 3;
		int resId;

		// English name
		TextView tvEnglishName = findViewById(R.id.tvEnglishName);
		Configuration configDefault = getResources().getConfiguration();

		// Only the language codes are compared, so any English region counts as English and hides
		// the English name row.
		if (!configDefault.locale.getLanguage().equals(Locale.ENGLISH.getLanguage()))	{
			// The desc_english_name format receives the looked-up name as its argument.
			String format = getString(R.string.desc_english_name);

			Configuration configEnglish = new Configuration(getResources().getConfiguration());
			configEnglish.locale = Locale.ENGLISH;
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			Resources resourcesEnglish = new Resources(getAssets(), dm, configEnglish);
			resId = getResources().getIdentifier(prefix + "name", "string", getPackageName());

			// When the name resolves, the row is shown and counted. Otherwise it is hidden and the
			// count stays at three.
			if(resId != 0)	{
				String value = getString(resId);
				value = String.format(format, value);
				tvEnglishName.setText(boldenLabel(value));
				tvEnglishName.setVisibility(View.VISIBLE);
				cardOverviewCount ++;
			}
			else
				tvEnglishName.setVisibility(View.GONE);

			Configuration configSystem = new Configuration(getResources().getConfiguration());
			Resources resourcesSystem = new Resources(getAssets(), dm, configSystem);
		}
		else
			tvEnglishName.setVisibility(View.GONE);


		// Latin name
		TextView tvLatinName = findViewById(R.id.tvLatinName);
		resId = getResources().getIdentifier(prefix + "latin_name", "string", getPackageName());
		// A shown row leaves the counter alone; only a missing resource decrements it.
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_latin_name);
			value = String.format(format, value);
			tvLatinName.setText(boldenLabel(value));
			tvLatinName.setVisibility(View.VISIBLE);
		}
		else	{
			tvLatinName.setVisibility(View.GONE);
			cardOverviewCount --;
		}


		// Discovery year
		TextView tvDiscoveryYear = findViewById(R.id.tvDiscoveryYear);
		resId = getResources().getIdentifier(prefix + "discovery_year", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			// contains() matches a "-" anywhere and replace() removes every one. The remaining
			// text goes into the R.string.bc format, so "-3000" is passed to it as "3000".
			if (value.contains("-"))
				value = getString(R.string.bc, value.replace("-", ""));
			String format = getString(R.string.desc_discovery_year);
			// The value is placed into the localized desc_ format. boldenLabel then bolds
			// everything up to ": ", so only formats containing ": " get a bold label.
			value = String.format(format, value);
			tvDiscoveryYear.setText(boldenLabel(value));
			tvDiscoveryYear.setVisibility(View.VISIBLE);
		}
		else	{
			tvDiscoveryYear.setVisibility(View.GONE);
			cardOverviewCount --;
		}


		// Discoverer
		TextView tvDiscoverer = findViewById(R.id.tvDiscoverer);
		resId = getResources().getIdentifier(prefix + "discoverer", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_discoverer);
			value = String.format(format, value);
			tvDiscoverer.setText(boldenLabel(value));
			tvDiscoverer.setVisibility(View.VISIBLE);
		}
		else	{
			tvDiscoverer.setVisibility(View.GONE);
			cardOverviewCount --;
		}


		// Overview card
		View card = findViewById(R.id.cvOverview);
		// The card is dropped only when the count is 0. Example: on an English device with no
		// Latin name, year or discoverer, the count is 3 - 3 = 0.
		card.setVisibility(cardOverviewCount == 0 ? View.GONE : View.VISIBLE);



		//ATOMIC PROPERTIES//
		int cardAtomicPropCount = 9;

		// Atomic weight
		TextView tvAtomicWeight = findViewById(R.id.tvAtomicWeight);
		resId = getResources().getIdentifier(prefix + "atomic_weight", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_atomic_weight);
			value = String.format(format, value);
			tvAtomicWeight.setText(boldenLabel(value));
			tvAtomicWeight.setVisibility(View.VISIBLE);
		}
		else	{
			tvAtomicWeight.setVisibility(View.GONE);
			cardAtomicPropCount --;
		}


		// Oxidation states
		TextView tvOxidationStates = findViewById(R.id.tvOxidationStates);
		resId = getResources().getIdentifier(prefix + "oxidation_states", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_oxidation_states);
			value = String.format(format, value);
			tvOxidationStates.setText(boldenLabel(value));
			tvOxidationStates.setVisibility(View.VISIBLE);
		}
		else	{
			tvOxidationStates.setVisibility(View.GONE);
			cardAtomicPropCount --;
		}


		// Possible ionic charges
		TextView tvIonicCharge = findViewById(R.id.tvIonicCharge);
		resId = getResources().getIdentifier(prefix + "ionic_charge", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			StringBuilder charges = new StringBuilder();
			// Element 80's value is shown exactly as stored. For every other element, each
			// comma-separated charge is prefixed with the symbol and set as small superscript.
			if (elementKey.number == 80)
				charges.append(value);
			else	{
				// Splits on ", " exactly. Example: symbol "Fe" with "+2, +3" gives
				// "Fe<small><sup>+2</sup></small>, Fe<small><sup>+3</sup></small>"; the separator
				// is added only between items.
				String[] charge = value.split(", ");
				for (int i = 0; i < charge.length; i++)	{
					charges.append(elementSymbol);
					charges.append("<small><sup>");
					charges.append(charge[i]);
					charges.append("</sup></small>");
					if (i < charge.length - 1)
						charges.append(", ");
				}
			}
			String format = getString(R.string.desc_ionic_charge);
			// The built markup is passed as the format argument, and boldenLabel later parses it
			// as HTML together with the label.
			value = String.format(format, charges.toString());
			tvIonicCharge.setText(boldenLabel(value));
			tvIonicCharge.setVisibility(View.VISIBLE);
		}
		else	{
			tvIonicCharge.setVisibility(View.GONE);
			cardAtomicPropCount --;
		}


		// Gas atomic multiplicities
		TextView tvGasAtomicMultiplicities = findViewById(R.id.tvGasAtomicMultiplicities);
		resId = getResources().getIdentifier(prefix + "gas_atomic_multiplicities", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_gas_atomic_multiplicities);
			value = String.format(format, value);
			tvGasAtomicMultiplicities.setText(boldenLabel(value));
			tvGasAtomicMultiplicities.setVisibility(View.VISIBLE);
		}
		else	{
			tvGasAtomicMultiplicities.setVisibility(View.GONE);
			cardAtomicPropCount --;
		}


		// Electrons per shell
		String[] shellNames = {"K", "L", "M", "N", "O", "P", "Q"};
		String electronsFormat;

		TextView tvElectronsPerShell = findViewById(R.id.tvElectronsPerShell);
		// Held in its own variable because the shell drawing below reuses this same lookup.
		int electronsPerShellId = getResources().getIdentifier(prefix + "eletrons_per_shell", "string", getPackageName());	
		if (electronsPerShellId != 0)	{
			String value = getString(electronsPerShellId);
			// Example: "2 8 14 2" becomes "K2 L8 M14 N2"; the trailing space added after the last
			// shell is trimmed before formatting.
			String[] electronsPerShell = value.split(" ");
			StringBuilder electrons = new StringBuilder();
			for (int i = 0; i < electronsPerShell.length; i++)	{
				electrons.append(shellNames[i]);
				electrons.append(electronsPerShell[i]);
				electrons.append(" ");
			}
			electronsFormat = getString(R.string.desc_electrons_per_shell);
			value = String.format(electronsFormat, electrons.toString().trim());
			tvElectronsPerShell.setText(boldenLabel(value));
			tvElectronsPerShell.setVisibility(View.VISIBLE);
		}
		else	{
			tvElectronsPerShell.setVisibility(View.GONE);
			cardAtomicPropCount --;
		}

		// Atomic shell drawing
		AtomSystem asElectronShell = findViewById(R.id.asElectronShell);
		// The drawing is shown or hidden together with the electrons-per-shell row, since both
		// depend on the same resource.
		if (electronsPerShellId != 0)	{
			String value = getString(electronsPerShellId);
			int symbolId = getResources().getIdentifier(prefix + "symbol", "string", getPackageName());
			String symbol = getString(symbolId);
			// Receives the raw space-separated shell counts, the symbol looked up again, and the
			// element's color resolved to an int. The data is set before the animation is started.
			asElectronShell.setAtomData(value, symbol, getResources().getColor(elementKey.getColor()));
			asElectronShell.setVisibility(View.VISIBLE);		
			asElectronShell.startAnimating();
		}
		else
			asElectronShell.setVisibility(View.GONE);

		// Electron configuration
		TextView tvElectronConfiguration = findViewById(R.id.tvElectronConfiguration);
		resId = getResources().getIdentifier(prefix + "electron_configuration", "string", getPackageName());	
		if (resId != 0)	{
			// Subshell letters are checked in this order. For each token, the first letter in the
			// list that occurs anywhere in it decides where the token is split.
			String[] orbitals = {"s", "p", "d", "f", "g", "h", "i"};
			String value = getString(resId);
			StringBuilder electronConfig = new StringBuilder();
			for (String v : value.split(" "))	{
				int position = -1;
				for (String orbital : orbitals)	{
					position = v.indexOf(orbital);
					if(position != -1) break;
				}
				// Everything up to and including the letter stays normal text, and the rest
				// becomes small superscript, so "3d10" gives "3d" followed by
				// <small><sup>10</sup></small>. If no letter is found, position stays -1, the
				// prefix is empty, and the whole token becomes superscript.
				electronConfig.append(v.substring(0, position + 1));
				electronConfig.append("<small><sup>");
				electronConfig.append(v.substring(position + 1));
				electronConfig.append("</sup></small>");
				electronConfig.append(" ");
			}
			String format = getString(R.string.desc_electron_configuration);
			// Tokens are joined with spaces, and the last trailing space is trimmed before the
			// result goes into the format.
			value = String.format(format, electronConfig.toString().trim());
			tvElectronConfiguration.setText(boldenLabel(value));
			tvElectronConfiguration.setVisibility(View.VISIBLE);
		}
		else	{
			tvElectronConfiguration.setVisibility(View.GONE);
			cardAtomicPropCount --;
		}


		// Atomic radius
		TextView tvAtomicRadius = findViewById(R.id.tvAtomicRadius);
		resId = getResources().getIdentifier(prefix + "atomic_radius", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_atomic_radius);
			value = String.format(format, value);
			tvAtomicRadius.setText(boldenLabel(value));
			tvAtomicRadius.setVisibility(View.VISIBLE);
		}
		else	{
			tvAtomicRadius.setVisibility(View.GONE);
			cardAtomicPropCount --;
		}


		// Covalent radius
		TextView tvCovalentRadius = findViewById(R.id.tvCovalentRadius);
		resId = getResources().getIdentifier(prefix + "covalent_radius", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_covalent_radius);
			value = String.format(format, value);
			tvCovalentRadius.setText(boldenLabel(value));
			tvCovalentRadius.setVisibility(View.VISIBLE);
		}
		else	{
			tvCovalentRadius.setVisibility(View.GONE);
			cardAtomicPropCount --;
		}


		// Van der Waals radius
		TextView tvVanDerWaalsRadius = findViewById(R.id.tvVanDerWaalsRadius);
		resId = getResources().getIdentifier(prefix + "van_der_waals_radius", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_van_der_waals_radius);
			value = String.format(format, value);
			tvVanDerWaalsRadius.setText(boldenLabel(value));
			tvVanDerWaalsRadius.setVisibility(View.VISIBLE);
		}
		else	{
			tvVanDerWaalsRadius.setVisibility(View.GONE);
			cardAtomicPropCount --;
		}


		// Atomic properties card
		card = findViewById(R.id.cvAtomicProperties);
		// Hidden only when all nine counted atomic rows were missing; the shell drawing has no
		// effect on this decision.
		card.setVisibility(cardAtomicPropCount == 0 ? View.GONE : View.VISIBLE);



		//THERMODYNAMIC PROPERTIES//
		int cardThermoPropCount = 8;

		// Boiling point
		TextView tvBoilingPoint = findViewById(R.id.tvBoilingPoint);
		// Same pattern as the other plain rows: look up the resource, format it with its desc_
		// label and bold the label, or hide the row and decrement the card count.
		resId = getResources().getIdentifier(prefix + "boiling_point", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_boiling_point);
			value = String.format(format, value);
			tvBoilingPoint.setText(boldenLabel(value));
			tvBoilingPoint.setVisibility(View.VISIBLE);
		}
		else	{
			tvBoilingPoint.setVisibility(View.GONE);
			cardThermoPropCount --;
		}


		// Melting point
		TextView tvMeltingPoint = findViewById(R.id.tvMeltingPoint);
		resId = getResources().getIdentifier(prefix + "melting_point", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_melting_point);
			value = String.format(format, value);
			tvMeltingPoint.setText(boldenLabel(value));
			tvMeltingPoint.setVisibility(View.VISIBLE);
		}
		else	{
			tvMeltingPoint.setVisibility(View.GONE);
			cardThermoPropCount --;
		}


		// Néel point
		TextView tvNeelPoint = findViewById(R.id.tvNeelPoint);
		resId = getResources().getIdentifier(prefix + "neel_point", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_neel_point);
			value = String.format(format, value);
			tvNeelPoint.setText(boldenLabel(value));
			tvNeelPoint.setVisibility(View.VISIBLE);
		}
		else	{
			tvNeelPoint.setVisibility(View.GONE);
			cardThermoPropCount --;
		}


		// Phase
		TextView tvPhase = findViewById(R.id.tvPhase);
		resId = getResources().getIdentifier(prefix + "phase", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_phase);
			value = String.format(format, value);
			tvPhase.setText(boldenLabel(value));
			tvPhase.setVisibility(View.VISIBLE);
		}
		else	{
			tvPhase.setVisibility(View.GONE);
			cardThermoPropCount --;
		}


		// Fusion heat
		TextView tvFusionHeat = findViewById(R.id.tvFusionHeat);
		resId = getResources().getIdentifier(prefix + "fusion_heat", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_fusion_heat);
			value = String.format(format, value);
			tvFusionHeat.setText(boldenLabel(value));
			tvFusionHeat.setVisibility(View.VISIBLE);
		}
		else	{
			tvFusionHeat.setVisibility(View.GONE);
			cardThermoPropCount --;
		}


		// Specific heat
		TextView tvSpecificHeat = findViewById(R.id.tvSpecificHeat);
		resId = getResources().getIdentifier(prefix + "specific_heat", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_specific_heat);
			value = String.format(format, value);
			tvSpecificHeat.setText(boldenLabel(value));
			tvSpecificHeat.setVisibility(View.VISIBLE);
		}
		else	{
			tvSpecificHeat.setVisibility(View.GONE);
			cardThermoPropCount --;
		}


		// Thermal expansion
		TextView tvThermalExpansion = findViewById(R.id.tvThermalExpansion);
		resId = getResources().getIdentifier(prefix + "thermal_expansion", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_thermal_expansion);
			value = String.format(format, value);
			tvThermalExpansion.setText(boldenLabel(value));
			tvThermalExpansion.setVisibility(View.VISIBLE);
		}
		else	{
			tvThermalExpansion.setVisibility(View.GONE);
			cardThermoPropCount --;
		}


		// Vaporization heat
		TextView tvVaporizationHeat = findViewById(R.id.tvVaporizationHeat);
		resId = getResources().getIdentifier(prefix + "vaporization_heat", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_vaporization_heat);
			value = String.format(format, value);
			tvVaporizationHeat.setText(boldenLabel(value));
			tvVaporizationHeat.setVisibility(View.VISIBLE);
		}
		else	{
			tvVaporizationHeat.setVisibility(View.GONE);
			cardThermoPropCount --;
		}


		// Thermodynamic properties card
		card = findViewById(R.id.cvThermodynamicProperties);
		// The thermodynamic card disappears only if none of its eight resources exists for this
		// element.
		card.setVisibility(cardThermoPropCount == 0 ? View.GONE : View.VISIBLE);



		//MATERIAL PROPERTIES//
		int cardMatPropCount = 14;

		// Color
		TextView tvColor = findViewById(R.id.tvColor);
		resId = getResources().getIdentifier(prefix + "color", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_color);
			value = String.format(format, value);
			tvColor.setText(boldenLabel(value));
			tvColor.setVisibility(View.VISIBLE);
		}
		else	{
			tvColor.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Brinell Hardness
		TextView tvBrinellHardness = findViewById(R.id.tvBrinellHardness);
		resId = getResources().getIdentifier(prefix + "brinell_hardness", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_brinell_hardness);
			value = String.format(format, value);
			tvBrinellHardness.setText(boldenLabel(value));
			tvBrinellHardness.setVisibility(View.VISIBLE);
		}
		else	{
			tvBrinellHardness.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Bulk modulus
		TextView tvBulkModulus = findViewById(R.id.tvBulkModulus);
		resId = getResources().getIdentifier(prefix + "bulk_modulus", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_bulk_modulus);
			value = String.format(format, value);
			tvBulkModulus.setText(boldenLabel(value));
			tvBulkModulus.setVisibility(View.VISIBLE);
		}
		else	{
			tvBulkModulus.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Density
		TextView tvDensity = findViewById(R.id.tvDensity);
		resId = getResources().getIdentifier(prefix + "density", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_density);
			value = String.format(format, value);
			tvDensity.setText(boldenLabel(value));
			tvDensity.setVisibility(View.VISIBLE);
		}
		else	{
			tvDensity.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Liquid density
		TextView tvLiquidDensity = findViewById(R.id.tvLiquidDensity);
		resId = getResources().getIdentifier(prefix + "liquid_density", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_liquid_density);
			value = String.format(format, value);
			tvLiquidDensity.setText(boldenLabel(value));
			tvLiquidDensity.setVisibility(View.VISIBLE);
		}
		else	{
			tvLiquidDensity.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Mohs hardness
		TextView tvMohsHardness = findViewById(R.id.tvMohsHardness);
		resId = getResources().getIdentifier(prefix + "mohs_hardness", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_mohs_hardness);
			value = String.format(format, value);
			tvMohsHardness.setText(boldenLabel(value));
			tvMohsHardness.setVisibility(View.VISIBLE);
		}
		else	{
			tvMohsHardness.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Molar volume
		TextView tvMolarVolume = findViewById(R.id.tvMolarVolume);
		resId = getResources().getIdentifier(prefix + "molar_volume", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_molar_volume);
			value = String.format(format, value);
			tvMolarVolume.setText(boldenLabel(value));
			tvMolarVolume.setVisibility(View.VISIBLE);
		}
		else	{
			tvMolarVolume.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Refractive index
		TextView tvRefractiveIndex = findViewById(R.id.tvRefractiveIndex);
		resId = getResources().getIdentifier(prefix + "refractive_index", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_refractive_index);
			value = String.format(format, value);
			tvRefractiveIndex.setText(boldenLabel(value));
			tvRefractiveIndex.setVisibility(View.VISIBLE);
		}
		else	{
			tvRefractiveIndex.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Poisson ratio
		TextView tvPoissonRatio = findViewById(R.id.tvPoissonRatio);
		resId = getResources().getIdentifier(prefix + "poisson_ratio", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_poisson_ratio);
			value = String.format(format, value);
			tvPoissonRatio.setText(boldenLabel(value));
			tvPoissonRatio.setVisibility(View.VISIBLE);
		}
		else	{
			tvPoissonRatio.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Shear modulus
		TextView tvShearModulus = findViewById(R.id.tvShearModulus);
		resId = getResources().getIdentifier(prefix + "shear_modulus", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_shear_modulus);
			value = String.format(format, value);
			tvShearModulus.setText(boldenLabel(value));
			tvShearModulus.setVisibility(View.VISIBLE);
		}
		else	{
			tvShearModulus.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Sound speed
		TextView tvSoundSpeed = findViewById(R.id.tvSoundSpeed);
		resId = getResources().getIdentifier(prefix + "sound_speed", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_sound_speed);
			value = String.format(format, value);
			tvSoundSpeed.setText(boldenLabel(value));
			tvSoundSpeed.setVisibility(View.VISIBLE);
		}
		else	{
			tvSoundSpeed.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Thermal conductivity
		TextView tvThermalConductivity = findViewById(R.id.tvThermalConductivity);
		resId = getResources().getIdentifier(prefix + "thermal_conductivity", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_thermal_conductivity);
			value = String.format(format, value);
			tvThermalConductivity.setText(boldenLabel(value));
			tvThermalConductivity.setVisibility(View.VISIBLE);
		}
		else	{
			tvThermalConductivity.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Vickers hardness
		TextView tvVickersHardness = findViewById(R.id.tvVickersHardness);
		resId = getResources().getIdentifier(prefix + "vickers_hardness", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_vickers_hardness);
			value = String.format(format, value);
			tvVickersHardness.setText(boldenLabel(value));
			tvVickersHardness.setVisibility(View.VISIBLE);
		}
		else	{
			tvVickersHardness.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Young modulus
		TextView tvYoungModulus = findViewById(R.id.tvYoungModulus);
		resId = getResources().getIdentifier(prefix + "young_modulus", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_young_modulus);
			value = String.format(format, value);
			tvYoungModulus.setText(boldenLabel(value));
			tvYoungModulus.setVisibility(View.VISIBLE);
		}
		else	{
			tvYoungModulus.setVisibility(View.GONE);
			cardMatPropCount --;
		}


		// Material properties card
		card = findViewById(R.id.cvMaterialProperties);
		// Hidden only if none of the fourteen material resources exists.
		card.setVisibility(cardMatPropCount == 0 ? View.GONE : View.VISIBLE);



		//REACTIVITY//
		int cardReactivityCount = 3;

		// Electronegativity
		TextView tvElectronegativity = findViewById(R.id.tvElectronegativity);
		resId = getResources().getIdentifier(prefix + "electronegativity", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_electronegativity);
			value = String.format(format, value);
			tvElectronegativity.setText(boldenLabel(value));
			tvElectronegativity.setVisibility(View.VISIBLE);
		}
		else	{
			tvElectronegativity.setVisibility(View.GONE);
			cardReactivityCount --;
		}


		// Valence
		TextView tvValence = findViewById(R.id.tvValence);
		resId = getResources().getIdentifier(prefix + "valence", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_valence);
			value = String.format(format, value);
			tvValence.setText(boldenLabel(value));
			tvValence.setVisibility(View.VISIBLE);
		}
		else	{
			tvValence.setVisibility(View.GONE);
			cardReactivityCount --;
		}


		// Electron affinity
		TextView tvElectronAffinity = findViewById(R.id.tvElectronAffinity);
		resId = getResources().getIdentifier(prefix + "electron_affinity", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_electron_affinity);
			value = String.format(format, value);
			tvElectronAffinity.setText(boldenLabel(value));
			tvElectronAffinity.setVisibility(View.VISIBLE);
		}
		else	{
			tvElectronAffinity.setVisibility(View.GONE);
			cardReactivityCount --;
		}


		// Reactivity card
		card = findViewById(R.id.cvReactivity);
		// Shown when at least one of the three reactivity resources exists.
		card.setVisibility(cardReactivityCount == 0 ? View.GONE : View.VISIBLE);



		//NUCLEAR PROPERTIES//
		int cardNuclearPropCount = 5;

		// Radioactive
		TextView tvRadioactive = findViewById(R.id.tvRadioactive);
		resId = getResources().getIdentifier(prefix + "radioactive", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_radioactive);
			value = String.format(format, value);
			tvRadioactive.setText(boldenLabel(value));
			tvRadioactive.setVisibility(View.VISIBLE);
		}
		else	{
			tvRadioactive.setVisibility(View.GONE);
			cardNuclearPropCount --;
		}


		// Half-life
		TextView tvHalfLife = findViewById(R.id.tvHalfLife);
		resId = getResources().getIdentifier(prefix + "half_life", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_half_life);
			value = String.format(format, value);
			tvHalfLife.setText(boldenLabel(value));
			tvHalfLife.setVisibility(View.VISIBLE);
		}
		else	{
			tvHalfLife.setVisibility(View.GONE);
			cardNuclearPropCount --;
		}


		// Lifetime
		TextView tvLifetime = (TextView)findViewById(R.id.tvLifetime);
		resId = getResources().getIdentifier(prefix + "lifetime", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_lifetime);
			value = String.format(format, value);
			tvLifetime.setText(boldenLabel(value));
			tvLifetime.setVisibility(View.VISIBLE);
		}
		else	{
			tvLifetime.setVisibility(View.GONE);
			cardNuclearPropCount --;
		}


		// Neutron cross section
		TextView tvNeutronCrossSection = findViewById(R.id.tvNeutronCrossSection);
		resId = getResources().getIdentifier(prefix + "neutron_cross_section", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_neutron_cross_section);
			value = String.format(format, value);
			tvNeutronCrossSection.setText(boldenLabel(value));
			tvNeutronCrossSection.setVisibility(View.VISIBLE);
		}
		else	{
			tvNeutronCrossSection.setVisibility(View.GONE);
			cardNuclearPropCount --;
		}


		// Decay mode
		TextView tvDecayMode = findViewById(R.id.tvDecayMode);
		resId = getResources().getIdentifier(prefix + "decay_mode", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_decay_mode);
			value = String.format(format, value);
			tvDecayMode.setText(boldenLabel(value));
			tvDecayMode.setVisibility(View.VISIBLE);
		}
		else	{
			tvDecayMode.setVisibility(View.GONE);
			cardNuclearPropCount --;
		}


		// Nuclear properties card
		card = findViewById(R.id.cvNuclearProperties);
		// Shown when at least one of the five nuclear resources exists.
		card.setVisibility(cardNuclearPropCount == 0 ? View.GONE : View.VISIBLE);



		//ELECTROMAGNETIC PROPERTIES//
		int cardElectroMagCount = 9;

		// Electrical conductivity
		TextView tvElectricalConductivity = findViewById(R.id.tvElectricalConductivity);
		resId = getResources().getIdentifier(prefix + "electrical_conductivity", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_electrical_conductivity);
			value = String.format(format, value);
			tvElectricalConductivity.setText(boldenLabel(value));
			tvElectricalConductivity.setVisibility(View.VISIBLE);
		}
		else	{
			tvElectricalConductivity.setVisibility(View.GONE);
			cardElectroMagCount --;
		}


		// Electrical type
		TextView tvElectricalType = findViewById(R.id.tvElectricalType);
		resId = getResources().getIdentifier(prefix + "electrical_type", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_electrical_type);
			value = String.format(format, value);
			tvElectricalType.setText(boldenLabel(value));
			tvElectricalType.setVisibility(View.VISIBLE);
		}
		else	{
			tvElectricalType.setVisibility(View.GONE);
			cardElectroMagCount --;
		}


		// Magnetic type
		TextView tvMagneticType = findViewById(R.id.tvMagneticType);
		resId = getResources().getIdentifier(prefix + "magnetic_type", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_magnetic_type);
			value = String.format(format, value);
			tvMagneticType.setText(boldenLabel(value));
			tvMagneticType.setVisibility(View.VISIBLE);
		}
		else	{
			tvMagneticType.setVisibility(View.GONE);
			cardElectroMagCount --;
		}


		// Volume magnetic susceptibility
		TextView tvVolumeMagneticSusceptibility = findViewById(R.id.tvVolumeMagneticSusceptibility);
		resId = getResources().getIdentifier(prefix + "volume_magnetic_susceptibility", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_volume_magnetic_susceptibility);
			value = String.format(format, value);
			tvVolumeMagneticSusceptibility.setText(boldenLabel(value));
			tvVolumeMagneticSusceptibility.setVisibility(View.VISIBLE);
		}
		else	{
			tvVolumeMagneticSusceptibility.setVisibility(View.GONE);
			cardElectroMagCount --;
		}


		// Mass magnetic susceptibility
		TextView tvMassMagneticSusceptibility = findViewById(R.id.tvMassMagneticSusceptibility);
		resId = getResources().getIdentifier(prefix + "mass_magnetic_susceptibility", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_mass_magnetic_susceptibility);
			value = String.format(format, value);
			tvMassMagneticSusceptibility.setText(boldenLabel(value));
			tvMassMagneticSusceptibility.setVisibility(View.VISIBLE);
		}
		else	{
			tvMassMagneticSusceptibility.setVisibility(View.GONE);
			cardElectroMagCount --;
		}


		// Molar magnetic susceptibility
		TextView tvMolarMagneticSusceptibility = findViewById(R.id.tvMolarMagneticSusceptibility);
		resId = getResources().getIdentifier(prefix + "molar_magnetic_susceptibility", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_molar_magnetic_susceptibility);
			value = String.format(format, value);
			tvMolarMagneticSusceptibility.setText(boldenLabel(value));
			tvMolarMagneticSusceptibility.setVisibility(View.VISIBLE);
		}
		else	{
			tvMolarMagneticSusceptibility.setVisibility(View.GONE);
			cardElectroMagCount --;
		}


		// Resistivity
		TextView tvResistivity = findViewById(R.id.tvResistivity);
		resId = getResources().getIdentifier(prefix + "resistivity", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_resistivity);
			value = String.format(format, value);
			tvResistivity.setText(boldenLabel(value));
			tvResistivity.setVisibility(View.VISIBLE);
		}
		else	{
			tvResistivity.setVisibility(View.GONE);
			cardElectroMagCount --;
		}


		// Superconducting point
		TextView tvSuperconductingPoint = findViewById(R.id.tvSuperconductingPoint);
		resId = getResources().getIdentifier(prefix + "superconducting_point", "string", getPackageName());
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_superconducting_point);
			value = String.format(format, value);
			tvSuperconductingPoint.setText(boldenLabel(value));
			tvSuperconductingPoint.setVisibility(View.VISIBLE);
		}
		else	{
			tvSuperconductingPoint.setVisibility(View.GONE);
			cardElectroMagCount --;
		}


		// Curie point
		TextView tvCuriePoint = findViewById(R.id.tvCuriePoint);
		resId = getResources().getIdentifier(prefix + "curie_point", "string", getPackageName());	
		if (resId != 0)	{
			String value = getString(resId);
			String format = getString(R.string.desc_curie_point);
			value = String.format(format, value);
			tvCuriePoint.setText(boldenLabel(value));
			tvCuriePoint.setVisibility(View.VISIBLE);
		}
		else	{
			tvCuriePoint.setVisibility(View.GONE);
			cardElectroMagCount --;
		}


		// Electromagnetic properties card
		card = findViewById(R.id.cvElectromagneticProperties);
		// Last of the seven cards; all of them follow the same hide-at-zero rule driven by their
		// own counters.
		card.setVisibility(cardElectroMagCount == 0 ? View.GONE : View.VISIBLE);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)	{
		// Only the home (up) item enabled in onCreate is handled here, and it closes this screen.
		// Every other item goes to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume()	{
		// Runs on every return to the screen, and after onCreate on the first start.
		super.onResume();

		// Reads the same flag as onCreate with the same default, so a missing entry hides the ads
		// card. This method only ever hides the card and never shows it.
		if (prefs.getBoolean("IS_EXTRA_BUNDLE", true))
			adsCard.setVisibility(View.GONE);
	}
}
