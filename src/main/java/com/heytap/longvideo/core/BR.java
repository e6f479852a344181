package com.heytap.longvideo.core;

/**
 * Data binding variable ids of this module: those of DataBindingIds, and the ids of the bindable
 * properties data and observable, which the item bindings listen for.
 */
public class BR extends DataBindingIds {
  public static final int data = 105;
  public static final int observable = 106;
}
