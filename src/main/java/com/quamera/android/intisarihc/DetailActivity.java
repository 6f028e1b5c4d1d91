/*
 * Shows one article in full. onCreate opens the Localytics session and shows a date-matched banner
 * or a placeholder. It then loads article n by the "id" extra, starts AsynctaskOtherArticle to
 * fetch related articles, and calls set_view to fill the title, date and category and load a
 * WebView from an HTML asset template. The fields n and params are shared by nearly every method,
 * so get_detail must run before set_view, get_html_template or the task's background work reads n.
 * When the task finishes, handle_orientation_change lists the other articles, and tapping one
 * replaces n and reruns set_view in this same activity. Sharing checks connectivity on a worker
 * thread and posts back through handler to build a chooser.
 */
package com.quamera.android.intisarihc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.quamera.android.adapter.ListOtherNewsAdapter;
import com.quamera.android.image.ImageLoader;
import com.quamera.android.object.Banner;
import com.quamera.android.object.News;
import com.quamera.android.pager.BottomPagerDetailAdapter;
import com.localytics.android.LocalyticsSession;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailActivity extends Activity 
{
	
	private WebView content;
	/**
	 * The article on screen. get_detail replaces it whenever another article is tapped, and
	 * set_view, the template, sharing, saving and the background task all read it.
	 */
	private News n;
	private ViewPager other_pager;
	private BottomPagerDetailAdapter other_pager_adapter;
	private ListOtherNewsAdapter other_list_adapter;	
	private ArrayList<News> local_result;
	/**
	 * Intent extras. "id" and "channel" are read as longs. "fav" is read as an int: 1 hides save
	 * and share, and a non-zero value makes the related-article task run with channel 0.
	 */
	private Bundle params;
	private ListView other_list;
	private NewsManagerApplication app;
	private Activity activity;
	private Context context;
	private ImageLoader imageloader;
	private ImageView banner;
	private ProgressBar progress;
	private GoogleAnalyticsTracker tracker;
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Built once when the activity is created, so a long-lived screen keeps its creation day.
	 * set_banner parses it back into a Date with no time part, so banner ranges are compared by
	 * whole days.
	 */
	private String today = df.format(calendar.getTime());
	private boolean isBanner;
	private ArrayList<Banner> listBanner;
	/**
	 * Created during construction on the main thread, so runnables posted from the share worker
	 * thread run on the UI thread.
	 */
	private Handler handler = new Handler();
	private LocalyticsSession localyticsSession;
	
	@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
				super.onCreate(savedInstanceState);
				// Create the LocalyticsSession for your application
				localyticsSession = new LocalyticsSession(this.getApplicationContext(),
													getString(R.string.localytic_id));	
				localyticsSession.open();
				localyticsSession.tagEvent(getResources().getString(R.string.localityc_event_detail));
				localyticsSession.upload();
				context = this;
				activity = this;
				app = (NewsManagerApplication) getApplication();
				// Must come before setContentView; Android rejects window features requested after
				// the content is set.
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				imageloader = new ImageLoader(context, 1);
				Intent data = getIntent();
				params = data.getExtras();
				setContentView(R.layout.layout_detail);
				// The banner view must be found before check_online, which sets its image or
				// placeholder.
				banner = (ImageView) findViewById(R.id.banner);
				check_online();				
				// Order matters: n must be loaded before the task starts and before set_view reads
				// its title, date and content.
				get_detail(params.getLong("id"));
				get_other_article_channel((int) params.getLong("channel"));
				set_view();
				
				//google analytics
				tracker = GoogleAnalyticsTracker.getInstance();
				// Starts the Google Analytics tracker, records one page view for the detail screen
				// and sends it right away.
				tracker.start(getString(R.string.google_id), this); 
				tracker.trackPageView(getResources().getString(R.string.analityc_event_detail));
				tracker.dispatch();
		}
	
	@Override
		public void onResume() {
		  super.onResume();
		  // Reopens the session on every resume because onPause closes it; the first resume
		  // follows the open already done in onCreate.
		  localyticsSession.open();
		  }

		@Override
		public void onPause() {
			// The session is closed before upload so the data of the paused session is included.
			localyticsSession.close();
			localyticsSession.upload();
		  super.onPause();
		
		 
		  }
	private void check_online()
	{
		// When offline, no banner data is read and the placeholder drawable is shown.
		if(app.is_online())
		{
			set_banner();
		}
		else
		{
			isBanner = false;
			banner.setBackgroundResource(R.drawable.dummy_banner);
		}
	}
	private void set_banner()
	{
		
		listBanner = app.get_xml_banner();
		//today
				Date t = null ;
				Date startDate = null;
				Date endDate = null;
				
				try {
					// Parsing the formatted string back through the same pattern gives midnight of
					// today, matching the day-only banner dates.
					t = df.parse(today);
				} catch (ParseException e1) 
				{
					e1.printStackTrace();
				}

				// Banners are checked in list order. The first one that is in range and positioned
				// "Middle" is shown, and the loop stops. Any other banner resets the view to the
				// placeholder and the loop goes on.
				if(listBanner.size()>0)
				{
					for (final Banner b : listBanner) 
					{
						try {
							// A banner whose dates do not parse is skipped by continue, leaving
							// whatever the previous banner set.
							startDate = df.parse(b.getStartDate());
							endDate = df.parse(b.getEndDate());
							
						} catch (Exception e) {
							e.printStackTrace();
							continue;
						}
						
						//compare date, both days included
							if (!t.before(startDate) && !t.after(endDate))
							{
								isBanner = true;
								if("Middle".equals(b.getcPosition()))
								{
									banner.setTag(b.getBanner_image_url().toString());
									
									imageloader.DisplayImage(b.getBanner_image_url().toString(), activity, banner);
									banner.setOnClickListener(new OnClickListener() 
									{

										@Override
										public void onClick(View v) 
										{
											
											// b is captured by the listener, so a tap opens that
											// banner's own link in whatever app handles
											// ACTION_VIEW.
											Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(b.getBanner_url().toString()));
											startActivity(web);
										}
									});
									break;
								}
								else
								{
									
									// An in-range banner at another position falls back to the
									// placeholder, but the loop continues, so a later "Middle"
									// banner can still win.
									isBanner = false;
									banner.setBackgroundResource(R.drawable.dummy_banner);
								}
							}
							else
							{
								isBanner = false;
								banner.setBackgroundResource(R.drawable.dummy_banner);
							}
						}
				}
			
			
		}
	
	
		private void get_detail(long id)
		{
			
			n = app.detailLocalData(id);
			
			
		}
		
		/**
		 * 
		 * @param channel // Isi channel
		 */
		private void get_other_article_channel(int channel)
		{
			// Limit and offset are always 0 here; they are passed unchanged to app.otherArticle.
			AsynctaskOtherArticle asynchtask_other = new AsynctaskOtherArticle(0, 0);
			if(params.getInt("fav")==0)
			{
				asynchtask_other.execute(channel);
			}
			else
			{
				asynchtask_other.execute(0);
			}
		}
		
		private void set_title_category()
		{
			TextView title_category = (TextView) findViewById(R.id.title_category);		
			
			// node_category and category are parallel arrays: the index where node matches the
			// channel id, as a string, gives the display name. With no match the title keeps its
			// layout text.
			String node[] = getResources().getStringArray(R.array.node_category);
			String category[] = getResources().getStringArray(R.array.category);
			
			
			for(int i=0; i<category.length; i++)
			{
				if(node[i].equals(n.getChannel_id()+""))
				{
					title_category.setText(category[i]);
					break;
				}
			}
		}
		
		/**
		 * To set view from retrieved data
		 */
		public void set_view( )
		{
			// Also rerun when a related article is tapped, so every view and listener below is
			// rebound to the new n.
			set_title_category();
			
			//find widget layout
			content = (WebView) findViewById(R.id.content);
			progress = (ProgressBar) findViewById(R.id.progress);
			TextView title =  (TextView) findViewById(R.id.title);
			title.setText(n.getTitle().toString());
			TextView date = (TextView) findViewById(R.id.date);
			// Drops the last seven characters of the date string; a 26-character value keeps its
			// first 19.
			date.setText(n.getDate().toString().substring(0, n.getDate().length()-7));
			String prompt = get_html_template();

			//set webview
			content.setBackgroundColor(Color.TRANSPARENT);
			content.getSettings().setCacheMode(524288);
			content.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);

			content.getSettings().setPluginsEnabled(true);
			// JavaScript and on-demand plugins are enabled for embedded media in the article body.
			content.getSettings().setJavaScriptEnabled(true);
			
			content.setWebViewClient(client);
			// The base URL from resources lets relative links and resources in the template
			// resolve, and the page is declared UTF-8.
			content.loadDataWithBaseURL(getResources().getString(R.string.web_url), prompt, "text/html", Xml.Encoding.UTF_8.toString(), null);

			//find button layout
			final ImageButton font = (ImageButton) findViewById(R.id.font_button);
			ImageButton save = (ImageButton) findViewById(R.id.save_button);
			ImageButton  share = (ImageButton) findViewById(R.id.share_button);
			
			// When opened from the saved list, save and share are hidden and the font button moves
			// to the right edge with a 30-pixel right margin.
			if(params.getInt("fav") == 1)
			{
				save.setVisibility(View.GONE);
				share.setVisibility(View.GONE);
				
				RelativeLayout.LayoutParams layout_params = (RelativeLayout.LayoutParams) font.getLayoutParams();
				layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout_params.setMargins(0, 0, 30, 0);
				font.setLayoutParams(layout_params);
			}
			
			//set click font button
			font.setOnClickListener(new OnClickListener() 
				{
				// The item index becomes which below: 0 gives 14, 1 gives 16 and 2 gives 20 as the
				// WebView default font size, applied to the page already loaded.
				CharSequence[] items = {"Small", "Medium", "Large"};
					@Override
						public void onClick(View v) 
						{
							
							AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
							builder.setTitle("Choose font size");
							builder.setItems(items, new DialogInterface.OnClickListener()
							{
											//on select item
											public void onClick(DialogInterface dialog, int which) 
											{
												WebSettings ws = content.getSettings();
												
												switch (which) 
												{
													case 0:
														ws.setDefaultFontSize(14);
														break;
													case 1:
														ws.setDefaultFontSize(16);
														break;
													case 2:
														ws.setDefaultFontSize(20);
														break;												
												}
												
											}
							});
							builder.show();
						}
				});
			 
			save.setOnClickListener(new OnClickListener() 
				{
				
					@Override
						public void onClick(View v) 
						{
							// The saved record carries only the id. The bookmark check looks the
							// article up by title with flag 1, so a second save adds nothing and
							// shows the same message.
							News save_news = new News();
							save_news.setId(n.getId());
							
							
							if(app.selectBookmarkNews(n.getTitle(), 1)!=true)
							{
								app.addBookmarkNews(save_news, 1);
								Toast.makeText(context, "Article has been saved", Toast.LENGTH_SHORT).show();
							}
							else
							{
								Toast.makeText(context, "Article has been saved", Toast.LENGTH_SHORT).show();
							}
																			
							
						}
				});
			
			share.setOnClickListener(new OnClickListener()
			{

				
				@Override
				public void onClick(View v) 
				{
					//intent to share
					Thread t = new Thread()
					{
						public void run()
						{
							app.check_online();
							handler.post(finish_check_online);
						}
							
					};
					t.start();
				}	
			});
				
			
			
			
			ImageButton home = (ImageButton) findViewById(R.id.button_home);
			ImageButton fav = (ImageButton) findViewById(R.id.button_fav);
			ImageButton menu = (ImageButton) findViewById(R.id.button_menu);
			
			home.setOnClickListener(new OnClickListener() 
			{
				
				@Override
					public void onClick(View v) 
					{
						home_activity();
					}
			});
			
			fav.setOnClickListener(new OnClickListener() 
				{
				
					@Override
						public void onClick(View v) 
						{
							start_saved_activity();
						}
				});
			
			menu.setOnClickListener(new OnClickListener() 
				{
				
					@Override
						public void onClick(View v) 
						{
							show_dialog_menu();
						}
				});			
			
			
			
		}
		
		private Runnable finish_check_online = new Runnable()
		{
			@Override
			    	public void run() 
					{
						readytoshare();
					}
		};
		
		private void readytoshare()
		{
			//check in here if isNetwork true or false
			if(app.is_online())
			{
				List<Intent> targetedShareIntents = new ArrayList<Intent>();
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// Only activities that accept ACTION_SEND with type "text/intisari" are queried,
				// so the chooser offers just those targets.
				Intent kidnesia_share = new Intent(android.content.Intent.ACTION_SEND);
				kidnesia_share.setType("text/intisari");
				
				List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(kidnesia_share, 0);
				if (!resInfo.isEmpty()){
				    for (ResolveInfo resolveInfo : resInfo) 
				    {
				        String packageName = resolveInfo.activityInfo.packageName;
				        
				        // Each target gets the custom extras and the standard EXTRA_TITLE and
				        // EXTRA_TEXT, and setClassName pins it to that exact activity.
				        Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
				        targetedShareIntent.setType("text/intisari");
				        targetedShareIntent.putExtra("sharing", "0");
				        targetedShareIntent.putExtra("title", n.getTitle());
						targetedShareIntent.putExtra("url", n.getUrl().toString());
						targetedShareIntent.putExtra("desc", n.getDescription());
						targetedShareIntent.putExtra("image", n.getImageOriginal().toString());
				        targetedShareIntent.putExtra(Intent.EXTRA_TITLE, n.getTitle());
				        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, n.getUrl().toString());
				        targetedShareIntent.setClassName(packageName, resolveInfo.activityInfo.name);
				        targetedShareIntents.add(targetedShareIntent);				        
				    }
				    
				}
				// The first targeted intent becomes the chooser's main intent and the rest go in
				// EXTRA_INITIAL_INTENTS, so every resolved activity is listed once.
				Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Berbagi artikel");
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
				startActivity(chooserIntent);
				
			} else 
			{
				AlertDialog.Builder dialog =new AlertDialog.Builder(activity);
				dialog.setMessage("Anda harus terhubung ke internet untuk membagi artikel. Silakan periksa koneksi internet anda.");
				// The positive button opens Wi-Fi settings. Because the dialog is not cancelable,
				// the user must pick a button.
				dialog.setPositiveButton("Periksa Koneksi", new DialogInterface.OnClickListener() 
		           {
		                public void onClick(DialogInterface dialog, int id) 
		                {
		                	startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		                }
		           });
				dialog.setNegativeButton("Cancel",  new DialogInterface.OnClickListener() 
		           {
		                public void onClick(DialogInterface dialog, int id) 
		                {
		                	dialog.dismiss();
		                }
		           });
				dialog.setCancelable(false);				        
		        dialog.show();
				
			}
		}
		
		private void home_activity()
		{
			Intent home = new Intent(this, MainActivity.class);
			startActivity(home);
		}
		
		private void show_dialog_menu()
		{
			// The category list position indexes node_category, which is parallel to it, to get
			// the channel id for go_category.
			final String categories[] = getResources().getStringArray(R.array.category);
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);			
			ListView list = new ListView(this);			
			ArrayAdapter<String> list_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, categories);
			list.setAdapter(list_adapter);			
			dialog.setView(list);
			
			// show() returns the dialog so the item listener can dismiss it after starting the
			// category screen.
			final Dialog d = dialog.show();
			
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
						{							
							final String node_category[] = getResources().getStringArray(R.array.node_category);	
							
							go_category(node_category[position]);
							d.dismiss();
						}
				});
		}
		
		private void start_saved_activity()
		{
			Intent saved_activity = new Intent(this, SavedArticleActivity.class);
			startActivity(saved_activity);
		}		
		
		public void go_category(String channelid)
		{
		
			Intent category = new Intent(this, CategoryActivity.class);
			// This local Bundle shadows the params field. Long.parseLong throws
			// NumberFormatException if a node id is not numeric.
			Bundle params = new Bundle();
			params.putLong("id", Long.parseLong(channelid));
			category.putExtras(params);
			startActivity(category);
			
		}
		
		/**
		 * get html template
		 * 
		 * @return prompt
		 */
		public String get_html_template()
		{
			String prompt = "";
			AssetManager assetManager = getApplicationContext().getResources().getAssets();	
			String base = Environment.getExternalStorageDirectory().getAbsolutePath();
			// The cache file name is the hashCode of the original image URL. If that file exists,
			// detail.html gets two format arguments, image path then content; otherwise
			// detail_no_image.html gets the content only.
			String imagePath="file://"+base+"/Intisari/cache/"+String.valueOf(n.getImageOriginal().toString().hashCode());
			
			File appdir = new File(Environment.getExternalStorageDirectory(), "Intisari/cache");
			File file = new File(appdir, String.valueOf(n.getImageOriginal().toString().hashCode()));
			if(!file.exists())
			{
				try 
				{
					InputStream inputStream = assetManager.open("html/detail_no_image.html");			
					// The asset is read in one read() into a buffer sized by available().
					byte[] b=new byte[inputStream.available()];
					inputStream.read(b);
					// The template is a format string: its placeholders take the content, and any
					// literal percent sign in it must be written as %%.
					prompt = String.format(new String(b), n.getContent().toString());
					inputStream.close();
				} 
				catch (IOException e) 
				{
					Log.e("debug", "Couldn't open html", e);
				}
			}
			else
			{
				try 
				{
					InputStream inputStream = assetManager.open("html/detail.html");
					byte[] b=new byte[inputStream.available()];
					inputStream.read(b);
					prompt = String.format(new String(b), imagePath, n.getContent().toString());
					inputStream.close();
				} 
				catch (IOException e) 
				{
					Log.e("debug", "Couldn't open html", e);
				}
			}
			// Returns an empty string if the asset cannot be opened, and the WebView then loads an
			// empty page.
			return prompt;
		}
		
		/**
		 * Limit word 
		 * 
		 * @param string
		 * @param max
		 * @return temp
		 */
		private String limited_word(String string, int max)
		{
			// Example: "a b c d" with max 3 gives "a b c ...", while "a b c" gives "a b c " with a
			// trailing space and no ellipsis.
			String split_string[] = string.split(" ");
			String temp = "";
			
			for(int i=0; i<split_string.length; i++)
			{
				if(i == max)
				{
					break;
				}
				
				temp += split_string[i] + " ";
			}
			
			if(split_string.length > max)
				temp += "...";
			
			return temp;
		}
		
		/**
		 * Handle orientation changed
		 * 
		 * @param result
		 */
		public void handle_orientation_change(ArrayList<News> result)
		{
			// Portrait appends one inflated tile per article to the horizontal strip, and
			// landscape binds the list adapter. Either way a tap loads that article into this same
			// activity through get_detail and set_view.
			switch(getResources().getConfiguration().orientation)
			{
				case Configuration.ORIENTATION_PORTRAIT:						
				
					LinearLayout horizontalother  = (LinearLayout) findViewById(R.id.horizontalotherview);
					
					LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);					
					
					for(final News item : result)
					{
						View v = mInflater.inflate(R.layout.grid_view_other, null);
						ImageView thumb = (ImageView) v.findViewById(R.id.thumb_one);
						TextView title = (TextView) v.findViewById(R.id.title_one);
						thumb.setTag(item.getImageOriginal().toString());
						imageloader.DisplayImage(item.getImageOriginal().toString(), this, thumb);
						// Tile captions are cut to three words.
						title.setText(limited_word(item.getTitle(), 3));
						
						v.setOnClickListener(new OnClickListener() 
							{
							
								@Override
									public void onClick(View v) 
									{
										get_detail(item.getId());
										set_view();
									}
							});				
						
						horizontalother.addView(v);
					}
					
					break;
					
				case Configuration.ORIENTATION_LANDSCAPE:
					
					other_list_adapter = new ListOtherNewsAdapter(result, this);
					other_list = (ListView) findViewById(R.id.list);
					other_list.setAdapter(other_list_adapter);	
					// r is a final alias so the listener can map a list position straight to an
					// article.
					final ArrayList<News> r = result;
					other_list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
					{
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
							{
								get_detail(r.get(position).getId());
								set_view();
							}
					});				
					break;
				default:
					break;
				}
			}


	/**
	 * Task that loads the other articles of the channel
	 */
	private class AsynctaskOtherArticle extends AsyncTask <Integer, Integer, ArrayList<News>>
	{
		private int limit, offset;
		
		private AsynctaskOtherArticle(int limit, int offset)
		{
			this.limit = limit;
			this.offset = offset;
		}
	
	
		@Override
		protected ArrayList<News> doInBackground(Integer... channel) {
			
			// The call takes the fav flag, channel, limit, offset and the current article id, cast
			// to int. The list returned is then read from getBookmarkNews, so the fetch works
			// through app state.
			app.otherArticle(params.getInt("fav"), channel[0], limit, offset, (int)n.getId());
			return app.getBookmarkNews();
		}
		
		
		@Override
		protected void onPostExecute(ArrayList<News> result) 
		{			
			// onPostExecute runs on the UI thread, so it can build views directly.
			local_result = result;
			handle_orientation_change(local_result);
		}
	}
	
	

	  
	 /**
	  * The progress bar shows when a page starts and on each loaded resource and hides when the
	  * page finishes. clearCache(true) then drops the WebView cache, including disk files, after
	  * every page.
	  */
	 public WebViewClient client = new WebViewClient() 
		{
			
			public void onLoadResource(WebView view, String url) 
			{
				super.onLoadResource(view, url);
				progress.setVisibility(View.VISIBLE);
			}

			public void onPageFinished(WebView view, String url) 
			{
				super.onPageFinished(view, url);
				progress.setVisibility(View.GONE);
				//deleting cache
				view.clearCache(true);
				
			}
			
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) 
			{
				super.onPageStarted(view, url, favicon);
				progress.setVisibility(View.VISIBLE);
			}
				
		};
	
		protected void onDestroy() 
		{
			super.onDestroy();
			// Stops the image loader created in onCreate, which is also used for the banner and
			// the related-article thumbnails.
			imageloader.stopThread();
		}
		

	

	
}
