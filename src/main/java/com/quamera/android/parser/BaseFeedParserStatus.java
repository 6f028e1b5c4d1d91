/*
 * Holds the status feed URL and fetches it with a plain HTTP GET that sends no credentials,
 * returning the body for AndroidSaxFeedParserStatus. The constructor checks the URL once, and each
 * fetch uses a new client.
 */
package com.quamera.android.parser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class BaseFeedParserStatus implements FeedParserStatus {

  // names of the XML tags
	  static final String ROOT = "package";
	  static final String ITEM = "version";
	  static final String PACKAGE = "package";
	  static final String APP_NAME = "app";
	  static final String VERSION_NAME = "name";
	  static final String VERSION_CODE = "code";

  
  private final URL feedUrl;

  protected BaseFeedParserStatus(String feedUrl){
	  try {
		  this.feedUrl = new URL(feedUrl);
		  
		
	} catch (MalformedURLException e) {
		throw new RuntimeException(e);
	}
    
  }

  protected InputStream getInputStream() {
    try {
    	DefaultHttpClient http = new DefaultHttpClient();               
    	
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
