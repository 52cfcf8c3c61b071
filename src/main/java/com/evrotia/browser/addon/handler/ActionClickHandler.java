/*
 * Opens the system App info page for the package of the activity the handler was given; the row's
 * item and holder are not used.
 */
package com.evrotia.browser.addon.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.evrotia.browser.addon.item.ListItem;
import com.evrotia.browser.addon.item.ListItemHolder;

/**
 * A row that opens the plug-in's page in Android's app settings.
 */
public class ActionClickHandler extends ClickHandler {

	public ActionClickHandler(Activity activity, ListItemHolder dataHolder, ListItem listItem) {
		super(activity, dataHolder, listItem);
	}

	@Override
	public void handelClick() {
		// Builds a package: URI from the activity's package name, which is the form
		// ACTION_APPLICATION_DETAILS_SETTINGS expects.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", getActivity().getPackageName(), null));
		getActivity().startActivity(intent);
	}
}
