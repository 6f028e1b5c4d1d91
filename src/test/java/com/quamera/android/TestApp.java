/*
 * Puts a Robolectric test into the state the app expects. start brings up the stub site and marks
 * external storage as mounted. loaded also runs the splash screen's parse task over every category
 * feed. launch drives an activity to resumed and lets its work settle, and until waits for a
 * condition. loaded, launch and until all rely on Host to run the main looper, so tasks that post
 * back to the UI thread can finish.
 */
package com.quamera.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.intisarihc.R;
import com.quamera.android.task.AsynchtaskParse;
import com.quamera.android.task.AsynchtaskParseResponder;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubhost.Host;
import stubsite.StubSite;

/**
 * Test helper: the app as the device would have it, with the stub site up and external storage mounted.
 */
public final class TestApp {

	private TestApp() {
	}

	public static NewsManagerApplication start() throws Exception {
		StubSite.shared();
		// Set before any screen or loader is built, so ImageLoader chooses the external cache
		// folder, the one the tests compute paths against.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return (NewsManagerApplication) RuntimeEnvironment.getApplication();
	}

	/** Loads the banner and every category feed into the store through the splash screen's own task. */
	public static NewsManagerApplication loaded() throws Exception {
		final NewsManagerApplication app = start();
		// A one-element array, because the anonymous responder can only write through a final
		// local.
		final boolean[] done = new boolean[1];
		new AsynchtaskParse(app, new AsynchtaskParseResponder() {
			public void parsedXml() {
				done[0] = true;
			}

			public void parsingXml(Integer... value) {
			}
		}).execute(app.getResources().getStringArray(R.array.url_category));
		until(new Callable<Boolean>() {
			public Boolean call() {
				return done[0];
			}
		});
		return app;
	}

	/** Creates, starts and resumes the activity, then lets its tasks finish. */
	public static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Gives posted work and background tasks 300 ms to finish before the test reads the views;
		// runUntil below takes 10000 for 10 s.
		Host.runFor(300);
		return activity;
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void until(Callable<Boolean> condition) throws Exception {
		if (!Host.runUntil(condition, 10000))
			throw new AssertionError("timed out");
	}
}
