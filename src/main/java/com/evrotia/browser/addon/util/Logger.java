/*
 * Static pass-throughs to android.util.Log at debug, warning and error level, passing tag and
 * message on unchanged.
 */
package com.evrotia.browser.addon.util;

import android.util.Log;

/**
 * Writes to Android's log.
 */
public class Logger {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logWarn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
