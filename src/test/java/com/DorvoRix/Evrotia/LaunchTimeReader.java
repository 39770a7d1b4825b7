/*
 * Builds the activity through its full lifecycle setup from a launcher intent, on a screen of
 * fixed size. It walks the decor view depth first for visible text, then draws that same view into
 * an ARGB bitmap of the view's current size and compresses it to PNG. The native graphics mode
 * renders real pixels rather than blank shadows.
 */
package com.DorvoRix.Evrotia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start, not a test: opens TimeReader as the launcher does, prints what its screen
 * shows and writes it to target/TimeReader.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class LaunchTimeReader {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		TimeReader activity = Robolectric.buildActivity(TimeReader.class, launcher).setup().get();
		View screen = activity.getWindow().getDecorView();
		print(screen);
		// Sized to the decor view as setup left it, which is the qualifier's 360 by 760 dp screen.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/TimeReader.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/TimeReader.png");
	}

	/**
	 * Depth first in child order. A view that is not VISIBLE hides its whole subtree, so INVISIBLE
	 * and GONE branches print nothing. Line breaks become spaces so that each text stays on one
	 * output line.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
