/*
 * Numeric tab type constants and string keys for the watch, short-video and shenqu tabs. The value
 * 13 is absent from the numeric sequence.
 */
package com.garvato.core.community;

public class DiscoveryTabs {
    /**
     * Each constant's value equals the number in its name.
     */
    public static final int TAB_TYPE_1 = 1;
    public static final int TAB_TYPE_2 = 2;
    public static final int TAB_TYPE_3 = 3;
    public static final int TAB_TYPE_4 = 4;
    public static final int TAB_TYPE_5 = 5;
    public static final int TAB_TYPE_6 = 6;
    public static final int TAB_TYPE_7 = 7;
    public static final int TAB_TYPE_8 = 8;
    public static final int TAB_TYPE_9 = 9;
    public static final int TAB_TYPE_10 = 10;
    public static final int TAB_TYPE_11 = 11;
    public static final int TAB_TYPE_12 = 12;
    public static final int TAB_TYPE_14 = 14;
    public static final int TAB_TYPE_15 = 15;
    public static final int TAB_TYPE_16 = 16;
    public static final String TAB_WATCH_KEY = "TAB_BIZ_WATCH";
    public static final String TAB_SHORTVIDEO_KEY = "TAB_BIZ_SHORVIDEO";
    public static final String TAB_SHENQU_KEY="TAB_BIZ_SHENQU";
}
