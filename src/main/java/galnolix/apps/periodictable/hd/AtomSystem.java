/*
 * Parses shell counts in setAtomData and sizes everything in onDraw from the view and the shell
 * count. startAnimating only sets a flag; each onDraw then posts the next frame until detaching
 * clears it, and a reattached view needs startAnimating again.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws an atom: the nucleus in the element's colour with its symbol, one ring per shell, and on
 * each ring its electrons, evenly spaced and turning once started.
 */
public class AtomSystem extends View	{

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int[] electrons = new int[0];
	private String symbol = "";
	private int color;
	private boolean animating = false;

	public AtomSystem(Context context, AttributeSet attrs)	{
		super(context, attrs);
	}

	// electronsPerShell holds the count of each shell, separated by spaces, such as "2 8 14 2".
	public void setAtomData(String electronsPerShell, String symbol, int color)	{
		// Counts must be separated by single spaces: a doubled or leading space gives an empty
		// entry and parseInt throws NumberFormatException, as an empty string does; split drops
		// trailing spaces.
		String[] counts = electronsPerShell.split(" ");
		electrons = new int[counts.length];
		for (int i = 0; i < counts.length; i++)
			electrons[i] = Integer.parseInt(counts[i]);
		this.symbol = symbol;
		this.color = color;
		invalidate();
	}

	public void startAnimating()	{
		animating = true;
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow()	{
		animating = false;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas)	{
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The nucleus takes one step of the radius and each shell one more.
		float step = Math.min(cx, cy) / (electrons.length + 1);
		// One turn of the innermost shell every four seconds; outer shells turn slower.
		double turn = animating ? SystemClock.uptimeMillis() % 4000 / 4000.0 * 2 * Math.PI : 0;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawCircle(cx, cy, step * 0.6f, paint);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(step * 0.5f);
		// ascent is negative and descent positive, so subtracting their mean centres the glyphs on
		// cy; the text size must be set before they are measured.
		canvas.drawText(symbol, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);

		for (int shell = 0; shell < electrons.length; shell++)	{
			float radius = step * (shell + 1);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawCircle(cx, cy, radius, paint);
			for (int i = 0; i < electrons[shell]; i++)	{
				// Shell n turns once every 4(n+1) seconds and its electrons sit 2π/count apart; y
				// grows downward, so rising angles move clockwise on screen.
				double angle = turn / (shell + 1) + 2 * Math.PI * i / electrons[shell];
				float x = cx + radius * (float) Math.cos(angle);
				float y = cy + radius * (float) Math.sin(angle);
				// Each electron is filled with the colour and outlined in grey, so a light colour shows.
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(color);
				canvas.drawCircle(x, y, step * 0.12f, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(Color.GRAY);
				canvas.drawCircle(x, y, step * 0.12f, paint);
			}
		}

		if (animating)
			postInvalidateOnAnimation();
	}
}
