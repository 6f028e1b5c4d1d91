/*
 * Tests for FacebookActivity, driven by the same share intent as the Twitter tests but aimed at
 * this activity: sharing "0" signs in, posts and toasts success. Sharing "1" only opens a session
 * and closes without a toast.
 */
package com.quamera.android.intisarihc.share;

import android.content.Intent;

import com.quamera.android.TestApp;
import com.quamera.android.intisarihc.NewsManagerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FacebookActivityTest {

	static Intent share(String sharing) {
		// Reuses the Twitter intent with its title, description, url and image extras, and changes
		// only the target class.
		return TwitterActivityTest.share(sharing).setClassName("com.quamera.android.intisarihc", FacebookActivity.class.getName());
	}

	@Test
	public void signsInAndPostsFeedWithSuccessToast() throws Exception {
		NewsManagerApplication app = TestApp.start();
		assertTrue(TestApp.launch(FacebookActivity.class, share("0")).isFinishing());
		assertEquals("Success shared article", ShadowToast.getTextOfLatestToast());
		assertTrue(app.getFacebook().isSessionValid());
	}

	@Test
	public void sharingOneKeepsSessionAndClosesWithoutPost() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// The session starts invalid, so any valid session afterwards comes from this launch.
		assertFalse(app.getFacebook().isSessionValid());
		assertTrue(TestApp.launch(FacebookActivity.class, share("1")).isFinishing());
		assertTrue(app.getFacebook().isSessionValid());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
