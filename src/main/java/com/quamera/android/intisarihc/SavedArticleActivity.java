/*
 * Shows the user's bookmarked articles. onCreate logs analytics events, inflates the layout and
 * starts a background task that loads bookmarks through the shared application object, then wires
 * the header buttons. When the task finishes, the result is stored in saved_result and only then
 * is the list adapter built. Tapping a row opens DetailActivity for that article. The menu button
 * shows category names whose tapped position picks a numeric id from a parallel array and opens
 * CategoryActivity with it.
 */
package com.quamera.android.intisarihc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.quamera.android.adapter.ListFavNewsAdapter;
import com.quamera.android.object.News;
import com.localytics.android.LocalyticsSession;

import java.util.ArrayList;

public class SavedArticleActivity extends Activity{

	private Context context;
	private Activity activity;
	private NewsManagerApplication app;
	private GoogleAnalyticsTracker tracker;
	private LocalyticsSession localyticsSession;
	
	/**
	 * Stays null until onPostExecute assigns it, and the row click listener indexes it by
	 * position, so it must match what the adapter was built from.
	 */
	public  ArrayList<News> saved_result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		localyticsSession = new LocalyticsSession(getApplicationContext(), getString(R.string.localytic_id));
		localyticsSession.open(); 
		localyticsSession.tagEvent(getResources().getString(R.string.localityc_event_saved));
		localyticsSession.upload();
		// Must run before setContentView below, because the platform rejects window features
		// requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		context = SavedArticleActivity.this;
		activity= SavedArticleActivity.this;
		app = (NewsManagerApplication) getApplication();
		
		setContentView(R.layout.layout_saved_article);
		// The task runs asynchronously, so set_view runs while the list is still empty; the list
		// is filled later from onPostExecute.
		get_saved_article();
		set_view();
		
		tracker = GoogleAnalyticsTracker.getInstance();
        tracker.start(getString(R.string.google_id), SavedArticleActivity.this);
        
        tracker.trackPageView(getResources().getString(R.string.analityc_event_saved));
        tracker.dispatch();
	}
	
	@Override
   public void onResume() {
		super.onResume();
		// Reopens the session each time the activity returns to the foreground, pairing with the
		// close in onPause.
		localyticsSession.open();
	}

   @Override
   public void onPause() {
       localyticsSession.close(); 
       localyticsSession.upload();
       super.onPause();
   }
   
	private void get_saved_article(){
		AsynctaskSavedArticle saved_article = new AsynctaskSavedArticle(0,0);
		saved_article.execute(0);
	}
	
	public void set_view(){
		ImageButton home = (ImageButton)findViewById(R.id.button_home);
		ImageButton fav = (ImageButton)findViewById(R.id.button_fav);
		ImageButton menu = (ImageButton)findViewById(R.id.button_menu);

		home.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				home_activity();
			}
		});
		
		fav.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start_saved_activity();
			}
		});
		
		menu.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show_dialog_menu();
			}
		});
	}
	
	private void home_activity(){
		Intent home = new Intent(this,MainActivity.class);
		startActivity(home);
	}
	
	private void show_dialog_menu(){
		String[] categories = this.getResources().getStringArray(R.array.category);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		ListView list = new ListView(this);
		final ArrayAdapter<String> list_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, categories);
		list.setAdapter(list_adapter);
		dialog.setView(list);
		// The dialog is shown before the click listener is attached; that is fine because taps
		// arrive only later, and the final reference lets the listener dismiss it.
		final Dialog d = dialog.show();
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position from the category array indexes this array, so both arrays
				// need the same length and order, or the wrong id is used or the index goes out of
				// bounds.
				String[] node_category = getResources().getStringArray(R.array.node_category);
				go_category(node_category[position]);
				d.dismiss();
			}
		});
	}
	
	private void start_saved_activity(){
		// No intent flags are set, so this stacks a new copy of this activity on top of the
		// current one.
		Intent saved_activity = new Intent(this,SavedArticleActivity.class);
		startActivity(saved_activity);
	}
	
	public void go_category(String channelid) { 
		Intent category = new Intent(activity, CategoryActivity.class);
		
		Bundle params = new Bundle();
		// Long.parseLong throws NumberFormatException on a non-numeric entry; an entry "12"
		// becomes 12L under key "id".
		params.putLong("id",Long.parseLong(channelid));
		category.putExtras(params);
		startActivity(category);
	}
	
	public void show_list(){
		ListView list = (ListView) findViewById(R.id.list);
		ListFavNewsAdapter list_adapter = new ListFavNewsAdapter(saved_result,activity);
		list.setAdapter(list_adapter);
		list.setOnItemClickListener(detail_listener);
	}
	
	private AdapterView.OnItemClickListener detail_listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent detail = new Intent(activity, DetailActivity.class);
			Bundle params = new Bundle();
			// The keys "id", "channel" and "fav" must match the ones DetailActivity reads from its
			// extras.
			params.putLong("id",saved_result.get(position).getId());
			params.putLong("channel",saved_result.get(position).getChannel_id());
			params.putInt("fav",1);
			detail.putExtras(params);
			startActivity(detail);
		}
	};
	
	private class AsynctaskSavedArticle extends AsyncTask<Integer, Integer, ArrayList<News> > {
	   private int limit;
	   private int offset;
	   
	   public AsynctaskSavedArticle (int limit,int offset) {
		   this.limit = limit;
		   this.offset = offset;
	   }
	    
	   @Override
	   protected ArrayList<News> doInBackground(Integer... channel) {
		  // Runs off the UI thread; channel[0] is the 0 given to execute, and the list returned is
		  // the one the application object holds after loading, not a private copy made here.
		  app.loadListNewsBookMark(1,channel[0],limit,offset);
	      return app.getBookmarkNews();
	   }

	   @Override
	   protected void onPostExecute(ArrayList<News> result) {
	       // Runs on the UI thread, which is why show_list can touch views directly.
	       super.onPostExecute(result);
	       saved_result = result;
	       show_list();
	   }
	}
}
