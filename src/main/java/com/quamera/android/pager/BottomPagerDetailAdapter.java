/*
 * Pages through a news list three items at a time, each cell showing a title and a thumbnail
 * loaded by ImageLoader. getCount rounds up so that a final partial page exists. instantiateItem
 * hides the cells on that page that have no item. The list passed in is kept by reference.
 */
package com.quamera.android.pager;

import android.app.Activity;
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
import com.quamera.android.object.News;

import java.util.ArrayList;

public class BottomPagerDetailAdapter extends PagerAdapter {
    
    private int relativeID;
    private Activity activity;
    private ArrayList<News> result;
    private ImageLoader imageloader;
    
    public BottomPagerDetailAdapter(Activity activity, int relativeID, ArrayList<News> result) {
        
    	this.activity = activity;
        this.relativeID = relativeID;
        this.result = result;
        
        imageloader =  new ImageLoader(activity,0);
    }
    
    
    @Override
    public int getCount() {
        
        // Rounds up, so 7 items give 3 pages and the last page shows the seventh item.
        return (int) Math.ceil(result.size()/3.0);
    }
    
    @Override
     public Object instantiateItem(View collection, int page) {
         
         // First item of the page: page 2 starts at item 6.
         int position = page * 3;
         
         LayoutInflater inflater = activity.getLayoutInflater();  
         
         // The inflated layout must provide group_one to group_three cells, each with title_one
         // and thumb_one views.
         RelativeLayout view = (RelativeLayout) inflater.inflate(relativeID, null);
         
         RelativeLayout[] group = 
         {
        	(RelativeLayout) view.findViewById(R.id.group_one),
        	(RelativeLayout) view.findViewById(R.id.group_two),
        	(RelativeLayout) view.findViewById(R.id.group_three) 
         };
         
        TextView[] title =             
        {
        	(TextView) group[0].findViewById(R.id.title_one),
        	(TextView) group[1].findViewById(R.id.title_one),
        	(TextView) group[2].findViewById(R.id.title_one)    	 
        };
        
        ImageView[] thumb =
        {
        	(ImageView) group[0].findViewById(R.id.thumb_one),
        	(ImageView) group[1].findViewById(R.id.thumb_one),
        	(ImageView) group[2].findViewById(R.id.thumb_one)
        };
        
        // tag each thumbnail with its image URL before loading
        for (int i=0 ; i<3 ; i++)
        {
            // Only the last page reaches this branch: with 7 items, page 2 covers items 6 to 8, so
            // cells 1 and 2 are hidden. INVISIBLE keeps their space, so the remaining cell stays
            // in place.
            if (position+i >= result.size()) {
                group[i].setVisibility(View.INVISIBLE);
                continue;
            }
            title[i].setText(result.get(position+i).getTitle());  
            // Uses the thumbnail URL, where the other two adapters use the original-image URL.
            thumb[i].setTag(result.get(position+i).getImageThumbUrl().toString());
            imageloader.DisplayImage(result.get(position+i).getImageThumbUrl().toString(),activity,thumb[i]);
            
            group[i].setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				}
			});
        }
        
        ((ViewPager) collection).addView(view,0);
        return view;
    }
 
         @Override
         public void destroyItem(View collection, int position, Object view) {
                 ((ViewPager) collection).removeView((RelativeLayout) view);
         }
 
         @Override
         public boolean isViewFromObject(View view, Object object) {
                 // The key returned by instantiateItem is the page view itself.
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
}
