/*
 * Robolectric tests that drive NewsManagerApplication against the pages StubSite serves for W and
 * check what each call leaves behind: the parsed detail and status lists, the fields of a posted
 * comment, and the raw body that GET calls keep in getResult(). They also cover which links
 * cek_link accepts and the local bookmark store. TestApp.start() gives an app with an empty store,
 * and TestApp.loaded() gives one whose store already holds articles. The helpers body, ids and
 * list turn files and stored rows into values that assertEquals can compare.
 */
package com.quamera.android.intisarihc;

import com.quamera.android.TestApp;
import com.quamera.android.object.AppStatus;
import com.quamera.android.object.News;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubsite.StubSite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsManagerApplicationTest {
	/**
	 * W is the site root every request goes to, and A is one article under its /read/ path that
	 * the detail, comment and link tests reuse.
	 */
	static final String W = "http://www.news-portal.example", A = W + "/read/2026/12/16/jakarta-startups-bet-on-local-cloud";

	@Test
	public void detailApiFetchesArticleOfUrlPath() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// The fetch replaces the detail list rather than appending to it, so index 0 is always the
		// article for the last path asked.
		app.get_detail_api(A);
		assertEquals(1, app.get_detail_news().size());
		News n = app.get_detail_news().get(0);
		assertEquals("Jakarta Startups Bet on Local Cloud", n.getTitle());
		assertEquals(11, n.getChannel_id());
		assertEquals("2026-12-16 00:30:00", n.getDate());
		assertEquals(A, n.getUrl().toString());
		// a path the site lacks leaves an empty list, not the last article
		app.get_detail_api(W + "/read/none");
		assertEquals(0, app.get_detail_news().size());
	}

	@Test
	public void statusFeedGivesAppStatus() throws Exception {
		NewsManagerApplication app = TestApp.start();
		app.load_xml_status(W + "/status.xml");
		assertEquals(1, app.getStatus().size());
		AppStatus s = app.getStatus().get(0);
		assertEquals("Intisari", s.getApp_name());
		assertEquals("com.quamera.android.intisarihc", s.getPackage_name());
		assertEquals("1.0", s.getVersion_name());
		assertEquals(1, s.getVersion_number());
	}

	@Test
	public void commentPostReachesSite() throws Exception {
		NewsManagerApplication app = TestApp.start();
		StubSite site = StubSite.shared();
		site.reset();
		app.createComment(A, "Reader", "reader@example.com", "Bagus & jelas");
		assertEquals(1, site.posts().size());
		StubSite.Post p = site.posts().get(0);
		// The comment goes to a different host than W, so the test joins host and path instead of
		// comparing a full URL.
		assertEquals("apps.example/coba/post.php", p.host + p.path);
		assertEquals("{email=reader@example.com, link=" + A.replace("www.", "") + ", message=Bagus & jelas, name=Reader}",
				new TreeMap<String, String>(p.fields).toString());
		// After the post, getResult() holds the site's reply body, here a single line with "OK".
		assertEquals("OK\n", app.getResult());
	}

	@Test
	public void getCallsLeaveBodyInResult() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// Each GET below stores the response body unparsed, so each one is compared byte for byte
		// with the file the site serves for that path.
		app.load_json_comment("1101.json");
		assertEquals(body("api/comment/list/1101.json"), app.getResult());
		// values go out encoded: a '+' stays a plus
		app.login_member("reader@example.com", "se+cret");
		assertEquals(body("api/user/login/username=reader@example.com&password=se+cret"), app.getResult());
		app.get_thumb_api(W + "/node/1101");
		assertEquals(body("api/article/thumb/1101"), app.getResult());
	}

	@Test
	public void cekLinkWantsFivePartsOutsideDirectory() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// A and a three-segment path both pass, while a two-segment path fails, as does a path
		// whose first segment is "Directory" even though it has three segments.
		assertTrue(app.cek_link(A));
		assertTrue(app.cek_link(W + "/a/b/c"));
		assertFalse(app.cek_link(W + "/a/b"));
		assertFalse(app.cek_link(W + "/Directory/b/c"));
	}

	/**
	 * body maps a request path to the file StubSite serves for it, which sits under a folder named
	 * after the host.
	 */
	static String body(String path) throws Exception {
		File f = new File(StubSite.shared().folder(), "www.news-portal.example/" + path);
		// ISO-8859-1 turns each byte into exactly one char, so no byte is lost or merged before
		// the comparison with getResult().
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}


	/**
	 * Keeps the store's order, so the assertions check which rows come back and also their
	 * sequence.
	 */
	static List<Long> ids(List<News> news) {
		List<Long> ids = new ArrayList<Long>();
		for (News n : news)
			ids.add(n.getId());
		return ids;
	}

	/**
	 * The Long varargs make list(11L, 12L) equal to the ArrayList that ids builds, because
	 * List.equals compares elements in order.
	 */
	static List<Long> list(Long... ids) {
		return java.util.Arrays.asList(ids);
	}

	@Test
	public void bookmarkStoreListsAddsFlagsSelectsAndDeletes() throws Exception {
		NewsManagerApplication app = TestApp.loaded();
		// Channel 12 holds ids 11 to 20. With three rows and an offset of 0, the call gives 11,
		// 12, 13, and an offset of 2 skips 11 and 12 to give 13, 14, 15.
		app.loadListNewsBookMark(0, 12, 3, 0);
		assertEquals(list(11L, 12L, 13L), ids(app.getBookmarkNews()));
		app.loadListNewsBookMark(0, 12, 3, 2);
		assertEquals(list(13L, 14L, 15L), ids(app.getBookmarkNews()));
		// A count of 0 puts no limit on the rows, so an offset of 8 skips 11 to 18 and leaves only
		// 19 and 20.
		app.loadListNewsBookMark(0, 12, 0, 8);
		assertEquals(list(19L, 20L), ids(app.getBookmarkNews()));
		// The multi variant takes the channel as a string and fills a separate list; channel 13
		// starts at id 21.
		app.loadListNewsBookMarkMulti(0, "13", 2, 0);
		assertEquals(list(21L, 22L), ids(app.getBookmarkNewsMulti()));
		News n = app.detailLocalData(5);
		assertEquals("Batik Designers Turn to Digital Looms", n.getTitle());
		assertEquals(11, n.getChannel_id());
		assertEquals("http://www.news-portal.example/read/2026/12/10/batik-designers-turn-to-digital-looms", n.getUrl().toString());
		assertTrue(n.getContent().startsWith("<p>Pekalongan workshops"));
		// The title is found with flag 0 but not with flag 1 until addBookmarkNews stores the
		// article again under flag 1.
		assertTrue(app.selectBookmarkNews(n.getTitle(), 0));
		assertFalse(app.selectBookmarkNews(n.getTitle(), 1));
		app.addBookmarkNews(n, 1);
		assertTrue(app.selectBookmarkNews(n.getTitle(), 1));
		// Channel 0 means every channel, so the flag 1 list is just the article added above, id 5.
		app.loadListNewsBookMark(1, 0, 0, 0);
		assertEquals(list(5L), ids(app.getBookmarkNews()));
		// otherArticle leaves out the id given last: channel 11 holds ids 1 to 10, so id 5 is
		// missing, and an offset of 7 into those nine rows leaves 9 and 10.
		app.otherArticle(0, 11, 0, 0, 5);
		assertEquals(list(1L, 2L, 3L, 4L, 6L, 7L, 8L, 9L, 10L), ids(app.getBookmarkNews()));
		app.otherArticle(0, 11, 0, 7, 5);
		assertEquals(list(9L, 10L), ids(app.getBookmarkNews()));
		app.otherArticle(1, 0, 0, 0, 1);
		assertEquals(list(5L), ids(app.getBookmarkNews()));
		News added = n.copy();
		added.setTitle("Editor's Note");
		// A new title makes a new row, and it takes the next id after the 50 loaded rows, 51,
		// while keeping channel 11 from the copy.
		app.addBookmarkNews(added, 0);
		assertEquals(51, added.getId());
		assertTrue(app.selectBookmarkNews("Editor's Note", 0));
		// Deleting n removes id 5, and the checked delete removes 1 and 2, so channel 11 keeps 3,
		// 4, 6 to 10 and the added 51.
		app.deleteBookmarkNews(n);
		app.deleteCheckedBookmarkNews(new Long[] {1L, 2L});
		app.loadListNewsBookMark(0, 11, 0, 0);
		assertEquals(list(3L, 4L, 6L, 7L, 8L, 9L, 10L, 51L), ids(app.getBookmarkNews()));
		app.deleteAllBookmarkNews();
		app.loadListNewsBookMark(0, 0, 0, 0);
		assertEquals(0, app.getBookmarkNews().size());
	}
}
