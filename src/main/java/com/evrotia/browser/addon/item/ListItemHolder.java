/*
 * Plain holder of one row's views, made once per inflated row; position is rewritten on every
 * bind.
 */
package com.evrotia.browser.addon.item;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The views of one setting row and its position, kept in the row's tag.
 */
public class ListItemHolder {
	public int position;
	public TextView title;
	public TextView summary;
	public CheckBox toggle;
}
