package com.welmeza.any.anyordergoods.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welmeza.any.anyordergoods.Home;

import org.robolectric.Robolectric;

/** Test helpers for the loan, plan and area screens: started screens, spaced clicks, view lookups. */
final class Forms {
	private Forms() {
	}

	/** The screen of class c, as the app started it. */
	static <T extends Activity> T start(Class<T> c) {
		return Robolectric.buildActivity(c, Home.started(c)).setup().get();
	}

	/** Clicks after the 500 ms that the screens' OnSingleClickListener takes for a double click. */
	static void click(View view) {
		try {
			Thread.sleep(510);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) return type.cast(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}
}
