/*
 * Callback that receives the position of a list item to remove.
 */
package com.evrotia.browser.addon.view;

public interface RemoveListener {
	void remove(int position);
}
