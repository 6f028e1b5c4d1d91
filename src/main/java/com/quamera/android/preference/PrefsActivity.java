/*
 * Builds the settings screen in code: check boxes for the Facebook and Twitter accounts, an entry
 * to share the app, feedback, about and version entries, and a cache-clearing entry, each added to
 * a category declared in the preference XML. onCreate loads that XML, starts the analytics
 * sessions and then calls displaySharedPreferences, which picks each account box's click behaviour
 * from the login state at that moment. Logout and cache deletion run on plain worker threads.
 * Login and sharing open other activities with request codes 1, 2 and 3, and onActivityResult
 * reads the login state again to correct the check marks.
 */
package com.quamera.android.preference;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.facebook.android.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.intisarihc.share.FacebookActivity;
import com.quamera.android.intisarihc.share.TwitterActivity;
import com.localytics.android.LocalyticsSession;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

public class PrefsActivity extends PreferenceActivity {
	
	private NewsManagerApplication app;
	/**
	 * One dialog field serves both logout paths; each click replaces it with a new dialog, and the
	 * worker thread dismisses whichever one the field holds at that time.
	 */
	private ProgressDialog dialog;
	private Context cxt;
	private GoogleAnalyticsTracker tracker;
	/**
	 * Both account boxes are kept as fields so that onActivityResult can update their check marks
	 * after the login screens return.
	 */
	private CheckBoxPreference facebookPref;  
	private CheckBoxPreference twitterPref;
	private LocalyticsSession localyticsSession;
	private Handler handler;
	    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        localyticsSession = new LocalyticsSession(getApplicationContext(), getString(R.string.localytic_id));  // Context used to access device resources
        localyticsSession.open(); // open the session
        // Tags this screen in the session opened just above, so the tag belongs to that session.
        localyticsSession.tagScreen("Intisari Android Preference Page");
        
        // This will upload the data immediately in the background
        localyticsSession.upload();
        
        app = (NewsManagerApplication) getApplication();
        // The Handler is created on the main thread, so runnables that the cache worker posts to
        // it run on the main thread.
        handler = new Handler();
        
        // Load the preference from an XML ressource
        this.addPreferencesFromResource(R.xml.pref);
        
        // cxt must be set before tracker.start and before displaySharedPreferences, which uses it
        // for preferences, dialogs and intents. That method also needs the XML loaded above,
        // because its four category lookups fail without it.
        cxt = this;
      
        // Get the Google Analytics Tracker
        tracker = GoogleAnalyticsTracker.getInstance();
        // Start session with the application id 
    	tracker.start(getString(R.string.google_id), cxt); 
        // Send a page view to the tracker
        tracker.trackPageView("Android/Intisari/Preference");
        // dispatch the page view
        tracker.dispatch();
        
        //load status
        displaySharedPreferences();
    }
	
	/**
	 * Reopens the Localytics session that onPause closes, so the session is open again each time
	 * the screen returns to the foreground.
	 */
	public void onResume() {
	    super.onResume();
	    
	    localyticsSession.open(); // open the session
	    
	}
	
	 /**
	  * The session is closed before upload, so the upload includes this session's events; both
	  * steps happen before super.onPause.
	  */
	 public void onPause() { 
		// close the session in onPause
		localyticsSession.close();
		// upload the data in onPause
		localyticsSession.upload();
	
		super.onPause();
	}
	    
	/**
	 * Each category key must match one in the preference XML. A missing key makes findPreference
	 * return null, and the addPreference call on that category then throws.
	 */
	private void displaySharedPreferences() {
	PreferenceCategory socialmedia_category = (PreferenceCategory) findPreference("social_media_category");
	PreferenceCategory suggestion_category = (PreferenceCategory) findPreference("suggestion_category");
	PreferenceCategory feedback_category = (PreferenceCategory) findPreference("feedback_category");
	PreferenceCategory cache_category = (PreferenceCategory) findPreference("cache_category");
	
	// FACEBOOK
	facebookPref = new CheckBoxPreference(this);  
	facebookPref.setTitle("Facebook account");
	
	// The listener is chosen once, when the screen is built. A valid session gets the logout
	// handler and any other state gets the login handler, and onActivityResult only changes the
	// check mark, not the handler.
	if (app.getFacebook().isSessionValid()) {  
		facebookPref.setChecked(true);  
		facebookPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {  
			public boolean onPreferenceClick(Preference preference) {  
					localyticsSession.tagEvent("Logout Facebook from preference");
					final Facebook facebook = app.getFacebook();  
					// set progress dialog 
					dialog = ProgressDialog.show(cxt, null, "Loading...");
					
					// Logout runs off the main thread because it can do network I/O, as its
					// IOException shows. The return in each catch still passes through finally, so
					// the dialog is dismissed on success and on failure.
					Thread t = new Thread() {  
						public void run() {
							try {
								facebook.logout(cxt);
							} catch (MalformedURLException e) {
								e.printStackTrace();
								return;
							} catch (IOException e) {
								e.printStackTrace();
								return;
							}
							finally {
								// dismiss progress dialog even if exception try
								dialog.dismiss();
								}
						   }
					    };  
					t.start();
					return true;
				}
			});  
		} else {
			facebookPref.setChecked(false);  
			facebookPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {  
				public boolean onPreferenceClick(Preference preference) {  
					localyticsSession.tagEvent("Login Facebook from preference");
					// Clicking a CheckBoxPreference toggles its check mark before this listener
					// runs, so the mark is reset here to the real session state before the login
					// screen opens.
					if(app.getFacebook().isSessionValid())
						facebookPref.setChecked(true);
					else
						facebookPref.setChecked(false);
					
					Intent facebook_activity = new Intent(cxt, FacebookActivity.class);
					facebook_activity.putExtra("sharing", "1");
				    // Request code 1 tells onActivityResult to check the Facebook session again
				    // when this activity returns.
				    startActivityForResult(facebook_activity,1);
				    
					return true;
				}
			});  
		}  
	// TWITTER	
	twitterPref  = new CheckBoxPreference(cxt);
	twitterPref.setTitle("Twitter account");
	// reload the twitter authorization before checking it
	app.setTwitterAuth();
	if(app.isAuthorizeTwitter()){
		Log.i("debug","authorize");
		twitterPref.setChecked(true);
		twitterPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			public boolean onPreferenceClick(Preference preference) {
									
				localyticsSession.tagEvent("Logout Twitter from preference");	
				// set progress dialog 
				dialog = ProgressDialog.show(cxt, null, "Loading...");
				// The finally block unchecks the box and dismisses the dialog whether unAuthorized
				// returns or throws. Catching Throwable keeps any error from leaving the worker
				// thread.
				Thread t = new Thread() {
					
					public void run() {
						try {
							app.unAuthorized();
						}
	                    catch (Throwable e) {
	                    	e.printStackTrace();
							return;
						}
						finally{
							twitterPref.setChecked(false);
							dialog.dismiss();
						}
						
					 }
				};
				t.start(); 
				return true;
			}
	    });
	}
	else {
		Log.i("debug","unauthorize");
		twitterPref.setChecked(false);
		twitterPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				
				localyticsSession.tagEvent("Login Twitter from preference");	
				
				// The click has already toggled the box, so an unauthorized state puts the mark
				// back to unchecked before the login screen opens.
				if(!app.isAuthorizeTwitter())
					twitterPref.setChecked(false);
					
				Intent twitter_activity = new Intent(cxt, TwitterActivity.class);
	            twitter_activity.putExtra("sharing", "1");
			    // Request code 2 makes onActivityResult check the Twitter authorization again.
			    startActivityForResult(twitter_activity,2);
				return true;
			}
		});
	}
	
	socialmedia_category.addPreference(facebookPref);
	socialmedia_category.addPreference(twitterPref);
	
	Preference suggestionPref = new Preference(this);
	suggestionPref.setTitle("Share Application");
	suggestionPref.setSummary("Share the application to your friend");
	suggestionPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
		
		public boolean onPreferenceClick(Preference preference) {
			localyticsSession.tagEvent("Share Application Intisari Android");
			 	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND); 
				sharingIntent.setType("text/plain"); 
				// put the message in the intent						
				// basic title and url for non supported sharing (ex: via email)
				sharingIntent.putExtra("sharing", "0");
				// The custom title, url, desc and image extras sit beside the standard EXTRA_*
				// values. Apps that read only the standard keys use the subject and text set
				// below.
				sharingIntent.putExtra("title", "Download Intisari Application for Android on ");
				sharingIntent.putExtra("url", "https://play.google.com/store/apps/details?id=com.quamera.android.intisari");
				
				sharingIntent.putExtra("desc","Intisari adalah aplikasi yang bertagline 'smart and inspiring', yang menyajikan beragam informasi mulai dari soal teknologi, finansial, lingkungan, sampai kesehatan. Download intisari for iPhone : http://bit.ly/MeMCC4 dan untuk android version http://bit.ly/MEsKI2");
				sharingIntent.putExtra("image",	"http://apps.newsapp.example/android/intisari/images/iconintmedium.png");
				
				// specific title and url for sharing via email
				sharingIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Intisari smart and inspiring");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Intisari smart and inspiring");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, "Intisari adalah aplikasi yang bertagline 'smart and inspiring', yang menyajikan beragam informasi mulai dari soal teknologi, finansial, lingkungan, sampai kesehatan. Download intisari for iPhone : http://bit.ly/MeMCC4 dan untuk android version http://bit.ly/MEsKI2");
				
				// The chooser is started with request code 3 because sharing may pass through a
				// login, so on return both account boxes are checked again.
				startActivityForResult(Intent.createChooser(sharingIntent, "Share With"),3);
		return true;
		}
	});
	suggestion_category.addPreference(suggestionPref);
	
	Preference feedBackPref = new Preference(this);
	feedBackPref.setTitle("Feedback");
	feedBackPref.setSummary("Help us to make Intisari better");
	feedBackPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
		
		public boolean onPreferenceClick(Preference preference) {
			
			localyticsSession.tagEvent("Send Feedback Intisari Android");
			// ACTION_SENDTO with an empty mailto URI limits the chooser to mail apps, and the
			// recipient array fills the To field.
			Intent sharingIntent = new Intent(Intent.ACTION_SENDTO);									
			// only email apps handle mailto
			sharingIntent.setData(Uri.parse("mailto:"));
			// put the message in the intent
			String arrTO[] = {"feedback@newsapp.example"}; 
			sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, arrTO); 
			// specific subject and title
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.feedback_title)); 
			startActivity(Intent.createChooser(sharingIntent, "Give Feedback"));
			return true;
		}
	});
	
	Preference aboutPref = new Preference(this);
	aboutPref.setTitle("About Us");
	aboutPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
		
		public boolean onPreferenceClick(Preference preference) {
			return true;
		}
	});
	
	Preference versionPref = new Preference(this);
	versionPref.setTitle("Version");
	// If the package lookup fails, the exception is logged and the version entry is shown with no
	// summary.
	try {
	    PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
	    versionPref.setSummary(pInfo.versionName);
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	
	feedback_category.addPreference(aboutPref);
	feedback_category.addPreference(feedBackPref);
	feedback_category.addPreference(versionPref);
	
	Preference cache_preference = new Preference(cxt);
	cache_preference.setTitle("Delete Cache");
	cache_preference.setSummary("Clear all image cache");
	cache_preference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
		
		public boolean onPreferenceClick(Preference preference) {
			
			// Deletion runs on a worker thread, then the toast is posted through the main-thread
			// handler. The toast appears even when there was nothing to delete.
			Thread t = new Thread(){
				public void run(){
					deleteCache();
					handler.post(finishClearCache);
				}
			};
			t.start();
		return true;
		}
	});
	cache_category.addPreference(cache_preference);
}

/**
 * Posted through handler, so the Toast is created on the main thread and not on the deleting
 * worker.
 */
private Runnable finishClearCache = new Runnable() {
	
	public void run() {
	
		Toast.makeText(cxt, "Cache has been deleted", Toast.LENGTH_SHORT).show();
	}
};

/**
 * Removes only the direct children of the cache folder under the external storage root. A missing
 * folder leaves nothing to do, and a child that fails to delete stays in place while the loop
 * continues.
 */
protected void deleteCache() {
	String root = Environment.getExternalStorageDirectory().toString();
	File cacheDir = new File(root, "/Intisari/cache");
	if(cacheDir.exists())
	{
		File[] files = cacheDir.listFiles();
		// listFiles returns null when the path is not a readable directory, and that case is
		// skipped here together with an empty folder.
		if(files != null && files.length > 0)
		{
			for (File f : files) {
				f.delete();
			}
		}
	}
}


@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	
		if(requestCode == 1)//facebook
		{
			if(app.getFacebook().isSessionValid())
				facebookPref.setChecked(true);
			else
				facebookPref.setChecked(false);
		}
		if(requestCode == 2)//twitter
		{
			if(!app.isAuthorizeTwitter())
				twitterPref.setChecked(false);
			else
				twitterPref.setChecked(true);
		}
		// Sharing can end in either the Facebook or the Twitter flow, so code 3 refreshes both
		// boxes.
		if(requestCode == 3)//sharing
		{
			if(app.getFacebook().isSessionValid())
				facebookPref.setChecked(true);
			else
				facebookPref.setChecked(false);
			
			if(!app.isAuthorizeTwitter())
				twitterPref.setChecked(false);
			else
				twitterPref.setChecked(true);
		}
}
}
