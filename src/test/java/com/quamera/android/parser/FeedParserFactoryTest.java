/*
 * Tests for the parsers that FeedParserFactory builds: comment feed items, a category load through
 * the static feedUrl, and, with feeds served from a temp folder, values left over from the
 * previous item. They also check that a bad version code makes the status parse fail.
 */
package com.quamera.android.parser;

import com.quamera.android.TestApp;
import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.object.AppStatus;
import com.quamera.android.object.Comment;
import com.quamera.android.object.News;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubsite.StubSite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class FeedParserFactoryTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void commentFeedGivesOneCommentPerItem() throws Exception {
		TestApp.start();
		// The feed on W has two items, and the second is read field by field.
		ArrayList<Comment> l = FeedParserFactory.getComment("http://www.news-portal.example/api/comment/feed.xml").parse();
		assertEquals(2, l.size());
		Comment c = l.get(1);
		assertEquals("Budi Santoso|http://www.placeholder.example/avatar.png|Semoga ada lanjutan liputannya minggu depan.|2026-12-15 21:40:00",
				c.getAuthor() + "|" + c.getAvatar() + "|" + c.getMessage() + "|" + c.getDate());
	}

	@Test
	public void getParserReadsFeedUrl() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// feedUrl is static and shared across tests, so it is put back in finally even if the load
		// throws.
		String old = FeedParserFactory.feedUrl;
		FeedParserFactory.feedUrl = "http://feeds.example/subscribe/xml/13";
		try {
			app.load_xml_category_news("");
		} finally {
			FeedParserFactory.feedUrl = old;
		}
		// The empty argument still loads from the feedUrl set above: ten articles, the last of
		// them on channel 13.
		assertEquals(10, app.get_category_news().size());
		assertEquals(13, app.get_category_news().get(9).getChannel_id());
	}

	@Test
	public void parsersCarrySharedValuesAndFailOnBadCode() throws Exception {
		TestApp.start();
		// The temp root serves as the site folder, and put writes each feed under its
		// feeds.example subfolder.
		StubSite site = StubSite.start(tmp.getRoot(), 0);
		try {
			String u = "http://feeds.example:" + site.port() + "/";
			put("n", "<news><article><channel>12</channel><title>One</title><description>D</description>"
					+ "<thumbnail>http://feeds.example/t.png</thumbnail></article>"
					+ "<article><title>Two</title><thumbnail></thumbnail><image_hc/></article></news>");
			News n = FeedParserFactory.getUrl(u + "n").parse().get(1);
			assertEquals("Two|12|D|http://www.placeholder.example|http://www.placeholder.example",
					n.getTitle() + "|" + n.getChannel_id() + "|" + n.getDescription() + "|" + n.getImageThumbUrl() + "|" + n.getImageOriginal());

			put("c", "<comment><item><author>A</author><avatar>http://x.example/a.png</avatar></item><item><author>B</author></item></comment>");
			// Item B has no avatar of its own and keeps A's.
			assertEquals("http://x.example/a.png", FeedParserFactory.getComment(u + "c").parse().get(1).getAvatar());

			// app and package reach only the versions that close after them
			put("s", "<package><version><name>0.9</name><code>1</code></version><app>I</app><package>p</package>"
					+ "<version><code>2</code></version></package>");
			ArrayList<AppStatus> s = FeedParserFactory.getStatus(u + "s").parse();
			// The first version closes before app and package are read, so its app name stays
			// null; the second takes name 0.9 from the first and code 2 from its own tag.
			assertNull(s.get(0).getApp_name());
			AppStatus v = s.get(1);
			assertEquals("I|p|0.9|2", v.getApp_name() + "|" + v.getPackage_name() + "|" + v.getVersion_name() + "|" + v.getVersion_number());

			put("b", "<package><version><name>1.0</name><code>1</code></version><version><code>x</code></version></package>");
			try {
				FeedParserFactory.getStatus(u + "b").parse();
				fail();
			} catch (RuntimeException e) {
				assertTrue(e.getCause() instanceof NumberFormatException);
			}
		} finally {
			site.stop();
		}
	}

	void put(String name, String xml) throws Exception {
		// The feeds.example folder matches the host in u, which is where the site looks up each
		// request.
		File f = new File(tmp.getRoot(), "feeds.example/" + name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), xml.getBytes("UTF-8"));
	}
}
