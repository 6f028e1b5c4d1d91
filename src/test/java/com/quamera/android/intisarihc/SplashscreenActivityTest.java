/*
 * Tests for SplashscreenActivity: online it loads every feed, shows a toast and starts
 * MainActivity once, even if it is recreated mid-load. Offline it waits, loads nothing and still
 * opens MainActivity. Further tests feed hand-written XML through AsynchtaskParse and check that
 * the store keeps one row per title, newest first, with every field copied. TestApp.until polls a
 * condition while the looper runs, so each test waits on what it can observe rather than on a
 * timer.
 */
package com.quamera.android.intisarihc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.quamera.android.TestApp;
import com.quamera.android.object.News;
import com.quamera.android.task.AsynchtaskParse;
import com.quamera.android.task.AsynchtaskParseResponder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubsite.StubSite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {

	@Test
	public void launcherLoadsEveryFeedThenOpensHome() throws Exception {
		NewsManagerApplication app = TestApp.start();
		final SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
		// A one-slot array lets the anonymous Callable record the intent it found, since it can
		// only read final locals.
		final Intent[] next = new Intent[1];
		TestApp.until(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
			}
		});
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		assertEquals("News has been updated", ShadowToast.getTextOfLatestToast());
		app.loadListNewsBookMark(0, 0, 0, 0);
		// A full load from the site leaves 50 articles in the store and one banner.
		assertEquals(50, app.getBookmarkNews().size());
		assertEquals(1, app.get_xml_banner().size());
	}

	@Test
	public void recreatedWhileLoadingKeepsTheOneTask() throws Exception {
		TestApp.start();
		ActivityController<SplashscreenActivity> c = Robolectric.buildActivity(SplashscreenActivity.class).setup();
		TextView loading = (TextView) c.get().findViewById(R.id.textloading);
		TestApp.until(() -> loading.getText().toString().equals("updating latest news"));
		// Recreating once the text reads "updating latest news" checks that the new activity
		// reuses the running load and does not start a second one.
		c.recreate();
		SplashscreenActivity now = c.get();
		TestApp.until(now::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(now).getNextStartedActivity().getComponent().getClassName());
		// A second MainActivity start would show up here, so null proves that only one intent was
		// sent.
		assertNull(shadowOf(now).getNextStartedActivity());
	}

	@Test
	public void offlineWaitsThenOpensHomeWithoutLoading() throws Exception {
		NewsManagerApplication app = TestApp.start();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the splash stays on flipper child 1, shows "checking connection"
		// and gives up after at least 4000 ms.
		shadowOf(cm).setActiveNetworkInfo(null);
		long start = System.currentTimeMillis();
		SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
		TestApp.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertTrue(System.currentTimeMillis() - start >= 4000);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, splash.fliper_splash.getDisplayedChild());
		assertEquals("checking connection", ((TextView) splash.findViewById(R.id.textloading)).getText().toString());
		assertNull(ShadowToast.getLatestToast());
		// Nothing was fetched, so the banner list was never built and the store stays empty.
		assertNull(app.get_xml_banner());
		app.loadListNewsBookMark(0, 0, 0, 0);
		assertEquals(0, app.getBookmarkNews().size());

		// network up, but web_url does not answer
		shadowOf(cm).setActiveNetworkInfo(network);
		// A network that is up is not enough: check_online also has to reach the site, so stopping
		// it makes the app report offline.
		StubSite.shared().stop();
		try {
			app.check_online();
			assertFalse(app.is_online());
		} finally {
			// The last check expects the site to answer again, so it depends on this call leaving
			// the shared site running.
			StubSite.shared();
		}
		app.check_online();
		assertTrue(app.is_online());
	}

	/**
	 * Builds one feed article in which every field comes from the channel number, so each stored
	 * field can be traced back to it. The body is escaped and is expected to come out as plain
	 * HTML.
	 */
	static String article(int channel, String title, int published) {
		return "<article><channel>" + channel + "</channel><title>" + title + "</title><description>d" + channel
				+ "</description><thumbnail>http://i.example/t" + channel + "</thumbnail><image_hc>http://i.example/o" + channel
				+ "</image_hc><body>&lt;p&gt;b" + channel + "&lt;/p&gt;</body><datetime_published>2026-01-02 03:04:05.0</datetime_published><published>"
				+ published + "</published><url>http://u.example/" + channel + "</url></article>";
	}

	/**
	 * Runs a parse task over the given URLs and blocks until its parsedXml callback fires;
	 * progress callbacks are ignored.
	 */
	static void load(NewsManagerApplication app, String... urls) throws Exception {
		boolean[] done = new boolean[1];
		new AsynchtaskParse(app, new AsynchtaskParseResponder() {
			public void parsedXml() {
				done[0] = true;
			}

			public void parsingXml(Integer... value) {
			}
		}).execute(urls);
		TestApp.until(() -> done[0]);
	}

	@Test
	public void storeKeepsEachTitleOnceWithItsFieldsNewestFirst() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// StubSite serves files from a folder named after the host, so the feeds go in a
		// "localhost" folder under the temp root.
		File dir = Files.createTempDirectory("feeds").toFile(), feeds = new File(dir, "localhost");
		feeds.mkdir();
		// Port 0 lets the site choose a free port, which site.port() then reports.
		StubSite site = StubSite.start(dir, 0);
		try {
			String url = "http://localhost:" + site.port() + "/";
			Files.write(new File(feeds, "a").toPath(), ("<news>" + article(11, "Reader's pick", 100) + article(12, "Newer", 300) + "</news>").getBytes("UTF-8"));
			load(app, url + "a");
			Files.write(new File(feeds, "b").toPath(), ("<news>" + article(12, "Newer", 300) + article(13, "Middle", 200) + "</news>").getBytes("UTF-8"));
			// "Newer" appears in both feeds and twice in the second load, yet it is stored once;
			// the rows sort by published value 300, 200, 100, newest first.
			load(app, url + "a", url + "b");
		} finally {
			site.stop();
		}
		app.loadListNewsBookMark(0, 0, 0, 0);
		List<String> titles = new ArrayList<String>();
		for (News n : app.getBookmarkNews())
			titles.add(n.getTitle());
		assertEquals(Arrays.asList("Newer", "Middle", "Reader's pick"), titles);
		// Index 2 is the oldest row, whose title contains the apostrophe that is expected to come
		// back unchanged.
		News n = app.detailLocalData(app.getBookmarkNews().get(2).getId());
		assertEquals(11, n.getChannel_id());
		assertEquals("Reader's pick", n.getTitle());
		assertEquals("d11", n.getDescription());
		assertEquals("http://i.example/t11", n.getImageThumbUrl().toString());
		assertEquals("http://i.example/o11", n.getImageOriginal().toString());
		// The escaped body in the feed is stored as plain HTML.
		assertEquals("<p>b11</p>", n.getContent());
		assertEquals("http://u.example/11", n.getUrl().toString());
		// The stored date is compared as the exact text "2026-01-02 03:04:".
		assertEquals("2026-01-02 03:04:", n.getDate());
	}
}
