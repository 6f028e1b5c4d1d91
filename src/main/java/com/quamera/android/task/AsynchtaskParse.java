/*
 * Fetches the banner feed and then each URL passed in on a worker thread. After every load it
 * stores new items in the database, keyed by title, and on the UI thread tells the responder that
 * parsing is finished.
 */
package com.quamera.android.task;

import android.os.AsyncTask;

import com.facebook.android.R;
import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.object.News;

import java.util.ArrayList;

public class AsynchtaskParse extends AsyncTask<String, Void, ArrayList<News>> {

	private NewsManagerApplication app;
	private AsynchtaskParseResponder responder;

	public AsynchtaskParse(NewsManagerApplication app, AsynchtaskParseResponder responder) {
		
		this.app = app;
		this.responder = responder;
	}

	public void setResponder(AsynchtaskParseResponder responder) {
		this.responder = responder;
	}

	@Override
	protected ArrayList<News> doInBackground(String... url) {
		
		// get banner link
		app.load_xml_banner(app.getResources().getString(R.string.bannerurl));
		// load each feed url and store its news
		for (int i = 0; i < url.length; i++) {
			
			app.load_xml_news(url[i]);
			
			// Saving inside the loop stores each feed as soon as it loads. The value returned
			// after the loop is whatever get_xml_news holds after the last URL.
			save_to_database(app.get_xml_news());
		}
		return app.get_xml_news();
	}

	/*-------------- Method for store to database -----------------*/
	
	private void save_to_database(ArrayList<News> news) {

		for (News n : news) {
			// The title is the duplicate test, so items that share a title are stored once.
			if(app.selectBookmarkNews(n.getTitle().toString(), 0) == false) 
			{
				app.addBookmarkNews(n, 0);
			}
		}
	}

	@Override
	protected void onPostExecute(ArrayList<News> news) {

		// The parsed list is not passed on; the responder reads the news from the application, and
		// it must be set, or this line throws.
		responder.parsedXml();
	}
}
