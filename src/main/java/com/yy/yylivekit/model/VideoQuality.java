package com.yy.yylivekit.model;

/**
 * Video quality levels in ascending order; a gear number is the ordinal plus one.
 */
public enum VideoQuality {
    Standard,
    HD,
    Super,
    BlueRay;

    /** The name shown for a level. */
    public static String description(VideoQuality quality) {
        switch (quality) {
            case HD:
                return "高清";
            case Super:
                return "超清";
            case BlueRay:
                return "蓝光";
            default:
                return "标清";
        }
    }
}
