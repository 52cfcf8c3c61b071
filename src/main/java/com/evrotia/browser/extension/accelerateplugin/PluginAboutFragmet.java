/*
 * About page of the plugin. It supplies, all from resources, the description text, white as the
 * light color, the publicity drawable, and the extension title as light content.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.graphics.drawable.Drawable;

import com.evrotia.browser.addon.fragment.ExtensionAboutBase;

public class PluginAboutFragmet extends ExtensionAboutBase {

	@Override
	public String getExtensionDescription() {
		return getString(R.string.description);
	}

	@Override
	public int getLightColor() {
		return getResources().getColor(R.color.white);
	}
	
	@Override
	public Drawable getExtensionPublicityPlan() {		
		return getResources().getDrawable(R.drawable.extension_publicity);
	}
	
	@Override
	public String getLightContent() {
		return getString(R.string.extension_title);
	}

}
