/*
 * Launches the app from its splash under Robolectric, with native graphics on a 360×640 dp xhdpi
 * screen, and expects the guide screen after two seconds. It prints the backend's address, every
 * visible non-empty text on that screen, and the path of a PNG screenshot written to
 * target/start.png.
 */
package com.zalrevik.qunina;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrevik.qunina.ui.GuideActivity;
import com.zalrevik.qunina.ui.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the launcher under Robolectric, with the replacement backend running. It follows
 * the splash to the first screen, prints the texts that screen shows and saves a screenshot as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		System.out.println("backend: " + server.baseUrl());
		WelcomeActivity welcome = start(WelcomeActivity.class);
		// Two seconds of looper time let the splash's delayed start run.
		passTime(2000);
		// No preferences are saved here, and the guide screen is the one expected.
		Activity first = next(welcome, GuideActivity.class);
		System.out.println("first screen: " + first.getClass().getSimpleName());
		printTexts(first.getWindow().getDecorView());
		View root = first.getWindow().getDecorView();
		// setup has already laid out the decor view to the configured screen. NATIVE graphics mode
		// makes draw render real pixels into the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A view with no visible area is skipped along with its whole subtree.
		if (!view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Every non-empty text view is printed, at any depth in the tree.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

}
