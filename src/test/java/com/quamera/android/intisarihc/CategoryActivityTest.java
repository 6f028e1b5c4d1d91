/*
 * Runs CategoryActivity for channel 11 over the stub data. open loads every feed, adds nine
 * renamed copies of article 1 to the store, refreshes the online state and launches. The helpers
 * tap views and read the started intent from the activity's shadow. The tests check the top item,
 * the bottom pager in portrait and landscape, the banner and header buttons, and an offline start
 * with an empty store.
 */
package com.quamera.android.intisarihc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamera.android.TestApp;
import com.quamera.android.object.News;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	/** Channel 11 with 9 older copies added: the newest on top, 18 for the pager. */
	static CategoryActivity open() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		for (int i = 0; i < 9; i++) {
			// The test relies on each renamed copy being stored as a further item of channel 11,
			// which gives the pager its 18 items.
			News n = app.detailLocalData(1);
			n.setTitle("Old " + i);
			app.addBookmarkNews(n, 0);
		}
		// Called before launch, so the screen starts from a fresh connectivity check.
		app.check_online();
		return TestApp.launch(CategoryActivity.class, new Intent().putExtra("id", 11L));
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Taps the view and returns the intent it starts. */
	static Intent opens(Activity a, View v) {
		v.performClick();
		// getNextStartedActivity also removes the intent, so each tap's intent is read once and
		// later checks see only newer ones.
		return shadowOf(a).getNextStartedActivity();
	}

	static void is(Class<?> type, Intent i) {
		assertEquals(type.getName(), i.getComponent().getClassName());
	}

	static void checkDetail(Intent i, long id, int fav) {
		is(DetailActivity.class, i);
		assertEquals(id, i.getLongExtra("id", 0));
		assertEquals(11L, i.getLongExtra("channel", 0));
		// The default of -1 makes a missing fav extra fail the check instead of passing as 0.
		assertEquals(fav, i.getIntExtra("fav", -1));
	}

	/** Home, saved and the category menu of a screen's header. */
	static void header(Activity a) {
		is(MainActivity.class, opens(a, a.findViewById(R.id.button_home)));
		is(SavedArticleActivity.class, opens(a, a.findViewById(R.id.button_fav)));
		a.findViewById(R.id.button_menu).performClick();
		// Menu position 2 must read Lingkungan and open channel 13, so menu item i maps to channel
		// 11 + i.
		ListView menu = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("Lingkungan", menu.getAdapter().getItem(2));
		menu.performItemClick(null, 2, 2);
		Intent i = shadowOf(a).getNextStartedActivity();
		is(CategoryActivity.class, i);
		assertEquals(13L, i.getLongExtra("id", 0));
	}

	static View page(CategoryActivity a, int pages) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.awesomepager_bottom);
		assertEquals(pages, pager.getAdapter().getCount());
		// Only page 0 is instantiated, and its bottom view holds the groups the tests read.
		return ((View) pager.getAdapter().instantiateItem(pager, 0)).findViewById(R.id.bottom);
	}

	@Test
	public void showsTopItemPagerBannerAndButtons() throws Exception {
		final CategoryActivity a = open();
		assertEquals("Teknologi", text(a.findViewById(R.id.title_category)));
		assertEquals("Jakarta Startups Bet on Local Cloud", text(a.findViewById(R.id.title_top)));
		assertEquals("2026-12-16", text(a.findViewById(R.id.date_top)));
		assertEquals("Three young Jakarta companies are building data centres close to home, promising faster apps and [...]",
				text(a.findViewById(R.id.desc_top)));
		checkDetail(opens(a, a.findViewById(R.id.box_top_content)), 1, 0);
		// In portrait the 18 items make two pages, and the last group of page 0 must open article
		// 10.
		View last = page(a, 2).findViewById(R.id.group_three);
		assertEquals("Museum Opens Virtual Reality Gallery", text(last.findViewById(R.id.title_one)));
		checkDetail(opens(a, last), 10, 0);
		TestApp.until(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) a.findViewById(R.id.banner)).getDrawable() instanceof BitmapDrawable;
			}
		});
		// The banner loads in the background, so its width is read only after a BitmapDrawable has
		// appeared.
		assertEquals(320, ((BitmapDrawable) ((ImageView) a.findViewById(R.id.banner)).getDrawable()).getBitmap().getWidth());
		assertEquals("http://www.news-portal.example/promo", opens(a, a.findViewById(R.id.banner)).getDataString());
		header(a);
	}

	@Test
	public void emptyCategoryShowsItsTitleOnly() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// Without loaded and with no active network, the store holds nothing for channel 11. Only
		// the category name, which comes from resources, is shown.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.check_online();
		CategoryActivity a = TestApp.launch(CategoryActivity.class, new Intent().putExtra("id", 11L));
		assertEquals("Teknologi", text(a.findViewById(R.id.title_category)));
		assertEquals("", text(a.findViewById(R.id.title_top)));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapePagesSixTiles() throws Exception {
		CategoryActivity a = open();
		// Landscape splits the same 18 items into three pages, and the last group of page 0 opens
		// article 7 here.
		View last = page(a, 3).findViewById(R.id.group_three);
		assertEquals("Students Build Translator for Regional ...", text(last.findViewById(R.id.title_one)));
		checkDetail(opens(a, last), 7, 0);
	}
}
