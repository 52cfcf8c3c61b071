/*
 * Pager adapter for the info screen. On each request it supplies a new PluginSettingFragment as
 * the setting page and a new PluginAboutFragmet as the about page.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evrotia.browser.addon.fragment.ExtensionPagerAdapter;

public class PluginViewPagerAdapter extends ExtensionPagerAdapter {

	public PluginViewPagerAdapter(Context context, FragmentManager fm) {
		super(context, fm);
	}

	@Override
	public Fragment getSettingFragment() {
		return new PluginSettingFragment();
	}

	@Override
	public Fragment getAboutFragment() {
		return new PluginAboutFragmet();
	}

}
