/*
 * Shows one news item per page as a headline card and opens DetailActivity for that item on tap.
 * The card holds the original image, the title, a shortened date and the description cut to
 * fifteen words. getCount is the list size, so every item gets a page. instantiateItem inflates
 * the card, fills it from the item at the page's position and adds it to the ViewPager, and
 * destroyItem removes it again.
 */
package com.quamera.android.pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.quamera.android.image.ImageLoader;
import com.quamera.android.intisarihc.DetailActivity;
import com.quamera.android.object.News;

import java.util.ArrayList;

public class TopPagerAdapter extends PagerAdapter {
    
    protected Bundle params;
    private int relativeID;
    private Activity activity;
    private ArrayList<News> news;
    private ImageLoader image_loader;
    
    public TopPagerAdapter(Activity activity, int relativeID, ArrayList<News> news) {
        
    	this.activity = activity;
        this.relativeID = relativeID;
        // Kept by reference, not copied.
        this.news = news;
        
        image_loader =  new ImageLoader(activity,0);
    }
    
    @Override
    public int getCount() {
        return news.size();
    }
  
    
    @Override
     public Object instantiateItem(View collection, final int position) {

         LayoutInflater inflater = activity.getLayoutInflater();  
         RelativeLayout view = (RelativeLayout) inflater.inflate(relativeID, null);

         RelativeLayout top = (RelativeLayout) view.findViewById(R.id.top);
         
         ImageView thumb_top = (ImageView) view.findViewById(R.id.thumb_top);
         TextView title_top = (TextView) view.findViewById(R.id.title_top);
         TextView date_top = (TextView) view.findViewById(R.id.date_top);
         TextView desc_top = (TextView) view.findViewById(R.id.desc_top);
         
         // Tag and load use the same original-image URL string, which News set to a placeholder if
         // it was given an empty one.
         thumb_top.setTag(news.get(position).getImageOriginal().toString());
         image_loader.DisplayImage(news.get(position).getImageOriginal().toString(), activity, thumb_top);
         
         title_top.setText(news.get(position).getTitle());
         // Cuts seven more characters off a date that News.setDate already shortened by two. A
         // 19-character stored date shows its first 12, and a stored date shorter than 7
         // characters makes substring throw.
         date_top.setText(news.get(position).getDate().substring(0, news.get(position).getDate().length()-7));
         // limited_word keeps at most 15 words of the description.
         desc_top.setText(limited_word(news.get(position).getDescription(),15));
              
        // position is final in the signature so this listener can use it. It passes the same id,
        // channel and fav extras as the category pager.
        top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent detail_activity = new Intent(activity,DetailActivity.class);
				
				Bundle params = new Bundle();
		        params.putLong("id",news.get(position).getId());
		        params.putLong("channel",news.get(position).getChannel_id());
		        params.putInt("fav",0);
		         
				detail_activity.putExtras(params);
				activity.startActivity(detail_activity);
			}
		});
         
         ((ViewPager) collection).addView(view,0);
         
         return view;
    }
 
         @Override
         public void destroyItem(View collection, int position, Object view) {
                 ((ViewPager) collection).removeView((RelativeLayout) view);
         }
 
         @Override
         public boolean isViewFromObject(View view, Object object) {
                 // A page is identified by its own view, the object instantiateItem returned.
                 return view==object;
         }
 
         @Override
         public void finishUpdate(View arg0) {}
 
         @Override
         public void restoreState(Parcelable arg0, ClassLoader arg1) {}
 
         @Override
         public Parcelable saveState() {
                 return null;
         }
 
         @Override
         public void startUpdate(View arg0) {}
         
         /**
          * Same word limit as in BottomPagerCategoryAdapter: at most num words, each with a
          * trailing space, plus "..." when there were more words. For example, "one two" with num
          * 15 gives "one two ".
          */
         private String limited_word(String string,int num)
         {
         	String[] split_string = string.split(" ");

         	String temp = "";
         	
         	for(int i=0;i<split_string.length;i++)
         	{
         		if(i==num)
         			break;
         		
         		temp += split_string[i] +" ";
         	}
         	if(split_string.length > num)
         		temp += "...";
         		
         	return temp;
         }
}
