/*
 * Holds the feed URL for a news parser and fetches the feed over HTTP GET with basic credentials.
 * The constructor checks the URL once. Each getInputStream() call then opens a fresh client and
 * request and hands the response body to a subclass to parse. Checked I/O errors are rethrown
 * unchecked.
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

public abstract class BaseFeedParser implements FeedParser {

  // names of the XML tags
	  static final String CHANNEL_ID = "channel";
	  /**
	   * Package-private tag names that subclasses in this package build their element paths from.
	   */
	  static final String ARTICLE = "article";
	  static final String TITLE = "title";
	  static final String DESCRIPTION = "description";
	  static final String IMAGE = "thumbnail";
	  static final String ORIGINAL_FILENAME = "image_hc";
	  static final String BODY = "body";
	  static final String DATE_PUBLISHED = "datetime_published";
	  static final String PUBLISHED = "published";
	  static final String URL = "url";
  
  private final URL feedUrl;
  private static final String Username = "YOUR_USERNAME";
  private static final String Password = "YOUR_PASSWORD";

  /**
   * A malformed URL fails here, at construction, as a RuntimeException, so no parser holds an
   * invalid feed address.
   */
  protected BaseFeedParser(String feedUrl){
	  try {
		  this.feedUrl = new URL(feedUrl);
		  
		
	} catch (MalformedURLException e) {
		throw new RuntimeException(e);
	}
    
  }

  protected InputStream getInputStream() {
    try {
    	DefaultHttpClient http = new DefaultHttpClient();               
    	UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(Username, Password);
    	
    	BasicCredentialsProvider cp = new BasicCredentialsProvider();
        // Offered only to the feed's own host and port.
        cp.setCredentials(new AuthScope(feedUrl.getHost(), feedUrl.getPort()), credentials);
        http.setCredentialsProvider(cp);
    	
    	URI uri = null;
    	try {
    		uri = new URI(feedUrl.toString());
    	} catch (URISyntaxException e) {
    		e.printStackTrace();
    	}
    	// The content stream is returned unread; the caller does the reading.
    	HttpResponse res=http.execute(new HttpGet(uri)); 
    	return res.getEntity().getContent();
		
	} catch (IOException e) {
		throw new RuntimeException(e);
	}
  }
}
