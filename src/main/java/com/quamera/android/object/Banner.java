/*
 * Plain data holder for a banner: a title, two position strings, start and end date strings, and
 * two URLs parsed from strings by their setters. copy() builds a separate Banner whose fields
 * refer to the same String and URL objects.
 */
package com.quamera.android.object;

import java.net.MalformedURLException;
import java.net.URL;

public class Banner {

    private String title;
    private String channel_position;
    private String startDate;
    private String endDate;
    private String detail_position;
    private URL banner_url;
    private URL banner_image_url;

    public Banner()
    {

    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public URL getBanner_url() {
        return banner_url;
    }

    /**
     * Parses the string into a URL. On a malformed value the stack trace is printed and the field
     * keeps what it held before, which is null for a new Banner, so the caller sees no exception.
     */
    public void setBanner_url(String banner_url) {
        try {
			this.banner_url = new URL(banner_url);
		} catch (MalformedURLException e) {
			e.printStackTrace(); 
		}
    }

    public URL getBanner_image_url() {
        return banner_image_url;
    }

    /**
     * Same parsing as setBanner_url: a malformed string leaves banner_image_url unchanged instead
     * of throwing.
     */
    public void setBanner_image_url(String banner_image_url) {
        try {
			this.banner_image_url = new URL(banner_image_url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} 
    }

    public String getcPosition() {
        return channel_position;
    }

    public void setcPosition(String channel_position) {
        this.channel_position = channel_position;
    }

    public String getDetail_position() {
        return detail_position;
    }

    public void setDetail_position(String detail_position) {
        this.detail_position = detail_position;
    }
    
    /**
     * Assigns fields directly rather than through the setters, so the URLs are not parsed again
     * and the copy shares this banner's URL objects.
     */
    public Banner copy() 
    {
        Banner banner = new Banner();
        banner.title = this.title;
        banner.channel_position = this.channel_position;
        banner.detail_position = this.detail_position;
        banner.banner_url =  this.banner_url;
        banner.banner_image_url = this.banner_image_url;
        banner.startDate = this.startDate;
        banner.endDate = this.endDate;
        
        return banner;
    }

}
