// Stand-in for the Google Analytics for Android tracker. It only logs; nothing is sent.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	private GoogleAnalyticsTracker() {
	}

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void start(String accountId, Context context) {
		Log.i(TAG, "start " + accountId);
	}

	public void trackPageView(String pageUrl) {
		Log.i(TAG, "page view " + pageUrl);
	}

	/**
	 * Returns false: there is never anything to send.
	 */
	public boolean dispatch() {
		Log.i(TAG, "dispatch");
		return false;
	}
}
