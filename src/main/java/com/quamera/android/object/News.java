/*
 * Holds one news article: text fields, URLs parsed from strings, a trimmed date string, a channel
 * id parsed from text, and a checked flag for selection. The URL setters wrap a malformed value in
 * a RuntimeException. The thumbnail and original-image setters put a fixed placeholder URL in
 * place of an empty string, so the pager adapters' later toString() calls get a value. Each
 * construction also makes sure a cache folder exists when external storage is mounted.
 */
package com.quamera.android.object;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class News {
    
    private long id;
    private String title; 
    private String description;
    private URL imageThumbUrl;
    private URL originalFilename;
    private String content;
    private URL url;
    private String date;
    private Bitmap bmp = null;
    private File cacheDir;
    private long channel_id;
    private int published_date;
    private boolean checked;
    
    public News()
    {
    	// cacheDir stays null when external storage is not mounted, and the null check below
    	// relies on that. mkdirs runs only for a folder that does not exist yet.
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        	cacheDir=new File(android.os.Environment.getExternalStorageDirectory(),"Intisari");
        
        if(cacheDir != null && !cacheDir.exists())
            cacheDir.mkdirs();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public URL getImageThumbUrl() {
        return imageThumbUrl;
    }

    /**
     * An empty string is replaced by a fixed placeholder URL so the field is always set. Any other
     * malformed string is rethrown as a RuntimeException rather than ignored.
     */
    public void setImageThumbUrl(String imageThumbUrl) {
        
        try {
			if (!"".equals(imageThumbUrl))
				this.imageThumbUrl = new URL(imageThumbUrl);
			else
				this.imageThumbUrl = new URL("http://www.placeholder.example");
		} catch (MalformedURLException e) {
	    	throw new RuntimeException(e);
		}
    }

    public URL getImageOriginal() {
        return originalFilename;
    }

    /**
     * Same rule as setImageThumbUrl: an empty string becomes the placeholder, and malformed text
     * throws as a RuntimeException.
     */
    public void setImageOriginal(String imageOriginal) {
    	try {
			if (!"".equals(imageOriginal))
				this.originalFilename = new URL(imageOriginal);
			else
				this.originalFilename = new URL("http://www.placeholder.example");
		} catch (MalformedURLException e) {
	    	throw new RuntimeException(e);
		}
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public URL getUrl() {
        return url;
    }

    /**
     * Unlike the image setters there is no empty-string fallback, so an empty or malformed url
     * throws a RuntimeException.
     */
    public void setUrl(String url) {
    	try {
			this.url = new URL(url);
		} catch (MalformedURLException e) {
	    	throw new RuntimeException(e);
		}
    }

    /**
     * Drops the last two characters of a non-empty value, so a 10-character string is stored as
     * its first 8. A one-character string makes substring throw, and the empty string is stored as
     * it is.
     */
    public void setDate(String date) {
    	if(!date.equals(""))
    		this.date = date.substring(0, date.length()-2);
    	else
    		this.date="";
    }
    
    public String getDate()
    {
    	return this.date;
    }

    public Bitmap getBmp() {
        return bmp;
    }
    
    /**
     * Parses decimal text with Long.parseLong, so non-numeric text throws NumberFormatException.
     */
    public void setChannel_id(String id)
    {
    	this.channel_id = Long.parseLong(id);
    }
    
    public long getChannel_id()
    {
    	return this.channel_id;
    }
    
    public void setPublished_date(int date)
    {
    	this.published_date = date;
    }
    
    public int getPublished_date()
    {
    	return this.published_date;
    }

    
    /**
     * Builds the copy through the constructor, so it runs its own cacheDir check. The other fields
     * are assigned directly, and the copy shares the same URL and Bitmap objects.
     */
    public News copy() 
    {
        News news = new News();
        news.title = this.title;
        news.description = this.description;
        news.imageThumbUrl = this.imageThumbUrl;
        news.originalFilename = this.originalFilename;
        news.content = this.content;
        news.url = this.url;
        news.date = this.date;
        news.published_date = this.published_date;
        news.bmp = this.bmp;
        news.channel_id = this.channel_id;

        return news;
    }

    public int compareTo(News another) {
        return 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Flips checked by calling setChecked with its negation.
     */
    public void toggleChecked() {
        setChecked(!checked);
    }
    
}
