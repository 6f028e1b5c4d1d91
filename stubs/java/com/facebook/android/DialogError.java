// Stand-in for the old Facebook Android SDK's DialogError, the error a dialog reports.
package com.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	// The error code and failing URL are accepted but not kept; nothing reads them.
	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
	}
}
