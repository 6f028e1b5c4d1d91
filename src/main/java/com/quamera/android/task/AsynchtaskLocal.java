/*
 * Loads one page of stored news for a channel on a worker thread. doInBackground passes 0, the
 * channel, limit and offset to loadListNewsBookMark and returns the application's bookmark list,
 * which onPostExecute keeps. Until then get_list_news returns the empty list built in the
 * constructor.
 */
package com.quamera.android.task;

import android.os.AsyncTask;

import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.object.News;

import java.util.ArrayList;

public class AsynchtaskLocal extends AsyncTask<Integer, Integer, ArrayList<News>>{

	private NewsManagerApplication app;
	private ArrayList<News> result;
	private int limit;
	private int offset;
	
	public AsynchtaskLocal(NewsManagerApplication app,int limit,int offset) {

		this.app = app;
		this.limit = limit;
		this.offset = offset;
		result = new ArrayList<News>();
	}

	@Override
	protected ArrayList<News> doInBackground(Integer... channel) {

		// Only the first channel argument is used, and calling execute with no arguments throws.
		app.loadListNewsBookMark(0, channel[0], limit,offset);
		
		return app.getBookmarkNews();
	}

	@Override
	protected void onPostExecute(ArrayList<News> result) {

		this.result = result;
	}

	public ArrayList<News> get_list_news() {
		
		return result;
	}
}
