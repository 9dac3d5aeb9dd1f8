/*
 * Starts the app the way the launcher would and records the first screen. start takes the
 * manifest's launch intent, builds that activity class through Robolectric and runs the main
 * looper. print then walks the window's view tree, and that of any showing dialog, and prints
 * their visible text. Both are drawn into one PNG; native graphics mode makes the drawing produce
 * real pixels.
 */
package com.welmeza.any.anyordergoods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the backend stand-in and the app as Android does — the manifest's launcher
 * intent, the Application, then the launcher activity — prints the first screen's visible texts and writes
 * target/start-screen.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		TestServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Idling lets posted start-up work and dialogs appear before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Application: " + app.getClass().getName() + ", launcher: " + activity.getClass().getName());
		View screen = activity.getWindow().getDecorView();
		// Only the latest dialog is considered; earlier dialogs are neither printed nor drawn.
		Dialog dialog = ShadowDialog.getLatestDialog();
		print(screen);
		if (dialog != null && dialog.isShowing()) {
			System.out.println("-- dialog --");
			print(dialog.getWindow().getDecorView());
		}
		// The bitmap takes the decor view's laid-out size. A zero width or height would make
		// createBitmap throw.
		Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(png);
		screen.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			View d = dialog.getWindow().getDecorView();
			canvas.drawColor(0x99000000);
			// A translucent black wash dims the screen, and the canvas is shifted so the dialog
			// lands centred. For example, a 1080-wide screen and an 800-wide dialog give an x
			// offset of 140.
			canvas.translate((png.getWidth() - d.getWidth()) / 2f, (png.getHeight() - d.getHeight()) / 2f);
			d.draw(canvas);
		}
		File out = new File("target/start-screen.png");
		// try-with-resources closes the stream even if compress throws.
		try (FileOutputStream f = new FileOutputStream(out)) {
			png.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("Screenshot: " + out.getAbsolutePath());
	}

	private static void print(View v) {
		// A hidden view is skipped together with its whole subtree; both INVISIBLE and GONE count
		// as hidden.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof WebView) {
			System.out.println("[page] " + shadowOf((WebView) v).getLastLoadedUrl());
		} else if (v instanceof TextView) {
			TextView t = (TextView) v;
			// Empty text falls back to the hint in parentheses, but only for edit fields. A plain
			// TextView with no text prints nothing.
			String text = t.getText().length() > 0 ? t.getText().toString()
					: v instanceof EditText && t.getHint() != null ? "(" + t.getHint() + ")" : "";
			if (!text.isEmpty()) System.out.println(text);
		}
		if (v instanceof ViewGroup) {
			// Recurses into each child in order, so the output follows the layout depth-first.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
		}
	}
}
