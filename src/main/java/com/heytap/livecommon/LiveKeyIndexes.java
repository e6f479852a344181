/*
 * Holds mutable integer keys for live data properties, numbered 0 to 8, several of which differ
 * from same-named constants in LiveKeys.
 */
package com.heytap.livecommon;

public class LiveKeyIndexes {

    public static int _all = 0;

    //Data properties
    public static int isLiving = 2;
    public static int replayBean = 1;
    public static int callback = 4;
    public static int fans = 7;
    public static int info = 8;

    public static int name = 3;
    public static int state = 5;
    public static int position = 6;
}
