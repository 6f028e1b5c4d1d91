/*
 * Checks the news adapters against one real data set. TestApp.loaded fills the store, and
 * AsynchtaskLocal reads four items of channel 14 from it. That same list then feeds the list row,
 * grid cell, appendable list and bottom pager adapters. Views are built directly through getView
 * or instantiateItem, with no list or grid on screen, so only each adapter's binding is tested.
 */
package com.quamera.android.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.facebook.android.R;
import com.quamera.android.TestApp;
import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.object.News;
import com.quamera.android.pager.BottomPagerDetailAdapter;
import com.quamera.android.task.AsynchtaskLocal;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListNewsAdapterTest {

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void rowsAndGridShowTheItemsThatAsynchtaskLocalLoads() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// The test expects four items of channel 14 from this task. The wait below polls
		// get_list_news because the list is filled only once the task has run.
		final AsynchtaskLocal task = new AsynchtaskLocal(app, 4, 0);
		task.execute(14);
		TestApp.until(new Callable<Boolean>() {
			public Boolean call() {
				return task.get_list_news().size() > 0;
			}
		});
		ArrayList<News> news = task.get_list_news();
		assertEquals(4, news.size());
		assertEquals("Walking Thirty Minutes a Day Pays Off", news.get(0).getTitle());
		View row = new ListNewsAdapter(news, a).getView(1, null, null);
		assertEquals("Clinics Extend Hours for Working Parents", text(row, R.id.title));
		assertEquals("2026-12-14", text(row, R.id.date));
		// Thumbnails are bound through the view's tag, so the test checks the URL on the view and
		// not a loaded bitmap.
		assertEquals("http://feeds.example/images/i14.png", row.findViewById(R.id.thumb).getTag());
		View cell = new GridViewOtherAdapter(a, news).getView(2, null, null);
		assertEquals("Dengue Cases Rise With Rainy Season", text(cell, R.id.title_one));
		assertEquals("http://feeds.example/images/t14.png", cell.findViewById(R.id.thumb_one).getTag());
		ListOtherNewsAdapter others = new ListOtherNewsAdapter(new ArrayList<News>(news.subList(0, 1)), a);
		// The three items are added after the existing one, so position 3 is the last of the four.
		// Passing row as convertView also covers the recycled-view path.
		others.appendOlderNews(news.subList(1, 4));
		assertEquals(4, others.getCount());
		assertEquals("Healthy Breakfasts Help Pupils Focus", text(others.getView(3, row, null), R.id.title));
		// three tiles a page: the fourth item gets a page of its own
		BottomPagerDetailAdapter pages = new BottomPagerDetailAdapter(a, R.layout.layout_port_bottom_kanal, news);
		assertEquals(2, pages.getCount());
		// Page index 1 is the second page; its first group must hold item 3.
		View last = (View) pages.instantiateItem(new ViewPager(a), 1);
		assertEquals("Healthy Breakfasts Help Pupils Focus", text(last.findViewById(R.id.group_one), R.id.title_one));
	}
}
