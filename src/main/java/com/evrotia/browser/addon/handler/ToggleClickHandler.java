/*
 * Reads and writes one boolean per item in the extension_setting preferences, keyed by the item id
 * as text, for example id 7 under key "7".
 */
package com.evrotia.browser.addon.handler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evrotia.browser.addon.item.ListItem;
import com.evrotia.browser.addon.item.ListItemHolder;

/**
 * An on/off row. The state is kept in SharedPreferences under the item's id; the row shows it as
 * soon as the handler is made, and a click flips it.
 */
public class ToggleClickHandler extends ClickHandler {
	private static final String PREFERENCE_NAME = "extension_setting";

	public ToggleClickHandler(Activity activity, ListItemHolder dataHolder, ListItem listItem) {
		super(activity, dataHolder, listItem);
		holder.toggle.setVisibility(View.VISIBLE);
		// A missing key counts as off, so a row never toggled shows unchecked; holder.toggle must
		// already be set when the handler is made.
		holder.toggle.setChecked(getPreferences().getBoolean(String.valueOf(item.id), false));
	}

	private SharedPreferences getPreferences() {
		return getActivity().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	@Override
	public void handelClick() {
		// Flips the stored value rather than the checkbox, and commits it synchronously before the
		// checkbox is updated to match.
		boolean on = !getPreferences().getBoolean(String.valueOf(item.id), false);
		getPreferences().edit().putBoolean(String.valueOf(item.id), on).commit();
		holder.toggle.setChecked(on);
	}
}
