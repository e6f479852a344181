package com.heytap.longvideo.common;

/**
 * Data binding variable ids. 0 stands for all variables at once.
 */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 56;
}
