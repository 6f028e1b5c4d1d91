/*
 * A list row that shows a news item's title, a shortened date, a thumbnail image and a description
 * cut to twelve words. Its child views are looked up once inflation finishes, so setNews must be
 * called only after onFinishInflate has run. setNews tags the thumbnail with the image address,
 * then hands that same address to the loader for display.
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

public class ListFavNewsView extends RelativeLayout{
	
	private ImageView thumb;
	private TextView title;
	private TextView date;
	private TextView desc;
	private ImageLoader imageLoader;

	public ListFavNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageLoader = new ImageLoader(context, 0);
	}

	protected void onFinishInflate() {
        super.onFinishInflate();
        
        thumb = (ImageView) findViewById(R.id.thumb);
        title = (TextView) findViewById(R.id.title);
        date =  (TextView) findViewById(R.id.date);
        desc =  (TextView) findViewById(R.id.desc);
  
    }
	
	public void setNews(News news,Activity activity){
		title.setText(news.getTitle());
		// shows the date without its last seven characters
		date.setText(news.getDate().substring(0,news.getDate().length()-7));
		thumb.setTag(news.getImageOriginal().toString());
		imageLoader.DisplayImage(news.getImageOriginal().toString(), activity, thumb);
		desc.setText(limited_word(news.getDescription(),12));
	}
	
	// keeps the first max words, appending "[...]" when the text is longer
	private String limited_word(String string, int max){
		String split_string[] = string.split(" ");
		String temp = "";
		// Each kept word gets a trailing space, so "a b c" with max 2 yields "a b [...]", while
		// text of max words or fewer keeps its final space.
		for(int i=0;i<split_string.length && i != max;i=i+1)
			temp += split_string[i]+" ";
		if(split_string.length>max)
			temp += "[...]";
		return temp;
	}
	
}
