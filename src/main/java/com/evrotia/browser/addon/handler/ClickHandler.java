/*
 * Base for row actions: holds the activity, the row's views and its item, which a subclass reads
 * both when it is constructed and when handelClick runs.
 */
package com.evrotia.browser.addon.handler;

import android.app.Activity;

import com.evrotia.browser.addon.item.ListItem;
import com.evrotia.browser.addon.item.ListItemHolder;

/**
 * What a click on a setting row does.
 */
public abstract class ClickHandler {
	private Activity activity;
	protected ListItemHolder holder;
	protected ListItem item;

	public ClickHandler(Activity activity, ListItemHolder dataHolder, ListItem listItem) {
		this.activity = activity;
		this.holder = dataHolder;
		this.item = listItem;
	}

	public Activity getActivity() {
		return activity;
	}

	public abstract void handelClick();
}
