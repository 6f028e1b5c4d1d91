/*
 * Holds the comment feed URL and fetches it over HTTP GET with basic credentials. The constructor
 * validates the URL once. Each getInputStream() call then issues a new request and returns its
 * body for a subclass to parse against the tag names below. Failures are rethrown as
 * RuntimeException.
 */
package com.quamera.android.parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class BaseFeedParserComment implements FeedParserComment {

  // names of the XML tags
	  static final String ROOT = "comment";
	  /**
	   * Tag names for the comment feed, package-private so subclasses in this package can build
	   * element paths from them.
	   */
	  static final String ITEM = "item";
	  static final String AUTHOR = "author";
	  static final String AVATAR = "avatar";
	  static final String MESSAGE = "message";
	  static final String START_DATE = "date";
  
  private final URL feedUrl;
  private static final String Username = "YOUR_USERNAME";
  private static final String Password = "YOUR_PASSWORD";

  /**
   * A malformed URL throws a RuntimeException here rather than on the first fetch.
   */
  protected BaseFeedParserComment(String feedUrl){
	  try {
		  this.feedUrl = new URL(feedUrl);
		  
		
	} catch (MalformedURLException e) {
		throw new RuntimeException(e);
	}
    
  }

  /**
   * Builds a new client on every call and offers credentials to the feed's host only; the caller
   * closes the stream.
   */
  protected InputStream getInputStream() {
    try {
    	DefaultHttpClient http = new DefaultHttpClient();               
    	UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(Username, Password);
    	
    	BasicCredentialsProvider cp = new BasicCredentialsProvider();
        // getPort() is -1 when the URL names no port, which AuthScope takes as any port on that
        // host.
        cp.setCredentials(new AuthScope(feedUrl.getHost(), feedUrl.getPort()), credentials);
        http.setCredentialsProvider(cp);
    	
    	URI uri = null;
    	try {
    		uri = new URI(feedUrl.toString());
    	} catch (URISyntaxException e) {
    		e.printStackTrace();
    	}
    	HttpResponse res=http.execute(new HttpGet(uri)); 
    	return res.getEntity().getContent();
		
	} catch (IOException e) {
		throw new RuntimeException(e);
	}
  }
}
