/*
 * Integer ids of the layout variables, which each binding's setVariable compares against to pick
 * the setter.
 */
package com.heytap.yolilivetab;

/**
 * Data binding variable ids. 0 stands for all variables at once.
 */
public class BR {
  public static final int _all = 0;
  /**
   * The values are distinct but follow no order; bindings compare only against these constants.
   */
  public static final int activity = 1;
  public static final int avatarUrl = 3;
  public static final int coverUrl = 7;
  public static final int fans = 6;
  public static final int info = 14;
  public static final int isFromChannel = 9;
  public static final int isLiving = 2;
  public static final int name = 10;
  public static final int operationLabelUrl = 8;
  public static final int position = 12;
  public static final int state = 5;
  public static final int tipsData = 4;
}
