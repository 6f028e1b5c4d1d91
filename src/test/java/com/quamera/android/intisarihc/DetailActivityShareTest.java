/*
 * Checks the share button of DetailActivity on an article of channel 12. Online, the button must
 * start a chooser whose main intent resolves only to the app's Facebook share screen. The
 * chooser's one initial intent must name TwitterActivity, and the article's title, url,
 * description and image travel as extras. Offline, it must show a dialog and start nothing.
 * targets lists the simple class names that the chooser's wrapped intent resolves to through the
 * package manager.
 */
package com.quamera.android.intisarihc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Parcelable;

import com.quamera.android.TestApp;
import com.quamera.android.intisarihc.share.TwitterActivity;
import com.quamera.android.object.News;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityShareTest {

	/** The classes that the intent a chooser offers resolves to. */
	public static List<String> targets(Context c, Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		List<String> l = new ArrayList<String>();
		for (ResolveInfo r : c.getPackageManager().queryIntentActivities((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT), 0))
			l.add(r.activityInfo.name.replaceFirst(".*\\.", ""));
		return l;
	}

	static DetailActivity open(NewsManagerApplication app) throws Exception {
		// The test relies on this call filling getBookmarkNews with items of channel 12, so
		// element 0 gives an id that exists in the store.
		app.loadListNewsBookMark(0, 12, 1, 0);
		News n = app.getBookmarkNews().get(0);
		Intent i = new Intent(app, DetailActivity.class).putExtra("id", n.getId()).putExtra("channel", 12L).putExtra("fav", 0);
		return TestApp.launch(DetailActivity.class, i);
	}

	@Test
	public void shareOnlineOffersOwnShareScreensWithArticle() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		app.check_online();
		final DetailActivity a = open(app);
		a.findViewById(R.id.share_button).performClick();
		// The chooser may be started from posted work, so the test waits for it instead of reading
		// at once.
		TestApp.until(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent c = shadowOf(a).getNextStartedActivity();
		// the chooser's intent and its one initial intent name one share screen each
		assertEquals("[FacebookActivity]", targets(a, c).toString());
		Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
		Parcelable[] more = c.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, more.length);
		assertEquals(TwitterActivity.class.getName(), ((Intent) more[0]).getComponent().getClassName());
		News n = app.detailLocalData(a.getIntent().getLongExtra("id", 0));
		// The share intent carries a string flag that must read "0" on this path.
		assertEquals("0", s.getStringExtra("sharing"));
		assertEquals(n.getTitle(), s.getStringExtra("title"));
		assertEquals(n.getUrl().toString(), s.getStringExtra("url"));
		assertEquals(n.getDescription(), s.getStringExtra("desc"));
		// Expected to be the article's remote image URL, not a path in the local cache.
		assertEquals("http://feeds.example/images/i12.png", s.getStringExtra("image"));
	}

	@Test
	public void shareOfflineShowsDialog() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		app.check_online();
		DetailActivity a = open(app);
		// The connection drops only after launch, so the screen opened online and only the share
		// press finds the device offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		a.findViewById(R.id.share_button).performClick();
		TestApp.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Anda harus terhubung ke internet"));
		// No intent may be started: a chooser here would mean the online path ran after the
		// offline check.
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
