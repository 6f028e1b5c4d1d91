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

/**
 * Adapter for the other-news list. It uses the same list_item rows as ListNewsAdapter and can
 * append older items in one batch with a single refresh.
 */
public class ListOtherNewsAdapter extends ArrayAdapter<News> {

	private static LayoutInflater mInflater;
	private Activity activity;

	public ListNewsView lnv;

	public ListOtherNewsAdapter(List<News> news, Activity _activity) {
		super(_activity, android.R.layout.simple_list_item_1, news);
		mInflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = _activity;
	}
	
	public View getView(int position, View convertview, ViewGroup parent) {
		// The cast assumes every recycled view was inflated from list_item as a ListNewsView.
		if (convertview == null)
			lnv = (ListNewsView) mInflater.inflate(R.layout.list_item, null);
		else
			lnv = (ListNewsView) convertview;

		lnv.setNews(getItem(position), activity);

		return lnv;
	}
	
	/**
	 * Notifies the list that its data has changed so it redraws.
	 */
	public void forceReload(){
		// ArrayAdapter.notifyDataSetChanged also turns automatic notification back on after
		// appendOlderNews switches it off.
		notifyDataSetChanged();
	}
	
	/**
	 * Appends older news items to the end of the backed list.
	 * @param older Older news items to append
	 */
	public void appendOlderNews(List<News> older){
		//temporary prevent notify changed
		this.setNotifyOnChange(false);
		//append to the end
		for(News n: older)
			this.add(n);
		//notify adapter has changed
		this.notifyDataSetChanged();
	}
}
