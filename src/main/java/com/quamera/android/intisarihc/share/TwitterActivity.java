/*
 * Lets the user write and post a tweet about an article, authorizing with Twitter first when
 * needed. Without authorization, a worker thread fetches the authorization URL and the WebView
 * loads it. The WebViewClient then detects the OAuth callback, marks the app authorized, and
 * either starts sharing or finishes. When already authorized, a "sharing" value of "1" logs out
 * and finishes; otherwise the tweet form appears at once. Sharing shortens the article URL with
 * Bitly on a worker thread, fills the form, and posts through PostStatusShare, which reports back
 * via tweetPosting and tweetPost.
 */
package com.quamera.android.intisarihc.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.intisarihc.R;
import com.quamera.android.task.PostStatusResponder;
import com.quamera.android.task.PostStatusShare;
import com.localytics.android.LocalyticsSession;
import com.rosaloves.bitlyj.Bitly;
import com.rosaloves.bitlyj.Url;

import twitter4j.Status;
import twitter4j.Twitter;

public class TwitterActivity extends Activity implements PostStatusResponder {
	private String aurl;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted from
	 * worker threads run on the UI thread.
	 */
	private Handler handler = new Handler();
	private NewsManagerApplication app;
	ProgressDialog progressDialog;
	private String shorten_url;
	private RelativeLayout tweet_wraper;
	private TextView tweet_count;
	private TextView tweet_status;
	private Twitter twitter;
	private WebView webview;
	
	private Intent getData;
	
	//For GA
	private Context cxt;
	
	private GoogleAnalyticsTracker tracker;
	
	private LocalyticsSession localyticsSession; 

	private Runnable finish_get_auth = new Runnable() {
		public void run() {
			webview.loadUrl(aurl);
		}
	};

	private WebViewClient webviewclient = new WebViewClient() {
		private Runnable finish_authorize = new Runnable() {
			public void run() {
				// "0" means post after login; any other value means login only.
				if(getData.getStringExtra("sharing").equals("0")) {
            		share_twitter();
            	}
            	else {
            		app.authorized();
            		finish();
            	}

			}
		};
		
		public void onLoadResource(WebView view, String url) {
			Uri uri = Uri.parse(url);

			// The OAuth callback redirects to this host
			if ("www.news-portal.example".equals(uri.getHost())) {
				String token = uri.getQueryParameter("oauth_token");
				
				// Only a callback carrying oauth_token switches to the tweet form; other loads on
				// that host are ignored and not passed to the superclass.
				if (token!=null) {
					webview.setVisibility(View.GONE);
					tweet_wraper.setVisibility(View.VISIBLE);
					
					Thread t = new Thread() {
						public void run() {
							
							// Runs off the UI thread, and the result handling is then posted back.
							app.authorized();
		            		
							handler.post(finish_authorize);	
						}
					};
					
					t.start();
				}
			} else {
				super.onLoadResource(view, url);
			}
		}
		
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			setProgressBarIndeterminateVisibility(false);
			setTitle("Twitter");
		};
		
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			setProgressBarIndeterminateVisibility(true);
			setTitle("Loading...");
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		localyticsSession = new LocalyticsSession(this.getApplicationContext(), getString(R.string.localytic_id));
		
		cxt = this;
		
		getData = this.getIntent();
		
		app = (NewsManagerApplication) getApplication();
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setTwitter(app.getTwitter());
		
		setContentView(R.layout.layout_twitter_oath);
		if (!app.isAuthorizeTwitter()) {
			// The posted finish_get_auth runs only after onCreate returns, so setUpView below has
			// assigned webview by then.
			beginAuthorize();
			setUpView();
		}

		else {
			// An already authorized user arriving with "1" is logged out instead of sharing.
			if(getData.getStringExtra("sharing").equals("1")) {
				app.unAuthorized();
				finish();
			}
			else {
				setUpView();
				webview.setVisibility(View.GONE);
				tweet_wraper.setVisibility(View.VISIBLE);
				share_twitter();
			}
		}
		
		//Do localytics
		localyticsSession.open(); // open the session
	    localyticsSession.tagScreen(getResources().getString(R.string.localityc_event_share_twitter)+", url "+getData.getStringExtra("url"));
	    localyticsSession.upload();
	    
		tracker = GoogleAnalyticsTracker.getInstance();
        tracker.start(getString(R.string.google_id), cxt);
        tracker.trackPageView(getResources().getString(R.string.analityc_event_share_twitter)+getData.getStringExtra("url"));
        tracker.dispatch();
	}

	/**
	 * aurl is written on the worker thread and read only in finish_get_auth after the post.
	 */
	public void beginAuthorize() {
		Thread t = new Thread() {
			public void run() {
				aurl = app.beginAuthorization();
				handler.post(finish_get_auth);
			}
		};
		
		t.start();
	}

	protected void onResume() {
		super.onResume();
	}
	
	private class ShortenThread extends Thread {
		
		public void run() {
			try {
				// Network call off the UI thread. On any exception the screen says so and closes.
				Url url = Bitly.as(getString(R.string.username_bitly), getString(R.string.apikey_bitly))
						.call(Bitly.shorten(getData.getStringExtra("url")));

				// The ShortenRunnable constructor runs on this worker thread, so a failure reading
				// the short URL also lands in the catch below.
				Runnable finish_get_shorten_url = new ShortenRunnable(url);
				handler.post(finish_get_shorten_url);
				
			} catch (Exception e) {
				e.printStackTrace();
				handler.post(new Runnable() {
					public void run() {
						Toast.makeText(cxt, "Failed to shorten article url", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}
		}
		
	}
	
	private class ShortenRunnable implements Runnable {
		
		private ShortenRunnable(Url url) {
			shorten_url = url.getShortUrl().toString();
		}
		
		public void run() {
			
			String s = getData.getStringExtra("title") + " - " + shorten_url +" /via @dailynewsapp" ;
			// Example: a 5-character title, " - ", a 20-character short URL and the 19-character
			// suffix give 47 characters, so 93 left; the count can go negative.
			int count_left = 140 - s.length();
			
			tweet_count.setText(String.valueOf(count_left) + " left");
			tweet_status.setText(s);
			tweet_status.addTextChangedListener(new TextWatcher() {

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
					int count_left = 140 - s.length();
					tweet_count.setText(String.valueOf(count_left) + " left");
				}

				public void afterTextChanged(Editable s) {}
			});

			Button tweet_button = (Button) findViewById(R.id.tweet_button);
			tweet_button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					postValidOrWarn();
				}
			});
		}
	}

	public void share_twitter() {
		// Must be looked up before ShortenRunnable runs, because that runnable writes to it.
		tweet_count = (TextView) findViewById(R.id.tweet_count);
		
		Thread t = new ShortenThread();
		t.start();

	}

	protected void postValidOrWarn() {
		String content = tweet_status.getText().toString();
		int validateLenght = content.length();
		// Rejects text over 140 characters and empty text; anything else is posted.
		if(validateLenght > 140) {
			Toast.makeText(cxt, "Status cannot be more than 140 char", Toast.LENGTH_SHORT).show();
		}
		else if(validateLenght == 0) {
			Toast.makeText(cxt, "Status cannot be empty", Toast.LENGTH_SHORT).show();
		}
		else {
			shareThisStatus();
		}
	}
	
	protected void shareThisStatus() {
		new PostStatusShare(this, app.getTwitter()).execute(tweet_status.getText().toString());
	}

	public void tweetPost(Status tweet) {
		//Do localytics
		localyticsSession.tagEvent(getResources().getString(R.string.localityc_event_share_twitter)+getData.getStringExtra("url"));
		
		// Expects tweetPosting to have created the dialog first; the event above is tagged before
		// the outcome is known, so failed posts are logged too.
		progressDialog.dismiss();
		if (tweet == null) {
			Toast.makeText(cxt, "Failed to share article", Toast.LENGTH_SHORT).show();
			// On failure the screen stays open so the user can try again.
			return;
		}
		
		Toast.makeText(cxt, "Success shared article", Toast.LENGTH_SHORT).show();
		
		this.finish();
	}

	public void tweetPosting() {
		progressDialog = ProgressDialog.show(this, null, "Loading...");
	}

	private void setUpView() {
		webview = (WebView) findViewById(R.id.webview);
		webview.setWebViewClient(webviewclient);

		tweet_status = (TextView) findViewById(R.id.tweet_status);
		tweet_wraper = (RelativeLayout) findViewById(R.id.tweet_wraper);
	}

	public void setTwitter(Twitter t) {
		twitter = t;
	}

	public Twitter getTwitter() {
		return twitter;
	}
}
