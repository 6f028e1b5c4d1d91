/*
 * Adapts a list of News to rows inflated from list_item. Each row, new or reused, is cast to
 * ListNewsView and filled through setNews with the item and the activity.
 */
package com.quamera.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.facebook.android.R;
import com.quamera.android.object.News;
import com.quamera.android.view.ListNewsView;

import java.util.List;

public class ListNewsAdapter extends ArrayAdapter<News> {

	private static LayoutInflater mInflater;
	private Activity activity;

	/**
	 * Points at the row most recently returned by getView; each call replaces it.
	 */
	public ListNewsView lnv;

	public ListNewsAdapter(List<News> news, Activity _activity) {
		super(_activity, android.R.layout.simple_list_item_1, news);
		mInflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = _activity;
	}

	public View getView(int position, View convertview, ViewGroup parent) {
		// A reused view that is not a ListNewsView makes the cast throw ClassCastException.
		if (convertview == null)
			lnv = (ListNewsView) mInflater.inflate(R.layout.list_item, null);
		else
			lnv = (ListNewsView) convertview;
		
		lnv.setNews(getItem(position), activity);

		return lnv;
	}
	

}
