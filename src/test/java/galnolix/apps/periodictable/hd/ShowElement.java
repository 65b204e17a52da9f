/*
 * Renders one element's detail screen for inspection: reads the number and type system properties,
 * defaulting to iron's 26 and 2, prints every visible text depth-first, then draws the toolbar and
 * the whole scroll column into one PNG. The file goes to target under the working directory, which
 * must already exist or FileOutputStream throws.
 */
package galnolix.apps.periodictable.hd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part, as the table screen would, by opening ElementDetail for
 * -Dnumber and -Dtype; prints each visible row and writes target/element-NUMBER.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowElement	{

	@Test
	public void show() throws Exception	{
		String number = System.getProperty("number", "26");
		ElementDetail activity = ElementDetailTest.open(Integer.parseInt(number),
				Integer.parseInt(System.getProperty("type", "2")));
		View toolbar = activity.findViewById(R.id.toolbar);
		// Relies on the full name's grandparent being the ScrollView; a layout change here throws
		// ClassCastException.
		ScrollView scroll = (ScrollView) activity.findViewById(R.id.tvElementFullName).getParent().getParent();
		print(scroll);

		// The whole column, the part below the fold included, under the toolbar.
		View column = scroll.getChildAt(0);
		Bitmap bitmap = Bitmap.createBitmap(column.getWidth(), toolbar.getHeight() + column.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		toolbar.draw(canvas);
		// Shifts the origin so the column starts below the toolbar instead of over it.
		canvas.translate(0, toolbar.getHeight());
		column.draw(canvas);
		try (FileOutputStream out = new FileOutputStream("target/element-" + number + ".png"))	{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/element-" + number + ".png");
	}

	private static void print(View view)	{
		// A hidden view ends the walk for its whole subtree, so GONE cards print nothing.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
