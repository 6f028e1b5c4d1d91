/*
 * Subclasses implement the remaining DialogListener callbacks and inherit this empty cancel
 * handler.
 */
package com.quamera.android.intisarihc.share;

import com.facebook.android.Facebook;

/**
 * Base for Facebook dialog listeners; cancelling does nothing unless a subclass adds to it.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {

	@Override
	public void onCancel() {
	}
}
