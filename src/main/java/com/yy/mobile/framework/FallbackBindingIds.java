/*
 * Mutable IDs 0 to 8 for nine binding names, numbered differently from BindingIds; since they are
 * not final, assignments change later reads.
 */
package com.yy.mobile.framework;

public class FallbackBindingIds {

    public static int _all = 0;
    public static int replayBean = 1;
    public static int isLiving = 2;
    public static int name = 3;
    public static int callback = 4;
    public static int state = 5;
    public static int position = 6;
    public static int fans = 7;
    public static int info = 8;
}
