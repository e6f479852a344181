package com.heytap.longvideo.core;

/**
 * Data binding variable ids of this module: those of DataBindingIds, and the ids of the bindable
 * properties data and observable. The item bindings listen for _all, which ObservableField sends.
 */
public class BR extends DataBindingIds {
  public static final int data = 105;
  public static final int observable = 106;
}
