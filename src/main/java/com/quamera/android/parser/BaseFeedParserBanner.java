/*
 * Holds the banner feed URL and fetches it over HTTP GET with basic credentials for
 * AndroidSaxFeedParserBanner to parse. The constructor checks the URL once. Each getInputStream()
 * call opens a new client and request and returns the response body. I/O errors are rethrown as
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

public abstract class BaseFeedParserBanner implements FeedParserBanner {

  // names of the XML tags
	  static final String ROOT = "ads";
	  /**
	   * ARTICLE names the per-banner element, channel here, and URL names the landing_page tag;
	   * the parser matches on these strings, so changing one changes which tags are read.
	   */
	  static final String ARTICLE = "channel";
	  static final String TITLE = "title";
	  static final String START_DATE = "start_date";
	  static final String END_DATE = "end_date";
	  static final String IMAGES = "images";
	  /**
	   * RESOLUTION is looked up only inside IMAGES, not as a direct child of the entry.
	   */
	  static final String RESOLUTION= "AllAll";
	  static final String URL = "landing_page";
	   static final String CHANNEL_POSITION = "channel_position";
	   static final String DETAIL_POSITION = "detail_position";
  
  private final URL feedUrl;
  private static final String Username = "YOUR_USERNAME";
  private static final String Password = "YOUR_PASSWORD";

  protected BaseFeedParserBanner(String feedUrl){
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
        // With no explicit port getPort() is -1, which AuthScope treats as any port on that host.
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
