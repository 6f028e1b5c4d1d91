/*
 * Saves two articles from DetailActivity, then checks that SavedArticleActivity lists them with
 * title, date and a shortened description. It also checks that tapping a row reopens that article
 * as a saved one. In that view the save and share buttons are hidden, and the strip of other
 * articles shows only the other saved one. The fields come from the rows saved in the loaded
 * store, not from the site.
 */
package com.quamera.android.intisarihc;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quamera.android.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.quamera.android.intisarihc.CategoryActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedArticleActivityTest {

	@Test
	public void listsSavedAndReopensThemWithoutSaveAndShare() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		// The online check runs once before the detail screens are launched.
		app.check_online();
		// Ids 12 and 5 are saved in that order, and the saved list shows id 5 at index 1.
		for (long id : new long[] {12, 5}) {
			TestApp.launch(DetailActivity.class, new Intent().putExtra("id", id).putExtra("channel", 11L).putExtra("fav", 0))
					.findViewById(R.id.save_button).performClick();
		}
		SavedArticleActivity a = TestApp.launch(SavedArticleActivity.class, new Intent());
		ListView list = (ListView) a.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getChildAt(1);
		assertEquals("Batik Designers Turn to Digital Looms", text(row.findViewById(R.id.title)));
		assertEquals("2026-12-10", text(row.findViewById(R.id.date)));
		// The description is cut short and ends in " [...]".
		assertEquals("Pekalongan workshops are pairing traditional motifs with computer controlled looms, cutting production [...]",
				text(row.findViewById(R.id.desc)));
		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(a).getNextStartedActivity();
		// The intent the tap produces must open id 5 as a saved article before it is replayed into
		// DetailActivity.
		CategoryActivityTest.checkDetail(open, 5, 1);
		DetailActivity d = TestApp.launch(DetailActivity.class, open);
		assertEquals("Batik Designers Turn to Digital Looms", text(d.findViewById(R.id.title)));
		assertEquals(View.GONE, d.findViewById(R.id.save_button).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.share_button).getVisibility());
		ViewGroup others = (ViewGroup) d.findViewById(R.id.horizontalotherview);
		assertEquals(1, others.getChildCount());
		// The other saved article's title is cut and ends in "...".
		assertEquals("Small Traders Embrace ...", text(others.getChildAt(0).findViewById(R.id.title_one)));
		CategoryActivityTest.header(a);
	}
}
