/*
 * Opens article 1 of channel 11 in DetailActivity and checks what the screen shows and does. That
 * covers title, date, category, the HTML body in the WebView, font choices, saving, the list of
 * other articles and the header. html reads the data last loaded into the WebView's shadow, so
 * each check sees the page as the activity last built it. The cached-image test puts an empty file
 * where ImageLoader's naming rule would store the article's image. It then expects the template to
 * point its img tag at that file.
 */
package com.quamera.android.intisarihc;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.quamera.android.TestApp;

import java.io.File;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quamera.android.intisarihc.CategoryActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	static final String FIRST = "Jakarta Startups Bet on Local Cloud", SECOND = "Cheap Phones Get Longer Software Updates";

	/** Opens article 1 of channel 11 as the category screen does. */
	static DetailActivity open(NewsManagerApplication app) throws Exception {
		app.check_online();
		return TestApp.launch(DetailActivity.class, new Intent().putExtra("id", 1L).putExtra("channel", 11L).putExtra("fav", 0));
	}

	static String html(DetailActivity a) {
		return shadowOf((WebView) a.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void showsArticleFontSaveAndOthers() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		DetailActivity a = open(app);
		assertEquals(FIRST, text(a.findViewById(R.id.title)));
		assertEquals("2026-12-16", text(a.findViewById(R.id.date)));
		assertEquals("Teknologi", text(a.findViewById(R.id.title_category)));
		// With no cached image, the text follows the body tag directly and no img tag appears.
		assertTrue(html(a).contains("<body>\n<p>Three young Jakarta companies"));
		assertFalse(html(a).contains("<img"));
		WebView web = (WebView) a.findViewById(R.id.content);
		// Dialog items 0, 1 and 2 must set default font sizes of 14, 16 and 20.
		int[] sizes = {14, 16, 20};
		for (int i = 0; i < 3; i++) {
			a.findViewById(R.id.font_button).performClick();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
			assertEquals(sizes[i], web.getSettings().getDefaultFontSize());
		}
		// Saving twice must still leave one bookmark, so a second save of the same article adds no
		// duplicate.
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			a.findViewById(R.id.save_button).performClick();
			assertEquals("Article has been saved", ShadowToast.getTextOfLatestToast());
			// Reloaded before every count, so each check reflects the store after that save.
			app.loadListNewsBookMark(1, 0, 0, 0);
			assertEquals(1, app.getBookmarkNews().size());
			assertEquals(FIRST, app.getBookmarkNews().get(0).getTitle());
		}
		ViewGroup strip = (ViewGroup) a.findViewById(R.id.horizontalotherview);
		assertEquals(9, strip.getChildCount());
		assertEquals("Cheap Phones Get ...", text(strip.getChildAt(0).findViewById(R.id.title_one)));
		// Tapping the first tile must reload this same activity with the second article instead of
		// starting a new screen.
		strip.getChildAt(0).performClick();
		assertEquals(SECOND, text(a.findViewById(R.id.title)));
		assertTrue(html(a).contains("Several handset makers"));
		CategoryActivityTest.header(a);
	}

	@Test
	public void showsCachedImageThroughDetailTemplate() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		File cached = new File(Environment.getExternalStorageDirectory(),
				"Intisari/cache/" + "http://feeds.example/images/i11.png".hashCode());
		cached.getParentFile().mkdirs();
		// An empty file is enough, since only the img src is checked. assertTrue also fails the
		// test if the file already existed.
		assertTrue(cached.createNewFile());
		String html = html(open(app));
		// 10 is the length of <img src=" including its quote, so src points at the first character
		// of the path.
		int src = html.indexOf("<img src=\"") + 10;
		// The src is parsed as a URI into a File and must equal the cache file.
		assertEquals(cached, new File(URI.create(html.substring(src, html.indexOf('"', src)))));
		assertTrue(html.contains("\" />\n<p>Three young Jakarta companies"));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeListsOthers() throws Exception {
		DetailActivity a = open(TestApp.loaded());
		ListView list = (ListView) a.findViewById(R.id.list);
		assertEquals(9, list.getAdapter().getCount());
		// Landscape lists the others in a ListView, and its item 0 must open the same second
		// article as the portrait strip.
		shadowOf(list).performItemClick(0);
		assertEquals(SECOND, text(a.findViewById(R.id.title)));
	}
}
