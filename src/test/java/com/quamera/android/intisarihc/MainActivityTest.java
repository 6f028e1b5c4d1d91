/*
 * Runs the home screen from the launcher path and under several data and network states. The first
 * test launches the splash screen and follows the intent it starts to MainActivity. It then checks
 * the top pager, the five category groups, the menu, saved and banner buttons and the pager's
 * automatic advance. Other tests feed banner XML from a temporary stub site to see when a banner
 * counts as active, and delete items to show a group with one entry. The remaining tests take the
 * device offline to check the dialog, the dummy banner and the toast, and that no dialog appears
 * once the activity is destroyed.
 */
package com.quamera.android.intisarihc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamera.android.TestApp;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubsite.StubSite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// the newest and second newest item of channels 11..15 in stubs/content
	static final String[] NEWEST = {"Jakarta Startups Bet on Local Cloud", "Rupiah Holds Steady Before Year End",
			"Mangrove Planting Protects Coastal Villages", "Walking Thirty Minutes a Day Pays Off", "Retired Teacher Opens Free Library"};
	static final String[] SECOND = {"Cheap Phones Get Longer Software Updates", "Small Traders Embrace QR Payments",
			"Jakarta Expands Waste Sorting Programme", "Clinics Extend Hours for Working Parents", "Fisherman Teaches Swimming to Village Kids"};

	static Intent next(Activity a) throws Exception {
		// Waits because the screen may start the next activity from a task's result rather than
		// during setup.
		TestApp.until(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String cut4(String t) {
		// Keeps the first four words that are each followed by a space, then appends "...".
		// "Jakarta Startups Bet on Local Cloud" becomes "Jakarta Startups Bet on ...". A title of
		// four words or fewer does not match and is returned unchanged.
		return t.replaceAll("^((\\S+ ){4}).*", "$1...");
	}

	static void assertDetail(NewsManagerApplication app, Intent i, String title, long channel) {
		assertEquals(DetailActivity.class.getName(), i.getComponent().getClassName());
		// The id is looked up in the store, so the check holds for whatever id the screen chose
		// for that title.
		assertEquals(title, app.detailLocalData(i.getLongExtra("id", 0)).getTitle());
		assertEquals(channel, i.getLongExtra("channel", 0));
		assertEquals(0, i.getIntExtra("fav", -1));
	}

	@Test
	public void launcherEndsOnHomeWithNewestItems() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// The intent the splash screen started is launched directly, so the home screen gets
		// exactly the extras the splash screen set.
		MainActivity home = TestApp.launch(MainActivity.class, next(TestApp.launch(SplashscreenActivity.class, null)));
		ViewPager pager = (ViewPager) home.findViewById(R.id.awesomepager_top);
		assertEquals(5, pager.getAdapter().getCount());
		View page = null;
		// Walks from the last page back to 0, so page ends up holding page 0, whose date,
		// description and thumbnail are checked next.
		for (int i = 4; i >= 0; i--)
			assertEquals(NEWEST[i], text(page = (View) pager.getAdapter().instantiateItem(pager, i), R.id.title_top));
		assertEquals("2026-12-16", text(page, R.id.date_top));
		// The home pager shortens the same description that CategoryActivity ends with "[...]",
		// here ending it with a plain "...".
		assertEquals("Three young Jakarta companies are building data centres close to home, promising faster apps and ...",
				text(page, R.id.desc_top));
		assertEquals("http://feeds.example/images/i11.png", page.findViewById(R.id.thumb_top).getTag());
		page.findViewById(R.id.top).performClick();
		assertDetail(app, shadowOf(home).getNextStartedActivity(), NEWEST[0], 11);

		int[] groups = {R.id.group_one, R.id.group_two, R.id.group_three, R.id.group_four, R.id.group_five};
		String[] categories = home.getResources().getStringArray(R.array.category);
		// Group i shows channel 11 + i: the category title and its two newest items, each
		// shortened as cut4 does.
		for (int i = 0; i < 5; i++) {
			View g = home.findViewById(groups[i]);
			assertEquals(categories[i], text(g, R.id.title));
			assertEquals(cut4(NEWEST[i]), text(g.findViewById(R.id.news_one), R.id.title_one));
			assertEquals(cut4(SECOND[i]), text(g.findViewById(R.id.news_two), R.id.title_one));
		}
		home.findViewById(R.id.group_two).findViewById(R.id.news_two).performClick();
		assertDetail(app, shadowOf(home).getNextStartedActivity(), SECOND[1], 12);
		home.findViewById(R.id.group_three).findViewById(R.id.title).performClick();
		Intent category = shadowOf(home).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
		assertEquals(13, category.getLongExtra("id", 0));
		home.findViewById(R.id.button_menu).performClick();
		ListView menu = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// Menu position 3 opens channel 14, the same mapping of i to 11 + i as in
		// CategoryActivityTest.header.
		menu.performItemClick(null, 3, 3);
		assertEquals(14, shadowOf(home).getNextStartedActivity().getLongExtra("id", 0));
		home.findViewById(R.id.button_fav).performClick();
		assertEquals(SavedArticleActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		View banner = home.findViewById(R.id.banner);
		assertEquals("http://feeds.example/images/banner.png", banner.getTag());
		banner.performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.news-portal.example/promo", web.getDataString());

		// Each 7 s of main-looper time must move the top pager one page. After the fifth step it
		// is back at page 0, since 5 % 5 = 0.
		for (int step = 1; step <= 5; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
			assertEquals(step % 5, pager.getCurrentItem());
		}
	}

	@Test
	public void bannerShowsOnlyMiddleWithinItsDates() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// A new folder for each run. The feed is written under localhost/ads here and requested at
		// /ads on the site's port.
		File dir = Files.createTempDirectory("ads").toFile();
		new File(dir, "localhost").mkdir();
		StubSite site = StubSite.start(dir, 0);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// each case lists banners as {days from today to start, to end, position}; only the first two cases show one:
			// a one-day banner, and a Middle banner after one with a bad date and before one that is not active
			String[][][] cases = {{{"0", "0", "Middle"}}, {{"-1", "x", "Middle"}, {"-1", "1", "Middle"}, {"1", "3", "Bottom"}},
					{{"-1", "1", "Bottom"}}, {{"-3", "-1", "Middle"}}, {{"1", "3", "Middle"}}};
			// The same feed file is rewritten and reloaded for each case, so each launch sees only
			// that case's banners.
			for (String[][] c : cases) {
				StringBuilder ads = new StringBuilder("<ads>");
				for (String[] b : c) {
					ads.append("<channel><landing_page>http://l.example/</landing_page><channel_position>").append(b[2]).append("</channel_position>");
					for (int k = 0; k < 2; k++) {
						Calendar day = Calendar.getInstance();
						// Dates are offsets from today, so every case means the same on any day
						// the test runs. "x" writes a non-date in place of the date.
						day.add(Calendar.DATE, b[k].equals("x") ? 0 : Integer.parseInt(b[k]));
						String tag = k == 0 ? "start_date>" : "end_date>";
						ads.append("<" + tag).append(b[k].equals("x") ? "x" : df.format(day.getTime())).append("</" + tag);
					}
					ads.append("<images><AllAll>http://i.example/a.png</AllAll></images></channel>");
				}
				Files.write(new File(dir, "localhost/ads").toPath(), (ads + "</ads>").getBytes("UTF-8"));
				app.load_xml_banner("http://localhost:" + site.port() + "/ads");
				ImageView banner = (ImageView) TestApp.launch(MainActivity.class, null).findViewById(R.id.banner);
				// Either a tag (a banner image was chosen) or a background (the dummy was set)
				// ends the wait.
				TestApp.until(() -> banner.getTag() != null || banner.getBackground() != null);
				// Compared by reference, since cases holds each case array exactly once.
				boolean shown = c == cases[0] || c == cases[1];
				// The feed text is the failure message, so a failing case shows which banners it
				// held.
				assertEquals(ads.toString(), shown ? "http://i.example/a.png" : null, banner.getTag());
				if (shown)
					assertNull(banner.getBackground());
				if (!shown)
					assertEquals(R.drawable.dummy_banner, shadowOf(banner.getBackground()).getCreatedFromResId());
			}
		} finally {
			site.stop();
		}
	}

	@Test
	public void channelsWithFewItemsShowWhatTheyHave() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		// The test expects these deletions to leave channel 12 with its newest item only, so the
		// second slot of group_two shows an empty title.
		app.deleteCheckedBookmarkNews(new Long[] {12L, 13L, 14L, 15L, 16L, 17L, 18L, 19L, 20L});
		View g = TestApp.launch(MainActivity.class, null).findViewById(R.id.group_two);
		assertEquals(cut4(NEWEST[1]), text(g.findViewById(R.id.news_one), R.id.title_one));
		assertEquals("", text(g.findViewById(R.id.news_two), R.id.title_one));
	}

	@Test
	public void offlineCheckEndingAfterDestroyShowsNoDialog() throws Exception {
		NewsManagerApplication app = TestApp.start();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).create();
		// Waits on the real clock until is_online gives a result instead of null. destroy then
		// comes after the check has ended but before the main looper delivers its result.
		while (app.is_online() == null)
			Thread.sleep(10);
		home.destroy();
		// Runs whatever the check posted, now after destroy; no dialog may appear from it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineShowsDialogDummyBannerAndNoDataToast() throws Exception {
		NewsManagerApplication app = TestApp.start();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity home = TestApp.launch(MainActivity.class, null);
		TestApp.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button must lead to Wi-Fi settings, which start once the main looper has
		// run the click's work.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
		View banner = home.findViewById(R.id.banner);
		// Offline the banner uses dummy_banner2, while an inactive banner fetched online uses
		// dummy_banner.
		assertEquals(R.drawable.dummy_banner2, shadowOf(banner.getBackground()).getCreatedFromResId());
		assertNull(banner.getTag());
		// No data was loaded, so the screen must also show its not-found toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Data tidak ditemukan"));
	}
}
