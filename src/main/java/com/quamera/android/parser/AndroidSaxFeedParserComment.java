/*
 * Uses the same android.sax pattern as the news parser, here for comments. Four field listeners
 * fill one Comment, the item end listener appends a copy, and one parse over
 * BaseFeedParserComment's stream yields the list in document order. ROOT, ITEM and the field tag
 * names all come from the base class.
 */
package com.quamera.android.parser;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.quamera.android.object.Comment;

import java.util.ArrayList;

/**
 * Parses a "comment" feed into Comment objects, one for each "item" element directly under the
 * root.
 */
public class AndroidSaxFeedParserComment extends BaseFeedParserComment {

	public AndroidSaxFeedParserComment(String feedUrl) {
		super(feedUrl);
	}

	public ArrayList<Comment> parse() {
		// One shared instance collects the fields and is never reset between items, so an item
		// without a tag keeps the previous item's value.
		final Comment currentMessage = new Comment();
	    // ROOT is inherited here, while the news parser defines its own.
	    RootElement root = new RootElement(ROOT);
	    final ArrayList<Comment> comments = new ArrayList<Comment>();
	    Element item = root.getChild(ITEM);
	    
	    item.setEndElementListener(new EndElementListener(){
        public void end() {
        	comments.add(currentMessage.copy());
      }
    });
	    
	    item.getChild(AUTHOR).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setAuthor(body);
	        }
	      });
	    
	    item.getChild(AVATAR).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setAvatar(body);
	        }
	      });
	    
	    item.getChild(MESSAGE).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setMessage(body);
	        }
	      });
	    
	    // START_DATE fills the comment's date, kept as the feed's text.
	    item.getChild(START_DATE).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setDate(body);
	        }
	      });

	    // A network or malformed-XML failure, including one raised inside a listener, is rethrown
	    // unchecked. Callers get either every comment or an exception.
	    try {
		      Xml.parse(this.getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		    return comments;
		  }
	}
