package com.quamera.android.task;

import twitter4j.Status;

/**
 * Callbacks for PostStatusShare, both run on the UI thread: tweetPosting first, then tweetPost,
 * with null when the update failed.
 */
public interface PostStatusResponder {

	public void tweetPosting();
	public void tweetPost (Status result);
}
