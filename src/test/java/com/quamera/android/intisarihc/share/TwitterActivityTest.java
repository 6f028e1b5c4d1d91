/*
 * Tests for TwitterActivity with StubSite answering sign-in, URL shortening and posting. signIn
 * plays the browser's part by giving the WebView client the redirect that follows the sign-in
 * page, and composed waits for the status text to fill. The tests cover composing and posting, the
 * 140-char limit, failures in shortening and posting, and sign-in only with sharing "1", which
 * ends by clearing the token.
 */
package com.quamera.android.intisarihc.share;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quamera.android.TestApp;
import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.intisarihc.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubsite.StubSite;
import twitter4j.http.AccessToken;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TwitterActivityTest {
	static final String TITLE = "Jakarta Startups Bet on Local Cloud";

	/**
	 * Every share test starts from this send intent of type text/intisari; sharing "0" composes a
	 * post and "1" only deals with sign-in.
	 */
	static Intent share(String sharing) {
		return new Intent(Intent.ACTION_SEND).setType("text/intisari").setClassName("com.quamera.android.intisarihc", TwitterActivity.class.getName())
				.putExtra("sharing", sharing).putExtra("title", TITLE).putExtra("desc", "Three young Jakarta companies")
				.putExtra("url", "http://www.news-portal.example/read/2026/12/16/jakarta-startups-bet-on-local-cloud")
				.putExtra("image", "http://feeds.example/images/i11.png");
	}

	/** Signs in as the browser would: opens the loaded sign-in page and hands its redirect to the WebView's client. */
	public static void signIn(Activity a) throws Exception {
		final WebView web = (WebView) a.findViewById(R.id.webview);
		TestApp.until(() -> shadowOf(web).getLastLoadedUrl() != null);
		HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		// Redirects are not followed, so the 302 stays visible and its Location header is the
		// callback handed to the client.
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		shadowOf(web).getWebViewClient().onLoadResource(web, c.getHeaderField("Location"));
	}

	static TextView view(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	static void composed(final Activity a) throws Exception {
		TestApp.until(() -> view(a, R.id.tweet_status).length() > 0);
	}

	@Test
	public void signsInAndTweetsArticleWithShortUrl() throws Exception {
		TestApp.start();
		StubSite.shared().reset();
		TwitterActivity a = TestApp.launch(TwitterActivity.class, share("0"));
		signIn(a);
		composed(a);
		String s = view(a, R.id.tweet_status).getText().toString();
		// The composed status is the title, a bit.ly link and the via suffix.
		assertTrue(s, s.matches(TITLE + " - http://bit\\.ly/\\w+ /via @dailynewsapp"));
		// The counter shows what is left of 140 after the composed text, so a longer status gives
		// a smaller number.
		assertEquals((140 - s.length()) + " left", view(a, R.id.tweet_count).getText().toString());
		a.findViewById(R.id.tweet_button).performClick();
		TestApp.until(a::isFinishing);
		assertEquals("Success shared article", ShadowToast.getTextOfLatestToast());
		List<StubSite.Tweet> t = StubSite.shared().tweets();
		assertEquals(s, t.get(t.size() - 1).text);
	}

	@Test
	public void signedInComposesAtOnceAndTweetRefusesEmptyOrOver140() throws Exception {
		NewsManagerApplication app = TestApp.start();
		StubSite.shared().reset();
		// A first launch with "1" signs in, so the later launch with "0" finds a token and
		// composes at once without signing in.
		signIn(TestApp.launch(TwitterActivity.class, share("1")));
		TestApp.until(app::isAuthorizeTwitter);
		TwitterActivity a = TestApp.launch(TwitterActivity.class, share("0"));
		composed(a);
		TextView status = view(a, R.id.tweet_status);
		status.setText("");
		// An empty status leaves all 140 chars, and 141 chars give "-1 left"; both are refused
		// with a toast and the activity stays open.
		assertEquals("140 left", view(a, R.id.tweet_count).getText().toString());
		a.findViewById(R.id.tweet_button).performClick();
		assertEquals("Status cannot be empty", ShadowToast.getTextOfLatestToast());
		status.setText(new String(new char[141]).replace('\0', 'x'));
		assertEquals("-1 left", view(a, R.id.tweet_count).getText().toString());
		a.findViewById(R.id.tweet_button).performClick();
		assertEquals("Status cannot be more than 140 char", ShadowToast.getTextOfLatestToast());
		// Exactly 140 chars is accepted and posted whole.
		status.setText(status.getText().subSequence(0, 140));
		a.findViewById(R.id.tweet_button).performClick();
		TestApp.until(a::isFinishing);
		assertEquals(1, StubSite.shared().tweets().size());
		assertEquals(140, StubSite.shared().tweets().get(0).text.length());
	}

	@Test
	public void failedShortenClosesAndFailedTweetStaysSayingSo() throws Exception {
		NewsManagerApplication app = TestApp.start();
		// signed in with a token that the service does not know
		new OathHelper(app).storeAccessToken(new AccessToken(StubSite.USER_ID + "-unknown", "secret"));
		app.setTwitterAuth();
		// bit.ly refuses a url that is not one
		TwitterActivity a = TestApp.launch(TwitterActivity.class, share("0").putExtra("url", "read/2026"));
		TestApp.until(a::isFinishing);
		assertEquals("Failed to shorten article url", ShadowToast.getTextOfLatestToast());
		a = TestApp.launch(TwitterActivity.class, share("0"));
		composed(a);
		a.findViewById(R.id.tweet_button).performClick();
		TestApp.until(() -> "Failed to share article".equals(ShadowToast.getTextOfLatestToast()));
		// A failed post leaves the activity open, so the text can be sent again.
		assertFalse(a.isFinishing());
	}

	@Test
	public void sharingOneOnlySignsInThenSignsOut() throws Exception {
		NewsManagerApplication app = TestApp.start();
		TwitterActivity a = TestApp.launch(TwitterActivity.class, share("1"));
		signIn(a);
		TestApp.until(a::isFinishing);
		// Sharing "1" closes as soon as the token is stored, without composing a status.
		assertEquals(0, view(a, R.id.tweet_status).length());
		app.setTwitterAuth();
		assertTrue(app.isAuthorizeTwitter());
		// The token saved under "auth_key" in "app_prefs" begins with the site's user id and a
		// dash.
		assertTrue(app.getSharedPreferences("app_prefs", 0).getString("auth_key", "").startsWith(StubSite.USER_ID + "-"));
		// A second "1" launch while signed in closes at once and removes the token.
		assertTrue(TestApp.launch(TwitterActivity.class, share("1")).isFinishing());
		assertFalse(new OathHelper(app).hasAccessToken());
	}
}
