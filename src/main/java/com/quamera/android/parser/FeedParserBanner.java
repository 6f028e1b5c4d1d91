/*
 * Contract for a parser that returns a feed's banners as a list.
 */
package com.quamera.android.parser;

import com.quamera.android.object.Banner;

import java.util.ArrayList;

public interface FeedParserBanner {
  ArrayList<Banner> parse();
}
