/*
 * Logs a Facebook share screen to Localytics and Google Analytics, then opens Facebook's login
 * dialog asking for publish_stream. The caller's intent supplies "url", "sharing", "desc" and
 * "image". After a successful login the Facebook object is stored on the application. A "sharing"
 * value of "0" then opens the feed dialog, whose SimpleDialogListener finishes this activity,
 * while any other value simply finishes. Login errors show a toast and finish, and a cancel
 * finishes silently.
 */
package com.quamera.android.intisarihc.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.quamera.android.intisarihc.NewsManagerApplication;
import com.quamera.android.intisarihc.R;
import com.localytics.android.LocalyticsSession;

public class FacebookActivity extends Activity {
	private NewsManagerApplication app;
	// Your Facebook Application ID must be set before running
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private Facebook facebook;
	
	//For GA
	private Context cxt;
	
	private GoogleAnalyticsTracker tracker;
	
	//For Localytics
	private LocalyticsSession localyticsSession;
	
	private Intent getData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		cxt = this;
		localyticsSession = new LocalyticsSession(this.getApplicationContext(), getString(R.string.localytic_id));
		
		// No content view is ever set; the activity only hosts the Facebook dialogs.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = (NewsManagerApplication) getApplication();
		
		getData = this.getIntent();
		
		facebook = new Facebook(APP_ID);
		
		//Do localytics
		localyticsSession.open(); // open the session
	    // A missing "url" extra is appended as the text "null" by string concatenation.
	    localyticsSession.tagScreen(getResources().getString(R.string.localityc_event_share_facebook)+", url "+getData.getStringExtra("url"));
	    localyticsSession.upload();
	    
		tracker = GoogleAnalyticsTracker.getInstance();
        tracker.start(getString(R.string.google_id), cxt);
        // The resource text and the URL are joined with no separator.
        tracker.trackPageView(getResources().getString(R.string.analityc_event_share_facebook)+getData.getStringExtra("url"));
        tracker.dispatch();
        
		facebook.authorize(this, new String[] {"publish_stream"}, Facebook.FORCE_DIALOG_AUTH, new Facebook.DialogListener() {
            @Override
            public void onComplete(Bundle values) {
            	// update internal status
            	if(getData.getStringExtra("sharing").equals("0")) {
            		// Both branches store the logged-in object on the application; only "0" goes
            		// on to post.
            		app.setFacebook(facebook);
            		publishPost();
            	}
            	else {
            		app.setFacebook(facebook);
            		finish();
            	}            		
            } 
   
            @Override
            public void onFacebookError(FacebookError error) {
            	Toast.makeText(cxt, "Failed to sign in to Facebook", Toast.LENGTH_SHORT).show();
            	finish();
            }
   
            @Override
            public void onError(DialogError e) {
            	Toast.makeText(cxt, "Failed to sign in to Facebook", Toast.LENGTH_SHORT).show();
            	finish();
            }
   
            @Override
            public void onCancel() {
            	finish();
            }
        });
	}
	
	protected void publishPost() {
		//Do localytics
		localyticsSession.tagEvent("Idea Tablet Android Share to Facebook"+", url "+getData.getStringExtra("url"));
		
		Bundle params = new Bundle();
		params.putString("description", getData.getStringExtra("desc"));
		params.putString("picture", getData.getStringExtra("image"));
		params.putString("link", getData.getStringExtra("url"));
		
		// The listener receives this activity so it can finish it once the feed dialog ends.
		facebook.dialog(this, "feed", params, new SimpleDialogListener(this,app));
	}
}
