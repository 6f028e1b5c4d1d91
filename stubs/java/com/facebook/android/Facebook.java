// Stand-in for the old Facebook Android SDK's Facebook class: sign-in and the feed dialog. The
// sign-in service is not rebuilt here; nothing goes over the network.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Signs in at once when asked and "posts" to the feed only while signed in.
 */
public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	private final String appId;
	// Written by logout on a worker thread, read on the UI thread.
	private volatile String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public interface DialogListener {
		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}

	/**
	 * Signs this instance in and reports it to the listener straight away, with the access token
	 * in the result as the old SDK's login dialog did when it ended.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		accessToken = "stub-token-" + appId;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	/**
	 * A signed-in session completes with a post_id in the result; otherwise the dialog is
	 * cancelled.
	 */
	public void dialog(Context context, String action, Bundle params, DialogListener listener) {
		if (!isSessionValid()) {
			listener.onCancel();
			return;
		}
		Bundle values = new Bundle();
		values.putString("post_id", appId + "_" + System.currentTimeMillis());
		listener.onComplete(values);
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	/**
	 * Ends the session and returns "true", as the old SDK's logout call answered.
	 */
	public String logout(Context context) throws MalformedURLException, IOException {
		accessToken = null;
		return "true";
	}
}
