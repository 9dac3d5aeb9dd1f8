// Stand-in for the XDroidRequest library's logger, written for this app.
package com.xdroid.request.utils;

import android.util.Log;

public class CLog {
	private static final String TAG = "XRequest";

	private static String format(String msg, Object... args) {
		if (msg == null) return "null";
		try {
			return args == null || args.length == 0 ? msg : String.format(msg, args);
		} catch (RuntimeException e) {
			return msg;
		}
	}

	public static void d(String msg, Object... args) {
		Log.d(TAG, format(msg, args));
	}

	public static void i(String msg, Object... args) {
		Log.i(TAG, format(msg, args));
	}

	public static void e(String msg, Object... args) {
		Log.e(TAG, format(msg, args));
	}
}
