/*
 * Keeps three things in step on each tap: the adapter's selected state for the row, its whitelist
 * of package names, and the row's checkbox, then marks the activity as changed.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.view.View;
import android.widget.AdapterView;

import com.evrotia.browser.extension.accelerateplugin.model.AppListAdapter;

/**
 * A tap on a row protects the app, or stops protecting it.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
	final WhiteListActivity activity;

	AppItemClickListener(WhiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppListAdapter adapter = activity.adapter;
		// Read before writing, so the new state is the opposite of the stored one; the checkbox is
		// reached through the row's AppHolder tag rather than a full adapter refresh.
		boolean checked = !adapter.getSelected().get(position);
		String packageName = adapter.getItem(position).getPackageName();
		adapter.getSelected().put(position, checked);
		if (checked) {
			adapter.getWhiteList().add(packageName);
		} else {
			adapter.getWhiteList().remove(packageName);
		}
		((AppListAdapter.AppHolder) view.getTag()).checkBox.setChecked(checked);
		activity.hasChanged = true;
	}
}
