/*
 * Callback for a click on a list row, given its position and view.
 */
package com.evrotia.browser.addon.view;

import android.view.View;

public interface ItemClickListener {
	public void onItemClicked(int position, View view);
}
