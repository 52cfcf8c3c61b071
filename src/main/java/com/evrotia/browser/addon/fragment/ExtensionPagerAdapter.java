/*
 * Maps pager position 0 to the settings fragment and every other position to the about fragment,
 * with a fixed count of two.
 */
package com.evrotia.browser.addon.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Two pages: the settings, then the about page.
 */
public abstract class ExtensionPagerAdapter extends FragmentPagerAdapter {

	public ExtensionPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the fragment manager does not already hold
		// that page.
		return position == 0 ? getSettingFragment() : getAboutFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}

	public abstract Fragment getSettingFragment();

	public abstract Fragment getAboutFragment();
}
