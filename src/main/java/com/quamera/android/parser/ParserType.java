package com.quamera.android.parser;

/**
 * An enumeration of supported feed parser implementations.
 */
public enum ParserType {
  /**
   * Lists parser kinds; the factory methods shown take no type and always build Android SAX
   * parsers.
   */
  SAX,
  DOM,
  ANDROID_SAX,
  XML_PULL
}
