/*
 * Contract for a parser that returns a feed's comments as a list.
 */
package com.quamera.android.parser;

import com.quamera.android.object.Comment;

import java.util.ArrayList;

public interface FeedParserComment {
  ArrayList<Comment> parse();
}
