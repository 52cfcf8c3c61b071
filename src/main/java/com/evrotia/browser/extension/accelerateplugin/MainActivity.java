/*
 * Entry activity with no UI of its own. The static getAllExtensionInfo describes one extension,
 * the Extension class, registered as both a base and an addon-bar extension with a last argument
 * of 1.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.app.Activity;
import android.os.Bundle;

import com.evrotia.browser.extension.ExtensionInfo;
import com.evrotia.browser.extension.IAddonBarExtention;
import com.evrotia.browser.extension.IBaseExtension;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public static ExtensionInfo[] getAllExtensionInfo() {
		return new ExtensionInfo[] { new ExtensionInfo("NextBrowser", Extension.class.getName(), new String[] {
						IBaseExtension.TYPE_NAME,
						IAddonBarExtention.TYPE_NAME }, 1) };
	}
}
