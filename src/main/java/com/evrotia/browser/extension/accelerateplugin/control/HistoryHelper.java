/*
 * Stores the whitelist as one string set under KILLED_PACKAGE_NAMES in the
 * Constant.PREFERENCE_NAME preferences.
 */
package com.evrotia.browser.extension.accelerateplugin.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.browser.extension.accelerateplugin.Constant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps the whitelist: the packages that a boost leaves running.
 */
public class HistoryHelper {
	private static final String KILLED_PACKAGE_NAMES = "killed_package_names";

	public void saveKilledPackageNames(Context context, List packageNames) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				Constant.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
		// Copied into a set, so duplicates drop out and order is not kept; commit writes
		// synchronously.
		editor.putStringSet(KILLED_PACKAGE_NAMES, new HashSet<String>(packageNames));
		editor.commit();
	}

	public List getKilledPackageNames(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				Constant.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// A fresh list on every call, empty when nothing was saved, so callers may change it
		// freely.
		return new ArrayList<String>(sp.getStringSet(KILLED_PACKAGE_NAMES, new HashSet<String>()));
	}
}
