package com.quamera.android.intisarihc;

import android.content.Intent;

import com.quamera.android.TestApp;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {

	@Test
	public void launcherLoadsEveryFeedThenOpensHome() throws Exception {
		NewsManagerApplication app = TestApp.start();
		final SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		TestApp.until(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
			}
		});
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("News has been updated", ShadowToast.getTextOfLatestToast());
		app.loadListNewsBookMark(0, 0, 0, 0);
		assertEquals(50, app.getBookmarkNews().size());
		assertEquals(1, app.get_xml_banner().size());
	}
}
