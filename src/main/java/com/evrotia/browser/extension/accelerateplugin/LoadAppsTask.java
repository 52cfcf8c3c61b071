/*
 * Runs as an AsyncTask: the spinner starts on the UI thread, the apps are loaded and marked in the
 * background, and the adapter is built back on the UI thread.
 */
package com.evrotia.browser.extension.accelerateplugin;

import android.os.AsyncTask;

import com.evrotia.browser.extension.accelerateplugin.model.AppData;

import java.util.Collections;
import java.util.List;

/**
 * Loads the installed apps off the UI thread while the spinner turns, marks the whitelisted ones
 * as protected and sorts them, protected first.
 */
class LoadAppsTask extends AsyncTask<Void, Void, Void> {
	final WhiteListActivity activity;

	LoadAppsTask(WhiteListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.rotateView.startRotate();
	}

	@Override
	protected Void doInBackground(Void... params) {
		List apps = activity.loadApps(activity);
		List whiteList = activity.history.getKilledPackageNames(activity);
		// An app is protected when its package name is in the saved whitelist.
		for (Object app : apps) {
			AppData appData = (AppData) app;
			appData.setIsProtected(whiteList.contains(appData.getPackageName()));
		}
		Collections.sort(apps);
		// Assigned in the background and first read in onPostExecute, which AsyncTask runs after
		// doInBackground returns.
		activity.whiteList = whiteList;
		activity.appList = apps;
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.rotateView.stopRotate();
		activity.setupAdapter();
		activity.hasKilled = true;
	}
}
