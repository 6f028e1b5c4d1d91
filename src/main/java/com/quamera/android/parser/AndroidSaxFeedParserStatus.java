/*
 * Downloads the app status feed and turns each version element under the package root into an
 * AppStatus. One AppStatus collects values as tags close, and the end of each version appends a
 * copy, so the list holds one snapshot per version in document order. Download, parse and number
 * errors come out as RuntimeException.
 */
package com.quamera.android.parser;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Log;
import android.util.Xml;

import com.quamera.android.object.AppStatus;

import java.util.ArrayList;

public class AndroidSaxFeedParserStatus extends BaseFeedParserStatus {

	public AndroidSaxFeedParserStatus(String feedUrl) {
		super(feedUrl);
	}

	public ArrayList<AppStatus> parse() {
		// Created once and never reset, so a field a version leaves unset keeps the previous
		// version's value in the next copy.
		final AppStatus currentMessage = new AppStatus();
	    RootElement root = new RootElement(ROOT);
	    final ArrayList<AppStatus> statuses = new ArrayList<AppStatus>();
	    Element item = root.getChild(ITEM);
	    
	    item.setEndElementListener(new EndElementListener(){
        public void end() {
        	statuses.add(currentMessage.copy());
      }
    });
	    
	    // App name and package are direct children of the root, not of each version, so a copy
	    // includes them only if they closed before that version did; an app tag after two versions
	    // leaves both copies without a name.
	    root.getChild(APP_NAME).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setApp_name(body);
	        }
	      });

	    root.getChild(PACKAGE).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	          currentMessage.setPackage_name(body);
	        }
	      });
	    
	    item.getChild(VERSION_NAME).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	        	Log.i("version name",body);
	          currentMessage.setVersion_name(body);
	        }
	      });

	    
	    item.getChild(VERSION_CODE).setEndTextElementListener(new EndTextElementListener(){
	        public void end(String body) {
	        	Log.i("version code",body+"");
	          // parseInt accepts only a plain signed integer, so "12" gives 12 while " 12" or
	          // "1.2" throws, and parse() rethrows that as a RuntimeException.
	          currentMessage.setVersion_number(Integer.parseInt(body));
	        }
	      });

	    try {
		      Xml.parse(this.getInputStream(), Xml.Encoding.UTF_8, root.getContentHandler());
		    } catch (Exception e) {
		      throw new RuntimeException(e);
		    }
		    return statuses;
		  }
	}
