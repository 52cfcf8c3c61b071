/*
 * Inflates extension_about and fills its three views from the subclass's four getters; the view is
 * built anew each time the fragment creates its view.
 */
package com.evrotia.browser.addon.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.browser.addon.R;

/**
 * About page: the light content in the light colour, the publicity image and the description.
 */
public abstract class ExtensionAboutBase extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached here, since the fragment manager adds the returned view to the container
		// itself.
		View view = inflater.inflate(R.layout.extension_about, container, false);
		TextView light = (TextView) view.findViewById(R.id.about_light);
		light.setText(getLightContent());
		// getLightColor goes straight to setTextColor, so it must be a colour value such as
		// 0xFFFF0000, not a colour resource id.
		light.setTextColor(getLightColor());
		((ImageView) view.findViewById(R.id.about_publicity)).setImageDrawable(getExtensionPublicityPlan());
		((TextView) view.findViewById(R.id.about_description)).setText(getExtensionDescription());
		return view;
	}

	public abstract String getExtensionDescription();

	public abstract int getLightColor();

	public abstract Drawable getExtensionPublicityPlan();

	public abstract String getLightContent();
}
