/*
 * Holds mode constants and one hook that edits a parameter map in place.
 * passthroughVideolibToLiveSDK acts only in mode 1, which MODE_SDK_LIVE and MODE_LIVE_SDK both
 * equal, and there drops the tableName entry when its value is a non-empty string; every other
 * mode leaves the map untouched.
 */
package com.yy;

import java.util.HashMap;

/**
 * videolib向LiveSDK透传参数
 */
public class Passthrough {
    /**
     *  透传模式
     */
    public interface ModeConstants {
        int MODE_SDK_LIVE = 1;
    }

    public static final int MODE_DEFAULT = ModeConstants.MODE_SDK_LIVE;

    /**
     * 透传参数中表名的键
     */
    public static final String TABLE_NAME = "tableName";

    public static final int MODE_LIVE_SDK = 1;
    public static final int MODE_VIDEO_PLAYER = 2;
    public static final int MODE_VIDEO_RECORDER = 3;
    public static final int MODE_VIDEO_RECORD = 4;

    /**
     * A HashMap subclass that adds only a key string constant.
     */
    public static class METUseNewPtsStrategy extends HashMap<String, Object> {
        public static final String ptsStrategyKey = "DATA_USE_NEW_PTS_STRATEGY";
    }

    /**
     * @param mode 透传模式，参见 {@link ModeConstants}
     */
    public static void passthroughVideolibToLiveSDK(int mode, HashMap parameters) {
        switch (mode) {
            case ModeConstants.MODE_SDK_LIVE:
                // {tableName:"t", x:1} becomes {x:1}; an empty or missing tableName is left alone;
                // a non-String value makes this cast throw ClassCastException.
                String tableName = (String) parameters.get(TABLE_NAME);
                if (tableName != null && !tableName.isEmpty()) {
                    parameters.remove(TABLE_NAME);
                }
                break;

            default:
                break;
        }
    }

}
