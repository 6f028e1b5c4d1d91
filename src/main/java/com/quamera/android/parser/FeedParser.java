/*
 * Contract for a parser that returns a feed's news items as a list.
 */
package com.quamera.android.parser;

import com.quamera.android.object.News;

import java.util.ArrayList;

public interface FeedParser {
  ArrayList<News> parse();
}
