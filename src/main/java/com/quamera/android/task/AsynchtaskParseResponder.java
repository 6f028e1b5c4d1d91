/*
 * Callbacks a caller gives AsynchtaskParse; parsedXml runs on the UI thread once the feeds are
 * saved.
 */
package com.quamera.android.task;

public interface AsynchtaskParseResponder {
	
	public void parsedXml();
	public void parsingXml(Integer... value);

}
