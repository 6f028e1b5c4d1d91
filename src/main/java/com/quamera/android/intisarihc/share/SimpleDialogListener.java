/*
 * Handles the result of a Facebook feed dialog and finishes the given activity in every case. An
 * empty result bundle finishes without a message, and a non-empty one shows a success toast.
 * Errors show a failure toast, and cancel runs the base listener's handling first. Toasts use the
 * application as context.
 */
package com.quamera.android.intisarihc.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.quamera.android.intisarihc.NewsManagerApplication;

public class SimpleDialogListener extends BaseDialogListener  implements Facebook.DialogListener {
	Activity activity;
	NewsManagerApplication app;
	
	public SimpleDialogListener(Activity activity,NewsManagerApplication app) {
    	this.activity = activity;
    	this.app = app;
    }
	@Override
	public void onComplete(Bundle values) {
		if (values.isEmpty()) {
			activity.finish();
		}
		else {
			Toast.makeText(app, "Success shared article", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

	@Override
	public void onFacebookError(FacebookError e) {
		Toast.makeText(app, "Failed to share article", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onCancel() {
		super.onCancel();
		activity.finish();
	}

	@Override
	public void onError(DialogError e) {
		Toast.makeText(app, "Failed to share article", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
