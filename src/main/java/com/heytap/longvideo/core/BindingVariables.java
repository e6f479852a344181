package com.heytap.longvideo.core;

/**
 * Data binding variable ids, as BR gives them. all is another name of _all: a change of the
 * whole object.
 */
public class BindingVariables extends BR {
  public static final int all = _all;
}
