/*
 * Builds a new parser on every call, bound to the URL it is given. getParser() reads the public
 * feedUrl field at call time, so reassigning it changes later parsers. The banner and status
 * parsers pass the URL to base constructors that throw RuntimeException when it is malformed.
 */
package com.quamera.android.parser;

/**
 * Factory class that returns FeedParser objects.
 */
public abstract class FeedParserFactory {
	public static String feedUrl = "http://feeds.example/subscribe/xml/";
	public static final FeedParser getParser() {
	    return new AndroidSaxFeedParser(feedUrl);
	}
  public static final FeedParser getUrl(String url) {
    return new AndroidSaxFeedParser(url);
  }

  public static final FeedParserBanner getUrlBanner(String urls) {
    return new AndroidSaxFeedParserBanner(urls);
  }

  public static final FeedParserComment getComment(String urls) {
    return new AndroidSaxFeedParserComment(urls);
  }

  public static final FeedParserStatus getStatus(String urls) {
    return new AndroidSaxFeedParserStatus(urls);
  }

}
