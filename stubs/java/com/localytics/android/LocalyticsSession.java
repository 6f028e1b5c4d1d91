// Stand-in for the Localytics analytics session. It only logs; nothing is sent.
package com.localytics.android;

import android.content.Context;
import android.util.Log;

public class LocalyticsSession {

	private static final String TAG = "LocalyticsSession";

	public LocalyticsSession(Context context, String appKey) {
		Log.i(TAG, "session for " + appKey);
	}

	public void open() {
		Log.i(TAG, "open");
	}

	public void close() {
		Log.i(TAG, "close");
	}

	public void upload() {
		Log.i(TAG, "upload");
	}

	public void tagEvent(String event) {
		Log.i(TAG, "event " + event);
	}

	public void tagScreen(String screen) {
		Log.i(TAG, "screen " + screen);
	}
}
