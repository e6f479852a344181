package com.melnoren;

public class StringUtils {
  /**
   * Create a new StringBuilder with the given initial value.
   */
  public static StringBuilder newBuilder(final String s) {
    // A null s appends the text "null" to the builder.
    return new StringBuilder().append(s);
  }

}
