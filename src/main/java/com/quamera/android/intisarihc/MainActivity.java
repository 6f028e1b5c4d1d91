/*
 * Home screen activity. onCreate opens the analytics sessions, inflates the layout and starts a
 * connectivity check on a worker thread. The check's result is posted back to the main thread,
 * where it either shows an offline dialog with a placeholder banner or picks a dated banner. Two
 * AsyncTasks then load stored news: one fills the auto-advancing top pager, and the other builds a
 * horizontally scrolling set of per-category groups. The shared handler carries both the
 * connectivity callback and the self-reposting pager animation, which onPause stops and onResume
 * restarts. Taps open the category, detail or saved-article screens, or the banner's link.
 */
package com.quamera.android.intisarihc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.quamera.android.image.ImageLoader;
import com.quamera.android.object.Banner;
import com.quamera.android.object.News;
import com.quamera.android.pager.TopPagerAdapter;
import com.localytics.android.LocalyticsSession;
import com.viewpagerindicator.PageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity {
	/**
	 * Milliseconds between automatic pager moves, used both for the first post and for every
	 * repost.
	 */
	private static final long ANIM_VIEW_PAGER_DELAY = 7000;
	private GoogleAnalyticsTracker tracker;
	private LocalyticsSession localyticsSession;
	private Activity activity;
	private NewsManagerApplication app;
	private ViewPager pagerTop;
	private PageIndicator pagetop_indicator;
	private ImageView banner;
	private TopPagerAdapter awesomePagerTopAdapter;
	/**
	 * On a baseline-density screen this is 1, which selects the smaller placeholder banner and a
	 * bottom load limit of 3 instead of 2.
	 */
	private float scale;
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Formatted once at construction with the date-only pattern, so set_banner can parse it back
	 * and compare banners by day, without the time of day.
	 */
	private String today = df.format(calendar.getTime());
	private boolean isBanner;
	private boolean destroyed;
	private ArrayList<Banner> listBanner;
	private ImageLoader imageloader;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// localytics start
		localyticsSession = new LocalyticsSession(getApplicationContext(), getString(R.string.localytic_id));
		localyticsSession.open();
		localyticsSession.tagEvent(getResources().getString(R.string.localityc_event_home));
		localyticsSession.upload();
		// localytics end

		app = (NewsManagerApplication) getApplication();

		// Kept so the inner tasks and anonymous listeners can pass the activity as a context.
		activity = this;

		imageloader = new ImageLoader(activity, 1);

		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_home);

		scale = getResources().getDisplayMetrics().density;

		// These lookups only work after setContentView has inflated layout_home.
		pagerTop = (ViewPager) activity.findViewById(R.id.awesomepager_top);

		pagetop_indicator = (PageIndicator) findViewById(R.id.pagetop_indicator);

		banner = (ImageView) findViewById(R.id.banner);

		// Returns at once. The online result arrives later on the main thread, while the local
		// loads below run at the same time.
		check_online();

		read_local_data();

		set_view();

		// Analytic
		tracker = GoogleAnalyticsTracker.getInstance();

		// Start the tracker in manual dispatch mode...
		tracker.start(getString(R.string.google_id), this);
		tracker.trackPageView(getResources().getString(R.string.analityc_event_home));
		tracker.dispatch();

	}

	/**
	 * Posted through the handler so it runs on the main thread, because it touches views and shows
	 * a dialog.
	 */
	private Runnable finish_check_online = new Runnable() {

		@Override
		public void run() {
			if (destroyed)
				return;
			if (app.is_online() == false) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
				dialog.setMessage("Gagal mengupdate berita terbaru, karena tidak terhubung ke internet. Silakan periksa koneksi internet anda.");
				dialog.setPositiveButton("Periksa Koneksi", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
					}
				});
				dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// Not cancelable, so the user must pick one of the two buttons to close it.
				dialog.setCancelable(false);
				dialog.show();

				isBanner = false;
				if (scale == 1) {
					banner.setBackgroundResource(R.drawable.dummy_banner2);
				} else {
					banner.setBackgroundResource(R.drawable.dummy_banner);
				}

			} else {
				set_banner();
			}
		}
	};
	/**
	 * Created during field initialization on the main thread, so its posts run on the main looper.
	 * Both the connectivity callback and the pager animation use it.
	 */
	private Handler handler = new Handler();

	private void check_online() {
		// The connectivity check runs off the main thread, so a slow network check does not block
		// the UI.
		Thread t = new Thread() {
			public void run() {
				app.check_online();
				handler.post(finish_check_online);
			}
		};
		t.start();
	}

	/**
	 * Compares each banner's date range with today. Only an active banner whose position is Middle
	 * gets its image loaded and a click listener that opens its link, and the loop stops there.
	 * For example, with [active Top, active Middle], the first entry sets the placeholder and the
	 * second shows its image and breaks.
	 */
	private void set_banner() {
		listBanner = app.get_xml_banner();

		Date start_date = null;
		Date end_date = null;
		Date check_date = null;

		// Parsing the formatted string back gives today at midnight, which matches the midnight
		// dates parsed from the banner strings.
		try {
			check_date = df.parse(today);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		if (listBanner.size() > 0) {
			// Every entry rewrites isBanner and the banner view until a Middle banner is shown.
			for (final Banner b : listBanner) {
				try {
					start_date = df.parse(b.getStartDate());
					end_date = df.parse(b.getEndDate());
				} catch (Exception e) {
					// A missing or malformed date skips the banner.
					e.printStackTrace();
					continue;
				}

				// Both bounds are inclusive, so a banner is active on its start and end day.
				// With a start of 2000-01-01 and an end of 2000-01-03, all three days match.
				if (!check_date.before(start_date) && !check_date.after(end_date)) {
					isBanner = true;
					if ("Middle".equals(b.getcPosition())) {
						banner.setTag(b.getBanner_image_url().toString());
						imageloader.DisplayImage(b.getBanner_image_url().toString(), activity, banner);

						banner.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// b is the final loop variable, so each listener opens the link of
								// the banner it was created for.
								Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(b.getBanner_url().toString()));
								startActivity(web);
							}
						});
						break;
					} else {
						isBanner = false;
						banner.setBackgroundResource(R.drawable.dummy_banner);
					}
				} else {
					isBanner = false;
					banner.setBackgroundResource(R.drawable.dummy_banner);
				}
			}
		}
	}

	private void set_view() {
		ImageButton fav = (ImageButton) findViewById(R.id.button_fav);
		ImageButton menu = (ImageButton) findViewById(R.id.button_menu);

		fav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				start_saved_activity();
			}
		});

		menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				show_dialog_menu();
			}
		});
	}

	/**
	 * The tapped position indexes node_category in parallel with the displayed category names.
	 * Both arrays must share their order, and node_category must have at least as many entries.
	 */
	private void show_dialog_menu() {
		String[] categories = getResources().getStringArray(R.array.category);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		ListView list = new ListView(this);
		ArrayAdapter<String> list_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, categories);
		list.setAdapter(list_adapter);
		dialog.setView(list);
		// show() returns the dialog, which is kept so the item listener can dismiss it after a
		// tap.
		final Dialog d = dialog.show();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] node_category = getResources().getStringArray(R.array.node_category);
				go_category(node_category[position]);
				d.dismiss();
			}
		});
	}

	private void start_saved_activity() {
		Intent saved_activity = new Intent(this, SavedArticleActivity.class);
		startActivity(saved_activity);
	}

	/**
	 * The top task loads 5 items from channel 0. The bottom task loads limit items for each
	 * node_category entry. With scale 1 it loads 3 per channel, but the bottom grid still shows at
	 * most 2.
	 */
	public void read_local_data() {
		AsynchtaskLocalTop first_sync = new AsynchtaskLocalTop(5, 0);
		first_sync.execute(0);

		int limit = 2;
		int offset = 0;

		if (scale == 1) {
			limit = 3;
		}

		AsynchtaskLocalBottom second_sync = new AsynchtaskLocalBottom(limit, offset);
		second_sync.execute(getResources().getStringArray(R.array.node_category));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Restarts the pager animation that onPause removed.
		if (awesomePagerTopAdapter != null) {
			// Removing first leaves exactly one pending copy; without this, repeated resumes could
			// queue several copies and speed up the paging.
			handler.removeCallbacks(animateViewPager);
			handler.postDelayed(animateViewPager, ANIM_VIEW_PAGER_DELAY);
		}

		// Localytics
		localyticsSession.open();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (handler != null) {
			handler.removeCallbacks(animateViewPager);
		}

		// Localytics
		localyticsSession.close();
		localyticsSession.upload();
	}

	public void go_category(String channelid) {
		Intent category = new Intent(activity, CategoryActivity.class);
		Bundle params = new Bundle();
		// The channel id string must be numeric, otherwise Long.parseLong throws
		// NumberFormatException.
		params.putLong("id", Long.parseLong(channelid));
		category.putExtras(params);
		startActivity(category);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A connectivity check that ends later shows nothing on this activity.
		destroyed = true;
		imageloader.stopThread();
	}

	/**
	 * Builds one news list per channel string, in the order the strings were passed, so result
	 * index i lines up with categories[i] and node_category[i].
	 */
	private class AsynchtaskLocalBottom extends AsyncTask<String, Integer, ArrayList<ArrayList<News>>> {

		private ArrayList<ArrayList<News>> result;
		private int limit;
		private int offset;

		public AsynchtaskLocalBottom(int limit, int offset) {
			this.limit = limit;
			this.offset = offset;
		}

		@Override
		protected ArrayList<ArrayList<News>> doInBackground(String... channel) {
			result = new ArrayList<ArrayList<News>>();

			for (int i = 0; i < channel.length; i++) {
				// The load comes before the read, so the list read in each pass belongs to
				// channel[i].
				app.loadListNewsBookMarkMulti(0, channel[i], limit, offset);
				result.add(app.getBookmarkNewsMulti());
			}
			return result;
		}

		@Override
		protected void onPostExecute(final ArrayList<ArrayList<News>> result) {
			// Only the first channel's list is checked for emptiness. The other channels show
			// the items they have.
			if (result.get(0).size() > 0) {

				String[] categories = activity.getResources().getStringArray(R.array.category);
				String[] node_category = activity.getResources().getStringArray(R.array.node_category);

				LayoutInflater inflater = activity.getLayoutInflater();
				RelativeLayout box_bottom = (RelativeLayout) activity.findViewById(R.id.box_bottom_content);

				HorizontalScrollView scroll = new HorizontalScrollView(activity);
				// Inflated without a parent. It is wrapped in the new HorizontalScrollView, and
				// only the scroll view is added to box_bottom.
				RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.layout_port_bottom_pager, null);

				RelativeLayout[] group = new RelativeLayout[5];
				group[0] = (RelativeLayout) view.findViewById(R.id.group_one);
				group[1] = (RelativeLayout) view.findViewById(R.id.group_two);
				group[2] = (RelativeLayout) view.findViewById(R.id.group_three);
				group[3] = (RelativeLayout) view.findViewById(R.id.group_four);
				group[4] = (RelativeLayout) view.findViewById(R.id.group_five);

				// Matches the second dimension of news_group: each group has two item slots.
				int max_row = 2;
				RelativeLayout[][] news_group = new RelativeLayout[5][2];
				news_group[0][0] = (RelativeLayout) group[0].findViewById(R.id.news_one);
				news_group[0][1] = (RelativeLayout) group[0].findViewById(R.id.news_two);

				news_group[1][0] = (RelativeLayout) group[1].findViewById(R.id.news_one);
				news_group[1][1] = (RelativeLayout) group[1].findViewById(R.id.news_two);

				news_group[2][0] = (RelativeLayout) group[2].findViewById(R.id.news_one);
				news_group[2][1] = (RelativeLayout) group[2].findViewById(R.id.news_two);

				news_group[3][0] = (RelativeLayout) group[3].findViewById(R.id.news_one);
				news_group[3][1] = (RelativeLayout) group[3].findViewById(R.id.news_two);

				news_group[4][0] = (RelativeLayout) group[4].findViewById(R.id.news_one);
				news_group[4][1] = (RelativeLayout) group[4].findViewById(R.id.news_two);

				Button[] title_group = new Button[5];
				title_group[0] = (Button) group[0].findViewById(R.id.title);
				title_group[1] = (Button) group[1].findViewById(R.id.title);
				title_group[2] = (Button) group[2].findViewById(R.id.title);
				title_group[3] = (Button) group[3].findViewById(R.id.title);
				title_group[4] = (Button) group[4].findViewById(R.id.title);

				// Requires categories, node_category and result to have equal lengths. result
				// does, because the task was executed with node_category.
				for (int i = 0; i < categories.length; i++) {
					// Final copies of the loop indices, so the click listeners can capture them.
					final int ic = i;
					ArrayList<News> res = result.get(i);
					title_group[i].setText(categories[i]);
					title_group[i].setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							go_category(node_category[ic]);
						}
					});

					// At most max_row items per channel are shown, whatever limit was loaded.
					// Categories may have at most five entries to fit the five groups.
					for (int j = 0; j < max_row && j < res.size(); j++) {
						final int jj = j;

						TextView title = (TextView) news_group[i][j].findViewById(R.id.title_one);
						// Shows only the first four words of the title, with an ellipsis when it
						// is longer.
						title.setText(limited_word(res.get(j).getTitle(), 4));

						ImageView thumb = (ImageView) news_group[i][j].findViewById(R.id.thumb_one);
						thumb.setTag(res.get(j).getImageOriginal().toString());

						imageloader.DisplayImage(res.get(j).getImageOriginal().toString(), activity, thumb);

						news_group[i][j].setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								go_detail(res.get(jj).getId(), res.get(jj).getChannel_id());
							}
						});
					}
				}

				scroll.addView(view);
				box_bottom.addView(scroll);
			}
		}

		/**
		 * Keeps the first max space-separated words, each followed by a space, and appends "..."
		 * when more words exist. For example, "a b c d e" with max 4 gives "a b c d ...", and "a
		 * b" gives "a b ". Consecutive spaces produce empty tokens that count as words.
		 */
		private String limited_word(String string, int max) {
			String temp = "";
			String[] split_string = string.split(" ");

			for (int i = 0; i < split_string.length; i++) {
				if (i == max) {
					break;
				}
				temp += split_string[i] + " ";
			}

			if (split_string.length > max) {
				temp += "...";
			}

			return temp;
		}

		/**
		 * Opens the detail screen with the article id, its channel and a fav value of 0.
		 */
		private void go_detail(long id, long channelid) {
			Intent detail = new Intent(activity, DetailActivity.class);
			Bundle params = new Bundle();
			params.putLong("id", id);
			params.putLong("channel", channelid);
			params.putInt("fav", 0);
			detail.putExtras(params);
			startActivity(detail);
		}
	}

	/**
	 * Loads stored news for a single channel and builds the top pager adapter with a layout chosen
	 * by screen orientation.
	 */
	private class AsynchtaskLocalTop extends AsyncTask<Integer, Integer, ArrayList<News>> {

		private int limit;
		private int offset;

		public AsynchtaskLocalTop(int limit, int offset) {
			this.limit = limit;
			this.offset = offset;
		}

		@Override
		protected ArrayList<News> doInBackground(Integer... channel) {

			// Only the first argument is used as the channel; read_local_data passes 0.
			app.loadListNewsBookMark(0, channel[0], limit, offset);

			return app.getBookmarkNews();
		}

		@Override
		protected void onPostExecute(ArrayList<News> result) {
			if (result.size() > 0) {
				Configuration config = activity.getResources().getConfiguration();

				// Any other orientation value leaves awesomePagerTopAdapter as it was.
				switch (config.orientation) {
				case Configuration.ORIENTATION_PORTRAIT:
					awesomePagerTopAdapter = new TopPagerAdapter(activity, R.layout.layout_port_top_pager, result);
					break;
				case Configuration.ORIENTATION_LANDSCAPE:
					awesomePagerTopAdapter = new TopPagerAdapter(activity, R.layout.layout_land_top_pager, result);
					break;
				}

				pagerTop.setAdapter(awesomePagerTopAdapter);
				pagetop_indicator.setViewPager(pagerTop);
				// Starts the auto-advance. Until this runs, the adapter is null and onResume does
				// not post the animation.
				handler.postDelayed(animateViewPager, ANIM_VIEW_PAGER_DELAY);

			} else {
				Toast.makeText(MainActivity.this, "Data tidak ditemukan, harap perika koneksi internet anda agar dapat mengupdate berita terbaru.", Toast.LENGTH_LONG).show();
			}
		}

	}

	private boolean IS_PAGER_MOVED = false;
	private Runnable animateViewPager = new Runnable() {
		public void run() {
			if (!IS_PAGER_MOVED) {
				int currentItem = pagerTop.getCurrentItem();
				int totalItems = awesomePagerTopAdapter.getCount();
				// Wraps back to the first page. With 5 items, current 4 gives 0 and current 2
				// gives 3.
				int nextItem = (currentItem == totalItems - 1) ? 0 : currentItem + 1;
				// Moving through the indicator also moves the pager it was bound to in the top
				// task.
				pagetop_indicator.setCurrentItem(nextItem);

				// The runnable reposts itself every ANIM_VIEW_PAGER_DELAY ms until onPause removes
				// it; onResume posts it again.
				handler.postDelayed(animateViewPager, ANIM_VIEW_PAGER_DELAY);
			}
		}
	};

}
