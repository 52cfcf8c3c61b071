/*
 * Preference helpers for the show-again flag, kept in the plugin's private preference file and
 * read back as true until first saved, plus a language check.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.browser.addon.util.Logger;

import java.util.Locale;

public class Util {
	public static void saveShowAgain(Context context, boolean showAgain) {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(Constant.REMIND_AGAIN, showAgain);
		editor.commit();
	}

	public static boolean getShowAgain(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(Constant.REMIND_AGAIN, true);
	}

	/**
	 * Logs each ISO language code at debug level, then returns true whatever the list holds.
	 */
	public static boolean isSystemSupportLanguage() {
		String[] languages = Locale.getISOLanguages();
		for (int i = 0; i < languages.length; i++) {
			Logger.debug("AAAB", (languages[i]+"\n"));

		}
		return true;
	}

}
