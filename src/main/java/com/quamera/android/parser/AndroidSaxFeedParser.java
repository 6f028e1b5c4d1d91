/*
 * Builds an android.sax element tree for the news document, with one listener for each article
 * field. It then runs a single SAX pass over the stream that BaseFeedParser supplies. Field
 * listeners write into one News while an article is read, and the article's end listener appends a
 * copy to the result list. Articles therefore come out in document order. Tag names such as
 * ARTICLE and TITLE are inherited constants.
 */
package com.quamera.android.parser;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.quamera.android.object.News;

import java.util.ArrayList;

/**
 * Parses a "news" feed into News objects, one for each "article" element directly under the
 * root.
 */
public class AndroidSaxFeedParser extends BaseFeedParser {

	// BaseFeedParser names no root tag, so the news document's root is named here.
	static final String ROOT = "news";

	public AndroidSaxFeedParser(String feedUrl) {
		super(feedUrl);
	}

	/**
	 * Each call builds a fresh tree, list and News, so one call's articles never reach another
	 * call's result. On failure the partial list is dropped along with the exception.
	 */
	public ArrayList<News> parse() {
		// One shared instance collects the fields and is never reset between articles, so an
		// article without a tag keeps the previous article's value.
		final News currentMessage = new News();
	    RootElement root = new RootElement(ROOT);
	    final ArrayList<News> messages = new ArrayList<News>();
	    // Only article elements that are direct children of the root match. Other elements, and
	    // everything inside them, are ignored.
	    Element article = root.getChild(ARTICLE);
	    
	    // Appends copy() of the shared instance when each article closes. copy() leaves the id at
	    // 0, which is only set once an article is stored.
	    article.setEndElementListener(new EndElementListener(){
        public void end() {
        	messages.add(currentMessage.copy());
      }
    });
	    
	    article.getChild(CHANNEL_ID).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setChannel_id(body);
	        }
	      });
	    
	    article.getChild(TITLE).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setTitle(body);
	        }
	      });
	    
	    article.getChild(DESCRIPTION).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setDescription(body);
	        }
	      });
	    
	    // The IMAGE tag fills the thumbnail URL, while ORIGINAL_FILENAME below fills the original
	    // image.
	    article.getChild(IMAGE).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setImageThumbUrl(body);
	        }
	      });
	    
	    article.getChild(ORIGINAL_FILENAME).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setImageOriginal(body);
	        }
	      });
	    
	    article.getChild(BODY).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setContent(body);
	        }
	      });
	    
	    article.getChild(DATE_PUBLISHED).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setDate(body);
	        }
	      });
	    
	    // parseInt throws on an empty or non-numeric value, which fails the whole parse below.
	    article.getChild(PUBLISHED).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setPublished_date(Integer.parseInt(body));
	        }
	      });
	    
	    // The order in which listeners are registered does not matter; values are set in the order
	    // their tags close in the document.
	    article.getChild(URL).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setUrl(body);
	        }
	      });

	    // Any network or parse failure, including one thrown inside a listener, surfaces as an
	    // unchecked exception.
	    try {
		      Xml.parse(this.getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		    // A feed with no article returns an empty list, never null.
		    return messages;
		  }
	}
