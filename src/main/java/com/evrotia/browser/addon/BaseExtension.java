/*
 * Keeps the Context and package name the browser passes in, for subclasses to use; onDestroy does
 * nothing, and subclasses may override it to release what they hold.
 */
package com.evrotia.browser.addon;

import android.content.Context;

import com.evrotia.browser.extension.IAddonBarExtention;
import com.evrotia.browser.extension.IBaseExtension;

/**
 * Base of an extension that the browser creates with the plug-in's context and package name.
 */
public abstract class BaseExtension implements IBaseExtension, IAddonBarExtention {

	protected Context context;
	protected String packageName;

	public BaseExtension(Context context, String pkgName) {
		this.context = context;
		this.packageName = pkgName;
	}

	@Override
	public void onDestroy() {
	}
}
