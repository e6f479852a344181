/*
 * Builds fixed key=value strings from two flag names: ttdirect set to true and ttdash set to
 * false.
 */
package com.heytap.livecommon.playback;

/**
 * ttdirect / ttdash 参数
 */
public class TtdashParams {

    public static final String TT_DIRECT =   "ttdirect";

    public static final String TT_DASH =   "ttdash";

    /** ttdirect=true */
    public static final String TT_DIRECT_ON =   TT_DIRECT + "=" + true;

    /** ttdash=false */
    public static final String TT_DASH_OFF =   TT_DASH + "=" + false;
}
