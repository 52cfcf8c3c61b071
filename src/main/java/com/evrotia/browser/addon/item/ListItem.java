/*
 * Plain data for one row; id also keys a toggle row's stored state.
 */
package com.evrotia.browser.addon.item;

/**
 * One row of a setting page.
 */
public class ListItem {
	public int id;
	public String title;
	public String summary;
	public boolean clickable;
}
