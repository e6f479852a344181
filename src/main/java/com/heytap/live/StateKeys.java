/*
 * Mutable int keys whose values match the ids in DataBinderMapperImpl's BrKeys.
 */
package com.heytap.live;

public class StateKeys {
  public static int _all = 0;

  public static int callback = 1;

  public static int info = 4;

  public static int position = 3;

  public static int state = 2;
}
