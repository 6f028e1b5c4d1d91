/*
 * Contract for a parser that returns a feed's app status entries as a list.
 */
package com.quamera.android.parser;

import com.quamera.android.object.AppStatus;

import java.util.ArrayList;

public interface FeedParserStatus {
  ArrayList<AppStatus> parse();
}
