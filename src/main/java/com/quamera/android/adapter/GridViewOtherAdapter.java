/*
 * Binds a list of News items to grid cells. Each cell is inflated from grid_view_other or reused,
 * gets the item's title, and has its thumbnail URL passed to one ImageLoader owned by the adapter.
 * The list is kept by reference, and item ids are simply positions.
 */
package com.quamera.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.android.R;
import com.quamera.android.image.ImageLoader;
import com.quamera.android.object.News;

import java.util.ArrayList;

public class GridViewOtherAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater mInflater;	
	private ImageLoader imageloader;
	private ArrayList<News> news;
	
	/**
	 * Holds the cell view most recently returned by getView; each call overwrites it.
	 */
	private View v;
	
	public GridViewOtherAdapter(Activity _activity, ArrayList<News> _news){
		
		activity = _activity;

		mInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageloader = new ImageLoader(activity , 0);
		
		news = _news;
	}
	
	public int getCount() {
		return news.size();
	}

	public Object getItem(int position) {		
		return news.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
        
		if(convertView == null)
            v = mInflater.inflate(R.layout.grid_view_other, null);
        else
            v = convertView;
 
		ImageView thumb = (ImageView)v.findViewById(R.id.thumb_one); 
        TextView title = (TextView)v.findViewById(R.id.title_one);
         
        // The thumbnail view is tagged with the same URL it is asked to display, so a reused cell
        // carries the URL it was last bound to.
        thumb.setTag(news.get(position).getImageThumbUrl().toString());
        imageloader.DisplayImage(news.get(position).getImageThumbUrl().toString(), activity, thumb);
        title.setText(news.get(position).getTitle());
        
		return v;
	}
	

}
