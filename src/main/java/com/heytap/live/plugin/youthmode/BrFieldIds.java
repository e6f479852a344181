/*
 * Holds mutable static integer ids for nine bindable property names, using each number from 0 to 8
 * once.
 */
package com.heytap.live.plugin.youthmode;

public class BrFieldIds {
  public static int _all = 0;
  public static int callback = 4;
  public static int fans = 7;
  public static int info = 8;
  public static int isLiving = 2;
  public static int name = 3;
  public static int position = 6;
  public static int replayBean = 1;
  public static int state = 5;
}
