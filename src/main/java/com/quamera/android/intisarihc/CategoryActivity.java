/*
 * Shows one news category, chosen by the long "id" extra of the starting intent. It picks an
 * active banner, loads one top story and a bottom pager of stories on background tasks, and wires
 * the header buttons to home, saved articles and a category picker. Both tasks ask the shared
 * NewsManagerApplication to load data, read the result back from it, and fill views in
 * onPostExecute on the UI thread. Picking a category starts a new instance of this activity with
 * that node's id. Analytics sessions open in onCreate, and the image loader's thread is stopped in
 * onDestroy.
 */
package com.quamera.android.intisarihc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.quamera.android.image.ImageLoader;
import com.quamera.android.object.Banner;
import com.quamera.android.object.News;
import com.quamera.android.pager.BottomPagerCategoryAdapter;
import com.localytics.android.LocalyticsSession;
import com.viewpagerindicator.PageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CategoryActivity extends Activity {

	private Activity activity;
	
	private ViewPager pagerBottom;
	private BottomPagerCategoryAdapter awesomePagerBottomAdapter;
	
	private Bundle params;
		
	private ImageLoader imageloader;
	
	private ImageView banner;
	
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Formatted once when the activity is built. set_banner parses it back, which yields midnight
	 * of that day, so it compares evenly with the date-only banner bounds.
	 */
	private String today = df.format(calendar.getTime());
	
	private boolean isBanner;
	
	private ArrayList<Banner> listBanner;
	
	private NewsManagerApplication app;
	

	private LocalyticsSession localyticsSession;

	private GoogleAnalyticsTracker tracker;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
									
		// The session is opened, tagged with the category event and uploaded at once; onResume,
		// which runs right after onCreate, calls open again.
		localyticsSession = new LocalyticsSession(this.getApplicationContext(), this.getString(R.string.localytic_id));
		localyticsSession.open();
		localyticsSession.tagEvent(this.getResources().getString(R.string.localityc_event_category));
		
		localyticsSession.upload();
		
		
		app = (NewsManagerApplication) getApplication();
		
		// Must run before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		activity = this;
		
		Intent data = getIntent();	    
	    params = data.getExtras();
	    	    	   
	    imageloader = new ImageLoader(activity, 1);
	   	   
	    setContentView(R.layout.layout_category);
	    	       
	    // The banner view must be found before check_online, which draws into it.
	    banner = (ImageView)findViewById(R.id.banner);
	    
	    // check_online and read_local_data need the layout already set, and read_local_data needs
	    // params, so these calls stay after setContentView and getExtras.
	    check_online();
	    
	    read_local_data();
		
		set_view();
		
		tracker = GoogleAnalyticsTracker.getInstance();

		// Start the tracker in manual dispatch mode...
		tracker.start(getString(R.string.google_id), this);
		tracker.trackPageView(this.getResources().getString(R.string.analityc_event_category));

		// Dispatch any pending tracking events immediately.
		tracker.dispatch();
	}

    @Override
    public void onResume() {
        super.onResume();
    	localyticsSession.open();
    }
    
    @Override
    public void onPause() {
    	localyticsSession.close();
    	localyticsSession.upload();
    	super.onPause();
    }
	
	
    /**
     * Remote banners are used only when the app reports being online; otherwise isBanner is
     * cleared and the placeholder is shown.
     */
    private void check_online(){
    	if(app.is_online()){
			set_banner();
		}
		else{
			isBanner = false;
			banner.setBackgroundResource(R.drawable.dummy_banner);
		}
    }
    
	/**
	 * Walks the banners in list order and stops at the first in-range Middle banner, loading its
	 * image and making a click open its link through an ACTION_VIEW intent. When no Middle banner
	 * is in range, any entry with readable dates sets the placeholder. If every entry is skipped
	 * or the list is empty, the view keeps what the layout gave it.
	 */
	private void set_banner(){
		listBanner = app.get_xml_banner();
		Date t = null;
		Date startDate = null;
		Date endDate = null;
		
		try {
			t = df.parse(today);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if(listBanner.size()>0){
			for(final Banner b : listBanner){
				try {
					startDate = df.parse(b.getStartDate());
					endDate = df.parse(b.getEndDate());
				} catch (Exception e) {
					// A missing or malformed date skips the banner.
					e.printStackTrace();
					continue;
				}
				// Both bounds are inclusive, so a banner shows on its start and end days.
				if (!t.before(startDate) && !t.after(endDate)){ 
					// Until a Middle banner is shown, each entry overwrites isBanner and the image.
					isBanner = true;
					if("Middle".equals(b.getcPosition())){
						banner.setTag(b.getBanner_image_url().toString());
						imageloader.DisplayImage(b.getBanner_image_url().toString(), activity, banner);
						banner.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {								
								Intent web = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(b.getBanner_url().toString()));
				  				startActivity(web);					
							}
						});
						// Breaking here keeps later entries from replacing the chosen banner with
						// the placeholder.
						break;
					}
					else{
						isBanner = false;
						banner.setBackgroundResource(R.drawable.dummy_banner);
					}
				}
				else{
					isBanner = false;
					banner.setBackgroundResource(R.drawable.dummy_banner);
				}
			}
		}
		
	}
	
	/**
	 * Starts both loading tasks for the same channel. When the extra is absent, getLong yields 0,
	 * and the value is narrowed to int before it is passed.
	 */
	public void read_local_data(){
		// The top task asks for limit 1 at offset 0, which matches the single story it shows.
		AsynchtaskTopPager asyntask_top = new AsynchtaskTopPager(1, 0);
		asyntask_top.execute((int) params.getLong("id"));
		
		AsynchtaskBottomPager asynctask_bottom = new AsynchtaskBottomPager(0, 0);
		asynctask_bottom.execute((int) params.getLong("id"));
					
	}
	
	/**
	 * Finds the index whose node_category entry equals the id written as a decimal string, and
	 * shows the category name at that same index, so the two arrays must be in matching order.
	 * With no match, the title keeps its layout text.
	 */
	private void set_title_category(){
		TextView title_category = (TextView)findViewById(R.id.title_category);
		
		String[] node = getResources().getStringArray(R.array.node_category);
		String[] category = getResources().getStringArray(R.array.category);
		
		for(int i=0; i<category.length; i++){
			if(node[i].equals(params.getLong("id")+"")){
				title_category.setText(category[i]);
				break;
			}
		}
	}
	
	public void set_view(){
		set_title_category();
		
		final ImageButton home = (ImageButton)findViewById(R.id.button_home);
		final ImageButton fav = (ImageButton)findViewById(R.id.button_fav);
		final ImageButton menu = (ImageButton)findViewById(R.id.button_menu);
		
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				home_activity();
			}
		});
		
		fav.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				start_saved_activity();						
			}
		});
		
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				show_dialog_menu();
			}
		});
	}
	
    private void home_activity(){
    	Intent home = new Intent(this, MainActivity.class);
		startActivity(home);
    }
    
    /**
     * Lists category names in a dialog. The tapped position indexes node_category, so the arrays
     * must line up, and the dialog is dismissed after the new category activity is started.
     */
    private void show_dialog_menu(){
    	
    	final String[] categories = getResources().getStringArray(R.array.category);
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		
		ListView list = new ListView(this);
		
		ArrayAdapter<String> list_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, categories);
		
		list.setAdapter(list_adapter);
        
		dialog.setView(list);
		
		final Dialog d = dialog.show();
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] node_category = getResources().getStringArray(R.array.node_category);
				
				go_category(node_category[position]);
				
				d.dismiss();
			}
		});
    }
	
	private void start_saved_activity(){
		
		Intent saved_activity = new Intent(this, SavedArticleActivity.class);	    		    		
		startActivity(saved_activity);
	}
	
	/**
	 * Keeps at most max space-separated words, each followed by a space, and appends "[...]" when
	 * words were dropped. Example: "a b c" with max 2 gives "a b [...]"; "a b" with max 2 gives "a
	 * b " with no marker.
	 */
	private String limited_word(String string, int max){
		String[] split_string = string.split(" ");
		String temp = "";
		
		for(int i=0; i<split_string.length; i++){
			if(i==max){
				break;
			}
			temp = temp+split_string[i]+" ";
		}
		
		if(split_string.length>max){
			temp = temp+"[...]";
		}
		
		return temp;
	}
	
	/**
	 * Loads the bottom pager's stories. doInBackground triggers a load in the application, passing
	 * the channel as a string, and returns whatever list the application then holds.
	 */
	private class AsynchtaskBottomPager extends AsyncTask<Integer, Integer, ArrayList<News>>{
		
		private int limit;
		private int offset;
		
		public AsynchtaskBottomPager(int limit, int offset){
			this.limit = limit;
			this.offset = offset;
		}

		protected ArrayList<News> doInBackground(Integer... channel) {
			app.loadListNewsBookMarkMulti(0, channel[0].toString(), limit, offset);
			return app.getBookmarkNewsMulti();	
		}

		protected void onPostExecute(ArrayList<News> result) {
			super.onPostExecute(result);
			if (result.isEmpty())
				return;
			// Chooses the portrait or landscape page layout; for any other orientation value,
			// awesomePagerBottomAdapter keeps whatever it held before.
			switch (getResources().getConfiguration().orientation)
	        {
	            case Configuration.ORIENTATION_PORTRAIT:
	            	awesomePagerBottomAdapter = new BottomPagerCategoryAdapter(activity, R.layout.layout_port_bottom_kanal, result);	            	
	            	break;
	            case Configuration.ORIENTATION_LANDSCAPE:
	            	awesomePagerBottomAdapter = new BottomPagerCategoryAdapter(activity, R.layout.layout_land_bottom_kanal, result);            	
	            	break;
	        }		        
			pagerBottom = (ViewPager)findViewById(R.id.awesomepager_bottom);		    
			pagerBottom.setAdapter(awesomePagerBottomAdapter);
			
			PageIndicator pagebottom_indicator = (PageIndicator)findViewById(R.id.pagebottom_indicator);
			pagebottom_indicator.setViewPager(pagerBottom);
		}
		
	}
	
	/**
	 * Loads the top story through the application's bookmark loader, passing the channel as an
	 * int, and returns the application's resulting list.
	 */
	private class AsynchtaskTopPager extends AsyncTask<Integer, Integer, ArrayList<News>>{
		
		private int limit;
		private int offset;
		
		private AsynchtaskTopPager(int limit, int offset){
			this.limit = limit;
			this.offset = offset;
		}		

		protected ArrayList<News> doInBackground(Integer... channel) {
			app.loadListNewsBookMark(0, channel[0], limit, offset);
			return app.getBookmarkNews();	
		}

		/**
		 * Shows nothing for an empty result. Only the first item is shown and opened.
		 */
		protected void onPostExecute(final ArrayList<News> result) {
			super.onPostExecute(result);
			if (result.isEmpty())
				return;

			RelativeLayout box_top_content = (RelativeLayout)activity.findViewById(R.id.box_top_content);
			ImageView thumb_top = (ImageView)box_top_content.findViewById(R.id.thumb_top);
			TextView title_top = (TextView)box_top_content.findViewById(R.id.title_top);
			TextView date_top = (TextView)box_top_content.findViewById(R.id.date_top);
			TextView desc_top = (TextView)box_top_content.findViewById(R.id.desc_top);
			
			thumb_top.setTag(result.get(0).getImageOriginal().toString());
			imageloader.DisplayImage(result.get(0).getImageOriginal().toString(), activity, thumb_top);
			title_top.setText(result.get(0).getTitle());
			// Drops the last seven characters of the date string; a string shorter than seven
			// makes substring throw StringIndexOutOfBoundsException.
			date_top.setText(result.get(0).getDate().substring(0, result.get(0).getDate().length()-7));
			desc_top.setText(limited_word(result.get(0).getDescription(), 15));
			
			// The listener captures the final result list and opens DetailActivity with the first
			// item's id and channel, and fav set to 0.
			box_top_content.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					Intent detail_activity = new Intent(activity, DetailActivity.class);	    		
		    		
		    		Bundle params = new Bundle();	    		
		    		params.putLong("id", result.get(0).getId());
		    		params.putLong("channel", result.get(0).getChannel_id());
		    		params.putInt("fav", 0);
		    		
		    		detail_activity.putExtras(params);	    		
		    		activity.startActivity(detail_activity);
				}
			});
		}		
	}
	
	/**
	 * Node strings must be decimal numbers, or Long.parseLong throws NumberFormatException. The
	 * new activity stacks on top of this one, which is not finished.
	 */
	public void go_category(String channelid){
		Intent category = new Intent(activity, CategoryActivity.class);    				    		
		
		Bundle params = new Bundle();	    		
		params.putLong("id", Long.parseLong(channelid));
		
		category.putExtras(params);	    		
		startActivity(category);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageloader.stopThread();
	}
}
