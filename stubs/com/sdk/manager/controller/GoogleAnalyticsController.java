// Stand-in for the Google Analytics set-up of the SDK manager: it hands out one inert Tracker.
package com.sdk.manager.controller;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsController {

	private static GoogleAnalyticsController instance;
	private final Tracker tracker = new Tracker();

	public static GoogleAnalyticsController getInstance(Application application) {
		if (instance == null) {
			instance = new GoogleAnalyticsController();
		}
		return instance;
	}

	public Tracker getDefaultTracker() {
		return tracker;
	}
}
