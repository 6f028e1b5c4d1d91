/*
 * Pages through a news list as grids of thumbnails and titles. A page holds nine items on a
 * density-1.0 portrait screen and six otherwise, and tapping a cell opens DetailActivity for its
 * item. The constructor removes the first item from the list it is given, so the caller's own list
 * shrinks by one. getCount and instantiateItem apply the same density-and-orientation test, so the
 * page size used to count pages matches the one used to index items. The ViewPager calls
 * instantiateItem and destroyItem to add and remove the inflated page views.
 */
package com.quamera.android.pager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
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

public class BottomPagerCategoryAdapter extends PagerAdapter {

    protected Bundle params;
    private int relativeID;
    private Activity activity;
    private ArrayList<News> result;
    private ImageLoader imageloader;
    private float scale;
    
    public BottomPagerCategoryAdapter(Activity activity,int relativeID, ArrayList<News> result) {
        
    	this.activity = activity;
        this.relativeID = relativeID;
        // Removes index 0 from the caller's list itself before storing it, so every position below
        // refers to the list after that removal. An empty list makes remove throw.
        result.remove(0);
        this.result = result;
        // One loader is shared by all pages this adapter builds.
        imageloader =  new ImageLoader(activity,0);
        // Display density, compared against exactly 1.0f to choose the nine-cell layout.
        scale = activity.getResources().getDisplayMetrics().density;
    }
    
    @Override
    public int getCount() 
    {
        // Integer division rounds down: with 20 items there are 2 nine-cell pages or 3 six-cell
        // pages, and items past the last full page get no page.
        int sum_of_screen;
        if(scale == 1.0f && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
           sum_of_screen = result.size()/9;
        else
           sum_of_screen = result.size()/6;
        return sum_of_screen;
    }
 
    @Override
     public Object instantiateItem(View collection, final int page) {
         
    	int first;
    	
     	// Index of the page's first item: page 2 starts at item 18 in the nine-cell layout or at
     	// item 12 in the six-cell one.
     	if(scale == 1.0f && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
    		first = page * 9;
    	else
    		first = page*6;
     	
     	// Copied into a final local so the click listeners below can capture it.
     	final int position = first;
         
         LayoutInflater inflater = activity.getLayoutInflater();  
         // The inflated layout must hold top and bottom rows, plus a middle row in the nine-cell
         // case. Each row holds group_one to group_three cells with title_one and thumb_one views.
         RelativeLayout view = (RelativeLayout) inflater.inflate(relativeID, null);
         
         if(scale == 1.0f && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
         {
             
             RelativeLayout top = (RelativeLayout) view.findViewById(R.id.top);
             RelativeLayout middle = (RelativeLayout) view.findViewById(R.id.middle);
             RelativeLayout bottom = (RelativeLayout) view.findViewById(R.id.bottom);
             
             // Each group array is ordered by row, so index k of group_one is the cell in row k.
             RelativeLayout[] group_one = 
             {
                 (RelativeLayout) top.findViewById(R.id.group_one),
                 (RelativeLayout) middle.findViewById(R.id.group_one),
                 (RelativeLayout) bottom.findViewById(R.id.group_one)
             };
             RelativeLayout[] group_two = 
             {
                 (RelativeLayout) top.findViewById(R.id.group_two),
                 (RelativeLayout) middle.findViewById(R.id.group_two),
                 (RelativeLayout) bottom.findViewById(R.id.group_two)
             };
             RelativeLayout[] group_three = 
             {
                 (RelativeLayout) top.findViewById(R.id.group_three),
                 (RelativeLayout) middle.findViewById(R.id.group_three),
                 (RelativeLayout) bottom.findViewById(R.id.group_three)
             };
             // Cells are listed column by column: entries 0-2 are group_one from top to bottom,
             // 3-5 are group_two and 6-8 are group_three. Item position+i fills them in that
             // order.
             TextView[] title = 
             {
                 (TextView) group_one[0].findViewById(R.id.title_one),
                 (TextView) group_one[1].findViewById(R.id.title_one),
                 (TextView) group_one[2].findViewById(R.id.title_one),
                 (TextView) group_two[0].findViewById(R.id.title_one),
                 (TextView) group_two[1].findViewById(R.id.title_one),
                 (TextView) group_two[2].findViewById(R.id.title_one),
                 (TextView) group_three[0].findViewById(R.id.title_one),
                 (TextView) group_three[1].findViewById(R.id.title_one),
                 (TextView) group_three[2].findViewById(R.id.title_one)
             };
             ImageView[] image =
             {  
                 (ImageView) group_one[0].findViewById(R.id.thumb_one),
                 (ImageView) group_one[1].findViewById(R.id.thumb_one),
                 (ImageView) group_one[2].findViewById(R.id.thumb_one),
                 (ImageView) group_two[0].findViewById(R.id.thumb_one),
                 (ImageView) group_two[1].findViewById(R.id.thumb_one),
                 (ImageView) group_two[2].findViewById(R.id.thumb_one),
                 (ImageView) group_three[0].findViewById(R.id.thumb_one),
                 (ImageView) group_three[1].findViewById(R.id.thumb_one),
                 (ImageView) group_three[2].findViewById(R.id.thumb_one)
             };
             
             // Reads nine consecutive items. getCount counts only full pages, so position+8 stays
             // inside the list.
             for (int i=0 ; i<9 ; i++)
             {
                 title[i].setText(result.get(position+i).getTitle());
                 image[i].setTag(result.get(position+i).getImageOriginal().toString());
                 imageloader.DisplayImage(result.get(position+i).getImageOriginal().toString(), activity, image[i]);
             }
            
             // listener
             for(int i=0;i<3;i++)
             {
            	 // j is final so the anonymous listeners can capture the loop index.
            	 final int j = i;
            	 
            	 group_one[i].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Offsets follow the fill order: group_one row j is item position+j,
						// group_two adds 3 and group_three adds 6. For example, the middle row of
						// group_two on page 1 is item 9+1+3=13.
						go_detail(position+j);
					}
				});
             	 
            	 group_two[i].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						go_detail(position+j+3);
					}
				});
            	 
            	 group_three[i].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						go_detail(position+j+6);
					}
				});
             }
         
         }
         else
         {

             RelativeLayout top = (RelativeLayout) view.findViewById(R.id.top);
             RelativeLayout bottom = (RelativeLayout) view.findViewById(R.id.bottom);
             
             RelativeLayout[] group_one = 
             {
                 (RelativeLayout) top.findViewById(R.id.group_one),
                 (RelativeLayout) bottom.findViewById(R.id.group_one)
             };
             RelativeLayout[] group_two = 
             {
                 (RelativeLayout) top.findViewById(R.id.group_two),
                 (RelativeLayout) bottom.findViewById(R.id.group_two)
             };
             RelativeLayout[] group_three = 
            {
                 (RelativeLayout) top.findViewById(R.id.group_three),
                 (RelativeLayout) bottom.findViewById(R.id.group_three)
            };
             
             TextView[] title = 
             {
                 (TextView) group_one[0].findViewById(R.id.title_one),
                 (TextView) group_one[1].findViewById(R.id.title_one),
                 (TextView) group_two[0].findViewById(R.id.title_one),
                 (TextView) group_two[1].findViewById(R.id.title_one),
                 (TextView) group_three[0].findViewById(R.id.title_one),
                 (TextView) group_three[1].findViewById(R.id.title_one)
             };
             ImageView[] image = 
             {  
                 (ImageView) group_one[0].findViewById(R.id.thumb_one),
                 (ImageView) group_one[1].findViewById(R.id.thumb_one),
                 (ImageView) group_two[0].findViewById(R.id.thumb_one),
                 (ImageView) group_two[1].findViewById(R.id.thumb_one),
                 (ImageView) group_three[0].findViewById(R.id.thumb_one),
                 (ImageView) group_three[1].findViewById(R.id.thumb_one)
             };
             for (int i=0 ; i<6 ; i++)
             {
                 // Titles here are cut to five words by limited_word, while the nine-cell branch
                 // shows them whole.
                 title[i].setText(limited_word(result.get(position+i).getTitle(),5));
                 image[i].setTag(result.get(position+i).getImageOriginal().toString());
                 imageloader.DisplayImage(result.get(position+i).getImageOriginal().toString(), activity, image[i]);
             }
             
             // This layout has two rows, so the group offsets are 0, 2 and 4, matching the title
             // and image fill order above.
             for(int i=0;i<2;i++)
             {
            	 final int j = i;
            	 
            	 group_one[i].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						go_detail(position+j);
					}
				});
             	 
            	 group_two[i].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						go_detail(position+j+2);
					}
				});
            	 
            	 group_three[i].setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						go_detail(position+j+4);
					}
				});
             }
             
         }
    
         ((ViewPager) collection).addView(view,0);
         return view;
    }
 
    /**
     * Opens DetailActivity for one item, passing its id and channel id with fav set to 0. position
     * indexes the list as it stands after the constructor's removal.
     */
    private void go_detail(int position)
    {
    	Log.i("debug",position+"");
    	
        Intent detail_activity = new Intent(activity,DetailActivity.class);
        
        Bundle params = new Bundle();
        params.putLong("id",result.get(position).getId());
        params.putLong("channel",result.get(position).getChannel_id());
        params.putInt("fav",0);
        
        detail_activity.putExtras(params);
        activity.startActivity(detail_activity);
    }
    
    @Override
         public void destroyItem(View collection, int position, Object view) {
                 ((ViewPager) collection).removeView((RelativeLayout) view);
         }
 
    @Override
         public boolean isViewFromObject(View view, Object object) {
                 // A page's key object is its own view, the one instantiateItem returned.
                 return view==object;
         }
 
    @Override
         public void finishUpdate(View arg0) {}
 
    @Override
         public void restoreState(Parcelable arg0, ClassLoader arg1) {}
 
    @Override
         public Parcelable saveState() {
                 // No pager state is saved, and restoreState is empty to match.
                 return null;
         }
 
    @Override
         public void startUpdate(View arg0) {}
    
    /**
     * Keeps at most num space-separated words, each followed by a space, and appends "..." only
     * when words were dropped. For example, "a b c d e f" with num 5 gives "a b c d e ...".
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
