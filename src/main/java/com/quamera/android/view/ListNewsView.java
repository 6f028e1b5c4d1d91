/*
 * A list row that shows a news item's title, a shortened date and a thumbnail image. Its child
 * views are found only after inflation, so setNews works only once onFinishInflate has run. The
 * thumbnail is tagged with its image address before the loader is asked to display that address.
 */
package com.quamera.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.quamera.android.image.ImageLoader;
import com.quamera.android.object.News;

public class ListNewsView extends RelativeLayout{
	private ImageView thumb;
	private TextView title;
	private TextView date;
	private ImageLoader imageLoader;

	public ListNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageLoader = new ImageLoader(context, 0);
	}

	protected void onFinishInflate() {
        super.onFinishInflate();
        thumb = (ImageView) findViewById(R.id.thumb);
        title = (TextView) findViewById(R.id.title);
        date =  (TextView) findViewById(R.id.date);
  
    }
	
	public void setNews(News news,Activity activity){  
		title.setText(news.getTitle());
		// shows the date without its last seven characters
		date.setText(news.getDate().substring(0,news.getDate().length()-7));
		thumb.setTag(news.getImageOriginal().toString());
		imageLoader.DisplayImage(news.getImageOriginal().toString(), activity, thumb);
	}
	
}
