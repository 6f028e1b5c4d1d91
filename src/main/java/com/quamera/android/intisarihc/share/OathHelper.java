/*
 * Holds the Twitter OAuth credentials for a Twitter client. The constructor reads the consumer key
 * and secret from the raw properties resource oath, and the access token from private shared
 * preferences, so configureUrlTwitter can apply both at once. storeAccessToken and
 * unstoreAccessToken update the preferences and the in-memory token together. hasAccessToken
 * reports only that in-memory token.
 */
package com.quamera.android.intisarihc.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamera.android.intisarihc.R;

import java.io.InputStream;
import java.util.Properties;

import twitter4j.Twitter;
import twitter4j.http.AccessToken;

public class OathHelper {
	
	private static final String AUTH_SECRETKEY = "auth_secret_key";
	private static final String AUTH_KEY = "auth_key";
	private static final String APPLICATION_PREFERENCES = "app_prefs";
	private SharedPreferences prefs;
	private AccessToken accessToken;
	private String consumerSecretKey;
	private String consumerKey;
	private Context context;
	
	//Constructor
	public OathHelper(Context c) {
		context = c;
		prefs = context.getSharedPreferences(APPLICATION_PREFERENCES, Context.MODE_PRIVATE);
		
		// A resource that cannot be read makes the constructor throw a RuntimeException; a missing
		// property just leaves that key null.
		loadConsumerKey();
		accessToken = loadAccessToken();
	}
	
	
  /**
   * Configures the Twitter client to be authorized using OAuth.
   */
  public void configureUrlTwitter(Twitter twitter) {
	    twitter.setOAuthConsumer(consumerKey, consumerSecretKey);
	    // Passes the token as held, which is null until one is loaded or stored.
	    twitter.setOAuthAccessToken(accessToken);
  }
	
  
  private void loadConsumerKey() {
		try {
			Properties props = new Properties();
			InputStream is = context.getResources().openRawResource(R.raw.oath);
			props.load(is);
			is.close();
			
			setConsumerKey((String)props.get("consumer_key"));
			setConsumerSecretKey((String)props.get("consumer_secret_key"));
		}
		catch(Exception e) {
			throw new RuntimeException("Unable to load consumer key and consumer secret key", e);
		}
	}
  
  
  public boolean hasAccessToken() {
	  return accessToken != null;
  }
  
  public void setConsumerKey(String ck) {
	  consumerKey = ck;
  }
  
  public String getConsumerKey() {
	  return consumerKey;
  }
  
  public void setConsumerSecretKey(String tokenKey) {
	  consumerSecretKey = tokenKey;
  }
  
  public String getConsumerSecretKey() {
	  return consumerSecretKey;
  }
 
  public void storeAccessToken(AccessToken accessToken) {
	  SharedPreferences.Editor editor = prefs.edit();
	    editor.putString(AUTH_KEY, accessToken.getToken());
	    editor.putString(AUTH_SECRETKEY, accessToken.getTokenSecret());
	    // commit writes synchronously before the in-memory token is replaced.
	    editor.commit();
	    
	    this.accessToken = accessToken;
  }
  
  
  private AccessToken loadAccessToken(){
	  String token = prefs.getString(AUTH_KEY, null);
	  String tokenSecret = prefs.getString(AUTH_SECRETKEY, null);
	   
	  // A half-written pair, with only one value present, counts as no token.
	  if (token != null && tokenSecret != null) {
	    return new AccessToken(token, tokenSecret);
	  } else {
	    return null;
	  }
  }
  
  public void unstoreAccessToken() {
	  SharedPreferences.Editor editor = prefs.edit();
	  // Writing null removes the key, so a later loadAccessToken returns null.
	  editor.putString(AUTH_KEY, null);
	  editor.putString(AUTH_SECRETKEY,null);
	  editor.commit();
	  
	  accessToken = null;
  }
}
