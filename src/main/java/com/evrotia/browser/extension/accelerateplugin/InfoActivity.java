/*
 * Info screen for this extension. It supplies its icon and title from resources, and a pager
 * adapter whose pages are the plugin's setting and about fragments.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrotia.browser.addon.ExtensionInfoActivity;

public class InfoActivity extends ExtensionInfoActivity {

	@Override
	public Drawable getExtensionInfoIcon() {
		return getResources().getDrawable(R.drawable.icon);
	}

	@Override
	public String getExtensionInfoTitle() {
		return getResources().getString(R.string.extension_title);
	}

	@Override
	public FragmentPagerAdapter getViewPagerAdapter() {
		return new PluginViewPagerAdapter(this, getSupportFragmentManager());
	}

}
