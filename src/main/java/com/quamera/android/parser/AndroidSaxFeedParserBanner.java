/*
 * Downloads the banner feed and turns each channel entry under the ads root into a Banner. parse()
 * first registers android.sax listeners on the element tree. It then streams the body from
 * getInputStream() through Xml.parse as UTF-8. The listeners fill the currentMessage field as tags
 * close, and the end of each entry appends a copy to the returned list. Any download or parse
 * failure comes out as a RuntimeException, so a caller gets either the complete list or no list.
 */
package com.quamera.android.parser;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.quamera.android.object.Banner;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class AndroidSaxFeedParserBanner extends BaseFeedParserBanner {

	/**
	 * Holds the entry being filled: the start listener writes it and every field listener reads
	 * it, so it is only meaningful between an entry's start and end.
	 */
	private Banner currentMessage;

	public AndroidSaxFeedParserBanner(String feedUrl) {
		super(feedUrl);
	}

	public ArrayList<Banner> parse() {
	    RootElement root = new RootElement(ROOT);
	    final ArrayList<Banner> banners = new ArrayList<Banner>();
	    // android.sax matches by exact path, so only channel elements directly under the root
	    // become entries; a channel nested deeper is ignored.
	    Element channel = root.getChild(ARTICLE);
	    // Each channel starts a fresh instance, so an entry without a tag keeps none of the
	    // previous entry's values.
	    channel.setStartElementListener(new StartElementListener(){
	    public void start(Attributes attributes) {
	    	currentMessage = new Banner();
	      }
	    });
	    
	    // Appends copy() of the entry's instance when each channel closes, so every field listener
	    // below has already fired for that entry.
	    channel.setEndElementListener(new EndElementListener(){
        public void end() {
        	banners.add(currentMessage.copy());
      }
    });
	    
	    channel.getChild(TITLE).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setTitle(body);
	        }
	      });
	    
	    channel.getChild(URL).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setBanner_url(body);
	        }
	      });
	    
	    channel.getChild(CHANNEL_POSITION).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setcPosition(body);
	        }
	      });

	    channel.getChild(START_DATE).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setStartDate(body);
	        }
	      });
	    
	    channel.getChild(END_DATE).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setEndDate(body);
	        }
	      });
	    
	    channel.getChild(DETAIL_POSITION).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setDetail_position(body);
	        }
	      });
	    // Only the RESOLUTION tag two levels down, inside IMAGES, sets the image URL; other
	    // children of IMAGES trigger nothing.
	    channel.getChild(IMAGES).getChild(RESOLUTION).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setBanner_image_url(body);
	        }
	      });

	    // The listeners all run inside this call, so banners is complete only once Xml.parse
	    // returns.
	    try {
		      Xml.parse(this.getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		    return banners;
		  }
	}
