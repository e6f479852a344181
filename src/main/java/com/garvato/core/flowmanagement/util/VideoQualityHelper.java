/*
 * Maps the integer quality codes 1 to 4 onto VideoQuality values.
 */
package com.garvato.core.flowmanagement.util;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoQuality;

/**
 * 画质帮助工具类
 */

public class VideoQualityHelper {

    /**
     * int转VideoQuality
     */
    public static VideoQuality getVideoQuality(int type) {
        // Any other value, including 0 or a negative number, falls back to Standard, so it gives
        // the same result as code 1.
        switch (type) {
            case 1:
                return VideoQuality.Standard;
            case 2:
                return VideoQuality.HD;
            case 3:
                return VideoQuality.Super;
            case 4:
                return VideoQuality.BlueRay;
            default:
                return VideoQuality.Standard;
        }
    }

}
