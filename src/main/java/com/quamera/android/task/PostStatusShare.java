/*
 * Posts a single status update through twitter4j on a worker thread. The responder's tweetPosting
 * runs before the update starts and tweetPost runs with its result afterwards, both on the UI
 * thread.
 */
package com.quamera.android.task;

import android.os.AsyncTask;

import twitter4j.Twitter;
import twitter4j.TwitterException;

public class PostStatusShare extends AsyncTask<String, Void, twitter4j.Status>{
	
	private PostStatusResponder responder;
	private Twitter twitter;
	
	public PostStatusShare(PostStatusResponder responder, Twitter twitter) {
		this.twitter = twitter;
		this.responder = responder;
	}
	
	@Override
	protected twitter4j.Status doInBackground(String... params) {
		
		// Only the first parameter is posted; any further strings are ignored, and calling execute
		// with none throws.
		String status = params[0];
		try {
			return twitter.updateStatus(status);
		} catch (TwitterException e) {
			// A failed update reaches tweetPost as null.
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
    protected void onPostExecute(twitter4j.Status result) {
        super.onPostExecute(result);
       responder.tweetPost(result);
    }
    
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		responder.tweetPosting();
	}

}
