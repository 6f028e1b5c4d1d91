package com.quamera.android.intisarihc;

import com.quamera.android.TestApp;
import com.quamera.android.object.News;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsManagerApplicationTest {

	static List<Long> ids(List<News> news) {
		List<Long> ids = new ArrayList<Long>();
		for (News n : news)
			ids.add(n.getId());
		return ids;
	}

	static List<Long> list(Long... ids) {
		return java.util.Arrays.asList(ids);
	}

	@Test
	public void bookmarkStoreListsAddsFlagsSelectsAndDeletes() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		app.loadListNewsBookMark(0, 12, 3, 0);
		assertEquals(list(11L, 12L, 13L), ids(app.getBookmarkNews()));
		app.loadListNewsBookMarkMulti(0, "13", 2, 0);
		assertEquals(list(21L, 22L), ids(app.getBookmarkNewsMulti()));
		News n = app.detailLocalData(5);
		assertEquals("Batik Designers Turn to Digital Looms", n.getTitle());
		assertEquals(11, n.getChannel_id());
		assertEquals("http://www.news-portal.example/read/2026/12/10/batik-designers-turn-to-digital-looms", n.getUrl().toString());
		assertTrue(n.getContent().startsWith("<p>Pekalongan workshops"));
		assertTrue(app.selectBookmarkNews(n.getTitle(), 0));
		assertFalse(app.selectBookmarkNews(n.getTitle(), 1));
		app.addBookmarkNews(n, 1);
		assertTrue(app.selectBookmarkNews(n.getTitle(), 1));
		app.loadListNewsBookMark(1, 0, 0, 0);
		assertEquals(list(5L), ids(app.getBookmarkNews()));
		app.otherArticle(0, 11, 0, 0, 5);
		assertEquals(list(1L, 2L, 3L, 4L, 6L, 7L, 8L, 9L, 10L), ids(app.getBookmarkNews()));
		app.otherArticle(1, 0, 0, 0, 1);
		assertEquals(list(5L), ids(app.getBookmarkNews()));
		News added = n.copy();
		added.setTitle("Editor's Note");
		app.addBookmarkNews(added, 0);
		assertEquals(51, added.getId());
		assertTrue(app.selectBookmarkNews("Editor's Note", 0));
		app.deleteBookmarkNews(n);
		app.deleteCheckedBookmarkNews(new Long[] {1L, 2L});
		app.loadListNewsBookMark(0, 11, 0, 0);
		assertEquals(list(3L, 4L, 6L, 7L, 8L, 9L, 10L, 51L), ids(app.getBookmarkNews()));
		app.deleteAllBookmarkNews();
		app.loadListNewsBookMark(0, 0, 0, 0);
		assertEquals(0, app.getBookmarkNews().size());
	}
}
