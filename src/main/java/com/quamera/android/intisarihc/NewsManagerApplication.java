/*
 * Keeps process-wide state for a news app in one Application subclass: a writable SQLite table of
 * saved news rows, lists filled from remote feeds, login and user data, and Twitter and Facebook
 * sharing objects. Loader methods replace a field with a fresh list and then fill it, and the
 * matching getter returns that field, so a caller must run the loader before the getter. Requests
 * made through connectToPHP leave the response body in result, which is read back with getResult.
 * onCreate must run first, because it reads the site URL, opens the database and builds the
 * sharing helpers.
 */
package com.quamera.android.intisarihc;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.quamera.android.db.NewsSqlLiteOpenHelper;
import com.quamera.android.image.ImageLoader;
import com.quamera.android.intisarihc.share.OathHelper;
import com.quamera.android.object.AppStatus;
import com.quamera.android.object.Banner;
import com.quamera.android.object.News;
import com.quamera.android.parser.FeedParser;
import com.quamera.android.parser.FeedParserBanner;
import com.quamera.android.parser.FeedParserFactory;
import com.quamera.android.parser.FeedParserStatus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.http.AccessToken;
import twitter4j.http.RequestToken;

/**
 * Application-wide state: local bookmark database, feeds, login and sharing helpers.
 */
public class NewsManagerApplication extends Application {
	
	
	private ImageLoader image_loader;
	/**
	 * Opened writable once in onCreate and shared by every bookmark query and write, all of which
	 * target the news table.
	 */
	public SQLiteDatabase database;
	
	/**
	 * Filled by loadListNewsBookMark, otherArticle and the insert path of addBookmarkNews. Each of
	 * them swaps in a new list, so a reference a caller kept earlier does not see later loads.
	 */
	public ArrayList<News> bookmarkNews;
	/**
	 * Filled only by loadListNewsBookMarkMulti and read through getBookmarkNewsMulti.
	 */
	public ArrayList<News> bookmarkNewsMulti; 
	public Facebook facebook;
	public ArrayList<ArrayList<News>> arraylistBookmarkNews;
	
	//intisari status
		private Boolean login;
		/**
		 * Stays null until check_online has run, so is_online can return null before that.
		 */
		private Boolean online;
		/**
		 * Form fields for a POST. createComment builds them right before connectToPHP reads them.
		 */
		private List<NameValuePair> send_values;
		private DefaultHttpClient httpClient;
		private HttpPost httpPost;
		private HttpEntity entity;
		private HttpResponse httpResponse;
		/**
		 * Body of the last connectToPHP call. It is reset to an empty string at the start of each
		 * call, so a failed request leaves it empty rather than stale.
		 */
		private String result;
		public static final String APP_ID = "YOUR_FACEBOOK_APP_ID"; 

		  private Twitter twitter;
		  /**
		   * Kept between beginAuthorization calls so the same authorization URL is returned each
		   * time. unAuthorized clears it.
		   */
		  private RequestToken currentReqToken;
		  private OathHelper oath;
		private Bundle params_user;
		
		//website
		private String website;

		
		private String back_from;
		private ArrayList<Banner> banner;
		
		//category news
		private ArrayList<News> category_news;
		
		private ArrayList<AppStatus> status;
		private ArrayList<News> detailnews;
		
		private ArrayList<News> news;
    @Override
    public void onCreate() {
        super.onCreate();
        
        // Read first because check_online and the comment, login, thumb and detail requests all
        // build their URLs on this base.
        website = getResources().getString(R.string.web_url);
        
        NewsSqlLiteOpenHelper db_helper = new NewsSqlLiteOpenHelper(this);
        // The handle stays open for the life of the process. Every query method below assumes it
        // is set.
        database = db_helper.getWritableDatabase();
              
        //intisari status
		login = false;
		// login starts false on every launch. Twitter authorization state is instead kept by the
		// OathHelper token.
		setTwitterAuth();
		setFacebook(new Facebook(APP_ID));
		arraylistBookmarkNews = new ArrayList<ArrayList<News>>();
    }
    
    
    /*intisari status*/
    public void setTwitterAuth() {
		// Builds a new helper and a fresh Twitter instance on each call, which is what lets
		// unAuthorized reset the client. configureUrlTwitter then prepares that instance through
		// the helper.
		this.oath = new OathHelper(this);
		this.twitter = new TwitterFactory().getInstance();
		oath.configureUrlTwitter(twitter);
	}
    
    public Twitter getTwitter(){
    	return twitter;
    }
    
	public boolean isAuthorizeTwitter(){
		// Depends only on the helper's token check, not on currentReqToken or the Twitter object.
		return this.oath.hasAccessToken();
	}
	
    /**
     * First step of the OAuth handshake: it fetches a request token once and returns the URL the
     * user must open. A TwitterException is only printed and null is returned, so callers must
     * handle null.
     */
    public String beginAuthorization() {
		String reqToken = null;
		try {
			// With a cached token no network call is made, and the same URL comes back.
			if(currentReqToken == null)
				currentReqToken = twitter.getOAuthRequestToken();
			
				reqToken = currentReqToken.getAuthorizationURL();

		} catch (TwitterException e) {
			e.printStackTrace();
		}
		return reqToken;
	}
    
    /**
     * Second step, to be called after the user approved the URL from beginAuthorization. Unlike
     * beginAuthorization, a failure here is rethrown as a RuntimeException, so the caller must
     * catch it.
     */
    public void authorized() {
    	try {
			AccessToken accessToken = twitter.getOAuthAccessToken();
			oath.storeAccessToken(accessToken);
			
		} catch (TwitterException e) {
			
			throw new RuntimeException("Unable to authorized user", e);
		}
	}
    
	public void unAuthorized(){
		// The request token is cleared before setTwitterAuth runs, so the next beginAuthorization
		// starts a new handshake. unstoreAccessToken must run before setTwitterAuth replaces oath,
		// or the old helper's token would be left in place.
		this.currentReqToken = null;
		this.oath.unstoreAccessToken();
		setTwitterAuth();
	}
    
    public void setFacebook(Facebook fb) {
		facebook = fb;
	}
    
    public Facebook getFacebook(){
    	return facebook;
    }
    
    //local database
    	//news
    		public void loadListNewsBookMark(int flag, int channel_id, int limit, int offset) {
    			// A zero flag, channel_id or limit means no filter. The WHERE text is built by
    			// concatenation, so flag 1 and channel 3 give news_flag = 1 AND news_channel_id =
    			// 3.
    			bookmarkNews = new ArrayList<News>();
    			String order_by = "news_publish_date DESC";
    			String where = "";
    			
    			if(flag != 0)
    				where += "news_flag = "+flag;
    			if(channel_id != 0) {
    				if(where != "")
    					where += " AND news_channel_id = "+channel_id;
    				else
    					where += "news_channel_id = "+channel_id;
    			}
    			
    			// A null limit returns all rows. With an offset, the limit takes SQLite's offset,
    			// count form: offset 20 with limit 10 gives 20, 10, and offset 20 with limit 0
    			// gives 20, Long.MAX_VALUE, which returns every row after the first twenty.
    			String query_limit = null;
    			
    			if(limit != 0)
    				query_limit = ""+limit;
    			if(offset != 0)
    				query_limit = offset+", "+(limit != 0 ? limit : Long.MAX_VALUE);
    				
    			// The column order here fixes the index each getter below uses: 0 id, 1 channel, 2
    			// title, 3 description, 4 thumbnail, 5 date, 6 original image name. Changing the
    			// array means changing the indexes too.
    			Cursor listCursor = database.query("news", new String[] { "news_id", "news_channel_id",
       				 "news_title", 
      				 "news_desc", 
      				 "news_thumb", 
       				 "news_date",
       				 "news_original_filename"}, 
       				 where, null, null, null,
       				 order_by, query_limit);
    			
    			listCursor.moveToFirst();
    			
    			// On an empty result, moveToFirst leaves the cursor after the last row, so this
    			// check skips the loop and bookmarkNews stays empty.
    			if (!listCursor.isAfterLast()) {
    			     do {
    			    	 long id = listCursor.getLong(0);
    				     String channel_id2   = listCursor.getString(1);
    				     String title = listCursor.getString(2);
    				     String desc = listCursor.getString(3);
    				     String image = listCursor.getString(4);
    				     String date = listCursor.getString(5);
    				     String image_original = listCursor.getString(6);
    				     
    				     News n = new News();
    				     n.setId(id);
    				     n.setChannel_id(channel_id2);
    				     n.setTitle(title);
    				     n.setDescription(desc);
    					 n.setImageThumbUrl(image);
    					 n.setDate(date);
    					 n.setImageOriginal(image_original);
    					 
    					 bookmarkNews.add(n);
    			     } while (listCursor.moveToNext());
    			}		 
    			listCursor.close();
    		}
    		
    		/**
    		 * Runs the same query as loadListNewsBookMark but takes the channel as text and fills
    		 * bookmarkNewsMulti instead.
    		 */
    		public void loadListNewsBookMarkMulti(int flag, String channel_id, int limit, int offset) {
    			bookmarkNewsMulti = new ArrayList<News>();
    			String order_by = "news_publish_date DESC";
    			String where = "";
    			
    			if(flag != 0)
    				where += "news_flag = "+flag;
    			if(channel_id != "") {
    				if(where != "")
    					where += " AND news_channel_id = "+channel_id;
    				else
    					where += "news_channel_id = "+channel_id;
    			}
    			
    			// An empty limit string is passed when limit is 0, and limit 5 becomes 5.
    			String query_limit = "";
    			
    			if(limit != 0)
    				query_limit = ""+limit;
    			
    			Cursor listCursor = database.query("news", new String[] { "news_id", "news_channel_id",
       				 "news_title", 
      				 "news_desc", 
      				 "news_thumb", 
       				 "news_date",
       				 "news_original_filename"}, 
       				 where, null, null, null,
       				 order_by, query_limit);
    			
    			listCursor.moveToFirst();
    			
    			if (!listCursor.isAfterLast()) {
    			     do {
    			    	 long id = listCursor.getLong(0);
    				     String channel_id2   = listCursor.getString(1);
    				     String title = listCursor.getString(2);
    				     String desc = listCursor.getString(3);
    				     String image = listCursor.getString(4);
    				     String date = listCursor.getString(5);
    				     String image_original = listCursor.getString(6);
    				     
    				     News n = new News();
    				     n.setId(id);
    				     n.setChannel_id(channel_id2);
    				     n.setTitle(title);
    				     n.setDescription(desc);
    					 n.setImageThumbUrl(image);
    					 n.setDate(date);
    					 n.setImageOriginal(image_original);
    					 
    					 bookmarkNewsMulti.add(n);
    			     } while (listCursor.moveToNext());
    			}		 
    			listCursor.close();
    		}

    		/**
    		 * Lists the rows other than article_id into bookmarkNews. The flag filter applies only
    		 * when flag is exactly 1, unlike loadListNewsBookMark, which filters on any non-zero
    		 * flag.
    		 */
    		public void otherArticle(int flag, int channel_id, int limit, int offset, int article_id){
    			bookmarkNews = new ArrayList<News>();
    			String order_by= "news_publish_date DESC";
    			String where = "";
    			
    			if(flag == 1)
    				where += "news_flag = "+flag;    			
    			if(channel_id != 0) {
    				if(where != "")
    					where += " AND news_channel_id = "+channel_id;
    				else
    					where += "news_channel_id = "+channel_id;
    			}
    			
    			// An article_id of 0 adds no exclusion. Channel 2 and article 15 with flag 0 give
    			// news_channel_id = 2 AND news_id != 15.
    			if(article_id != 0) {
    				if(where != "")
    					where += " AND news_id != "+article_id;
    				else
    					where += "news_id != "+article_id;
    			}
    			
    			String query_limit = null;
    			
    			if(limit != 0)
    				query_limit = ""+limit;
    			// Same limit and offset handling as in loadListNewsBookMark.
    			if(offset != 0)
    				query_limit = offset+", "+(limit != 0 ? limit : Long.MAX_VALUE);
    				
    			Cursor listCursor = database.query("news", new String[] { "news_id", "news_channel_id",
       				 "news_title", 
      				 "news_desc", 
      				 "news_thumb", 
       				 "news_date",
       				 "news_original_filename"}, 
       				 where, null, null, null,
       				 order_by, query_limit);
    			
    			listCursor.moveToFirst();
    			
    			if (!listCursor.isAfterLast()) {
    			     do {
    			    	 long id = listCursor.getLong(0);
    				     String channel_id2   = listCursor.getString(1);
    				     String title = listCursor.getString(2);
    				     String desc = listCursor.getString(3);
    				     String image = listCursor.getString(4);
    				     String date = listCursor.getString(5);
    				     String image_original = listCursor.getString(6);
    				     
    				     News n = new News();
    				     n.setId(id);
    				     n.setChannel_id(channel_id2);
    				     n.setTitle(title);
    				     n.setDescription(desc);
    					 n.setImageThumbUrl(image);
    					 n.setDate(date);
    					 n.setImageOriginal(image_original);
    					 
    					 bookmarkNews.add(n);
    			     } while (listCursor.moveToNext());
    			}		 
    			listCursor.close();
    		}
    		 /**
    		  * Flag 0 inserts a full new row with news_flag 0. Any other flag only rewrites
    		  * news_flag of the row whose id matches news.getId() and leaves every other column
    		  * unchanged.
    		  */
    		 public void addBookmarkNews(News news, int flag){
             	if(flag == 0){     	

             		// The insert path resets bookmarkNews to a one-element list holding the saved
             		// item, so any list loaded earlier is dropped.
             		bookmarkNews = new ArrayList<News>();
             		assert news != null;
             		
             		ContentValues  values = new ContentValues();
             		values.put("news_channel_id", news.getChannel_id()+"");
             		values.put("news_title", news.getTitle());
             		values.put("news_desc", news.getDescription());
             		// A missing image value is stored as an empty string rather than NULL, so
             		// readers get an empty string back for these columns.
             		if(news.getImageThumbUrl() == null)
             			values.put("news_thumb", "");
             		else
             			values.put("news_thumb", news.getImageThumbUrl().toString());
             		
             		if(news.getImageOriginal() == null)
             		
             			values.put("news_original_filename", "");
             		else
             			values.put("news_original_filename", news.getImageOriginal().toString());
             		
             		
             		values.put("news_content", news.getContent());
             		// getUrl must not be null here, because toString is called on it without the
             		// null check the image fields get.
             		values.put("news_url", news.getUrl().toString());
             		values.put("news_flag", flag);
             		values.put("news_date", news.getDate());
             		values.put("news_publish_date", news.getPublished_date());
             		
             		// insert returns the new row id, or -1 on failure. That value is written back
             		// into the News object, so later deletes and updates can find the row.
             		long id = database.insert("news", null, values);
             		news.setId(id);
             		
             		bookmarkNews.add(news);
             	}else{

    		 		assert news != null;
    		 		ContentValues  values = new ContentValues();
    		 		values.put("news_flag", flag);
    		 		
    		 		// The update matches on the id only, so the News object must carry an id from
    		 		// an earlier insert or query.
    		 		String where = "news_id = " + news.getId();
    		 		database.update("news", values, where, null);

             	}

             }

    		 public void deleteAllBookmarkNews(){
   	             // A null WHERE removes every row of the news table.
   	             database.delete("news", null, null);
   	         }
    		 public void deleteBookmarkNews(News news){
                  assert news != null;
                  
                  long id = news.getId();
                  // String.format builds a clause such as news_id = 42 from the object's id.
                  String where = String.format("%s = %d","news_id", id);

                  database.delete("news", where, null);
              }
    		 
    		 /**
    		  * Joins the ids with commas into an IN list: {3, 7, 9} gives news_id in (3,7,9).
    		  */
    		 public void deleteCheckedBookmarkNews(Long[] select){
                 StringBuffer sb = new StringBuffer();  
                 for (int i = 0; i < select.length; i++) {  
                         sb.append(select[i]);  
              
                         if (i < select.length - 1) {  
                                 sb.append(',');  
                         }  
                 } 
                 
                 String where = String.format("%s in (%s)",
                		 "news_id", sb);

                 database.delete("news", where, null);
             }
    		 public boolean selectBookmarkNews(String title, int flag) {
                 // sqlEscapeString wraps the title in single quotes and doubles any quote inside
                 // it, so a title containing an apostrophe still forms a valid WHERE clause.
                 String new_title = DatabaseUtils.sqlEscapeString(title);
                 String where = "news_title =  "+new_title;
                 
                 // With flag 1 the matching row must also carry that flag. Any other flag ignores
                 // news_flag and matches on the title alone.
                 if(flag == 1)
                	 where += " AND news_flag = "+flag;
                 
                
                 Cursor cursor  = database.query("news", 
                		 new String[] { "news_title", "news_flag" }, where, null, null, null, null );
                 
                 // Only the number of matching rows matters, so the cursor is closed before the
                 // result is returned.
                 int count   = cursor.getCount();
                 cursor.close();
                 return count > 0;            
             }
    		 
    		 public News detailLocalData(long id){
    			 String where = "news_id = "+id;
    			 
    			
    		 
    			 // Reads one row by id, including the content and URL that the list loaders leave
    			 // out. The projection order fixes the indexes 0 to 8 read below.
    			 Cursor listCursor = database.query("news", new String[] { "news_id",
    	    				 "news_channel_id", 
    	    				 "news_title", 
    	    				 "news_content", 
    	    				 "news_thumb", 
    	    				 "news_original_filename",
    	    				 "news_date", 
    	    				 "news_url",
    	    				 "news_desc"},
    	            			where, null, null, null, null);
    	    			
    	    			listCursor.moveToFirst();
    	    			
    	    			
    				    	 
    					     long id2   = listCursor.getLong(0);
    					     String channel_id2 = listCursor.getString(1);
    					     String title2 = listCursor.getString(2);
    					     String content2 = listCursor.getString(3);
    					     String img_url2 = listCursor.getString(4);
    					     String img_original2 = listCursor.getString(5);
    					     String date2 = listCursor.getString(6);
    					     String url2 = listCursor.getString(7);
    					     String desc2 = listCursor.getString(8);
    	   				     
    	   				     News n = new News();
    	   				     n.setId(id2);
    	   				     n.setChannel_id(channel_id2);
    	   				     n.setTitle(title2);
    	   				     n.setContent(content2);
    	   				     n.setImageThumbUrl(img_url2);
    	   				     n.setImageOriginal(img_original2);
    	   				     n.setDate(date2);
    	   				     n.setUrl(url2);
    	   				     n.setDescription(desc2);
    	   				     // The cursor is closed once every value has been copied into the News
    	   				     // object.
    	   				     listCursor.close();
    			     return n;
    			 
    		 }
    		 
    		 public ArrayList<News> getBookmarkNews() {
                 return bookmarkNews;
             }
    		 
    		 public ArrayList<News> getBookmarkNewsMulti() {
                 return bookmarkNewsMulti;
             }
    		 
    		 public void setArrayListBookmarkNews(ArrayList<ArrayList<News>> news) {
                 arraylistBookmarkNews = news;
             }
    		 
    		 public ArrayList<ArrayList<News>> getArraylistBookmarkNews() {
                 return arraylistBookmarkNews;
             }
    		 
    		 public void setBookmarkNews(ArrayList<News> news) {
                 // This replaces the same list the bookmark loaders write, so a later load
                 // overwrites what was set here.
                 bookmarkNews = news;
             }
    		 
    /*
     * Sets online to true only when a network is available and the website answers with 200.
     */
    public void check_online() {
		// The active network is checked first, so no connection is attempted when the device
		// reports none.
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnectedOrConnecting())
			online = false;
		else {
			try {
				URL url = new URL(website);
				// The request blocks the calling thread until the connection and the response line
				// arrive, with a ten-second limit on connecting.
				HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
				// Asks the server not to keep the socket alive, since only the status code is
				// read.
				urlc.setRequestProperty("Connection", "close");
				urlc.setConnectTimeout(10 * 1000);
				urlc.connect();
				if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) { //Successful response if 200                 
					online = true;
				} else {
					online = false;
				}
				urlc.disconnect();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
				online = false;
			} catch (IOException e) {
				e.printStackTrace();
				online = false;
			}
			
	    }
		
        
   }
    
    public Boolean is_online(){
    	// Returns null if check_online has never run.
    	return this.online;
    }
    
    public void load_xml_banner(String url) {
		
    	// The list is created before parsing, so if the factory or the parse throws, callers get
    	// this empty list rather than null. Errors are only printed.
    	banner = new ArrayList<Banner>();
		try{
			FeedParserBanner parser;
			
			parser= FeedParserFactory.getUrlBanner(url);
			
			banner = parser.parse();
			
		}catch (Exception t) {
			t.printStackTrace();
		}
	}
    
    public ArrayList<Banner> get_xml_banner(){
    	return banner;
    }
    
    public void load_xml_news(String url) {
		
    	news = new ArrayList<News>();
		try{
		FeedParser parser;
			// An empty url selects the factory's default parser. Otherwise a parser is built for
			// the given url.
			if(url=="")
				parser = FeedParserFactory.getParser();
			else
				parser= FeedParserFactory.getUrl(url);
			
			news = parser.parse();
			
		}catch (Exception t) {
			t.printStackTrace();
		}	
    }
    
    public void load_xml_category_news(String url) {
    	
    	// Same flow as load_xml_news, but the result goes to category_news.
    	category_news = new ArrayList<News>();
		try{
		FeedParser parser;
			if(url=="")
				parser = FeedParserFactory.getParser();
			else
				parser= FeedParserFactory.getUrl(url);
			
			category_news = parser.parse();
			
		}catch (Exception t) {
			t.printStackTrace();
		}	
    }
    
    public ArrayList<News> get_xml_news(){
    	return  news;
    }
    public ArrayList<News> get_category_news(){
    	return  category_news;
    }
    
    public void createComment(String url_alias, String name, String email, String comment){
    	
    	String url_valid = validateUrlForDisqus(url_alias);
    	String apiComment;
    	send_values = new ArrayList<NameValuePair>(4);
    	
    	send_values.add(new BasicNameValuePair("link", url_valid));
        send_values.add(new BasicNameValuePair("message", comment));
        send_values.add(new BasicNameValuePair("name", name));
        send_values.add(new BasicNameValuePair("email", email));
        apiComment = "http://apps.example/coba/post.php";
    		connectToPHP(apiComment,"post");	
		
	}
	
	private String validateUrlForDisqus(String url_alias){
		String temp = url_alias;
		if(temp.contains("www.")){
			temp = temp.replace("www.", "");
			
		}
		return temp;
		
	}
    
    public void load_xml_status(String url){
    	// As with the other feed loaders, a failure leaves status as an empty list and is only
    	// printed.
    	status = new ArrayList<AppStatus>();
		try{
			FeedParserStatus parser;
				parser = FeedParserFactory.getStatus(url);
				status = parser.parse();
		}catch(Exception t){
			t.printStackTrace();
		}
    	
    }
    
    public ArrayList<AppStatus> getStatus(){
    	return status;
    }
    
    public void load_json_comment(String url){
    	// Appends the given alias to the site's comment-list path and sends a GET. The reply text
    	// is left in result.
    	String apilistComment = website+"/api/comment/list/"+url;
    	connectToPHP(apilistComment, "get");
    	
    }
    
    public void login_member(String email, String password){
    	try {
    		// Both credentials are URL-encoded, so characters such as & or spaces cannot split the
    		// query string. This method does not change login; set_login is the setter for it.
    		String url = website+"/api/user/login?username="+URLEncoder.encode(email, "UTF-8")+"&password="+URLEncoder.encode(password, "UTF-8");
    		connectToPHP(url, "get");
    	} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	}
    }
    
    public void set_login(Boolean status){
    	login = status;
    }
    
    public Boolean get_login(){
    	return this.login;
    }
    
    public void set_params_user(Bundle user){
    	params_user = user;
    }
    
    public Bundle get_params_user(){
    	return params_user;
    }
    
    public void get_thumb_api(String url){
    	// Takes the text after the last slash as the article id, so a link ending /news/123 gives
    	// 123. A link ending in a slash gives an empty id.
    	String id_news = url.substring(url.lastIndexOf("/")+1);
    	
    	String url_api = website+"/api/article/thumb/"+id_news;
    	connectToPHP(url_api,"get");
    }
    
    public void get_detail_api(String url){
    	String url_news = url.substring(url.indexOf("/",8)+1,url.length());
    	String url_api = website+"/subscribe/detail/?url_alias="+url_news;
    	detailnews = new ArrayList<News>();
    	
    	try{
    		FeedParser parser;
    		// A failed parse leaves detailnews as the empty list created just above.
    		parser = FeedParserFactory.getUrl(url_api);
    		detailnews = parser.parse();
    	} catch (Exception t) {
    		t.printStackTrace();
    	}	
    }
    
    public boolean cek_link(String link){
    	String[] temp = link.split("/");
    	
    	if(temp.length-1>=5)
    		if(!link.contains("Directory"))
    			return true;
    		else
    			return false;
    	else
    		return false;
    }
    
    public ArrayList<News> get_detail_news(){
    	return this.detailnews;
    }
    
    
    /**
     * Sends a POST with the current send_values as a UTF-8 form body when tipe is "post", and a
     * plain GET otherwise. send_values must already be built for a post. Network errors are
     * printed and leave result empty.
     */
    private void connectToPHP(String url, String tipe){
		// A new client is made for each call and shut down in finally, so its connections are
		// released even when execute or reading throws.
		httpClient = new DefaultHttpClient();
		setResult("");

    	try {
    		if(tipe.equals("post")){
		    	httpPost = new HttpPost(url);
		    	httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		    	
		    	httpPost.setEntity(new UrlEncodedFormEntity(send_values,"UTF-8"));
		    	httpResponse = httpClient.execute(httpPost);
    		}else{
    			HttpGet httpget = new HttpGet(url);
    			httpResponse = httpClient.execute(httpget);
    		}
	    	entity = httpResponse.getEntity();
	
	    	InputStream is = entity.getContent();
	    	// The body is decoded as ISO-8859-1 whatever charset the response declares, using an
	    	// 8-character buffer.
	    	BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"),8);
	    	StringBuilder sb = new StringBuilder();
	    	String line = "";
	    	while ((line = reader.readLine()) != null){
	    		// readLine strips line endings, so each line gets a newline added back, including
	    		// a last line that had none.
	    		sb.append(line + "\n");
	    	}
	    	
	    	is.close();
	    	setResult(sb.toString());
    	}catch (UnsupportedEncodingException e){
    		e.printStackTrace();
    	}catch (ClientProtocolException e){
    		e.printStackTrace();
    	}catch (IOException e){
    		e.printStackTrace();
    	}finally {
    		httpClient.getConnectionManager().shutdown();
    	}
	}
	
	
	private void setResult(String result) {
		// Private, so result changes only through connectToPHP.
		this.result = result;
	}
	
	public String getResult(){
		return result;
	}
	
     public void setBackFrom(String back){
    	 // Stored as given and returned by get_back_from. No other method here reads it.
    	 this.back_from = back;
     }
     
     public String get_back_from(){
    	 return back_from;
     }

}
