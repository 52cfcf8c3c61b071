/*
 * Fills the extension_info layout once, in onCreate, with the icon, title and page adapter that a
 * subclass supplies through three abstract getters.
 */
package com.evrotia.browser.addon;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An extension's info screen: its icon, its title and a pager of its pages.
 */
public abstract class ExtensionInfoActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The three getters run right after the layout is set, inside this onCreate, so a subclass
		// that calls super.onCreate first must have their values ready by then.
		setContentView(R.layout.extension_info);
		((ImageView) findViewById(R.id.extension_icon)).setImageDrawable(getExtensionInfoIcon());
		((TextView) findViewById(R.id.extension_title)).setText(getExtensionInfoTitle());
		((ViewPager) findViewById(R.id.extension_pager)).setAdapter(getViewPagerAdapter());
	}

	public abstract Drawable getExtensionInfoIcon();

	public abstract String getExtensionInfoTitle();

	public abstract FragmentPagerAdapter getViewPagerAdapter();
}
