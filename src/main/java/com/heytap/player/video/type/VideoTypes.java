/*
 * String keys for small and short video types, each with a separate ads variant, added to the
 * constants inherited from CommonStrings.
 */
package com.heytap.player.video.type;

import com.heytap.browser.player.common.constants.CommonStrings;

/**
 * 视频相关类型
 */
public interface VideoTypes extends CommonStrings {
    /**
     * 小视频视频类型
     */
    String SMALL_VIDEO = "smallVideo";
    String SMALL_VIDEO_ADS = "smallVideoAds";

    String SHORT_VIDEO = "shortVideo";
    String SHORT_VIDEO_ADS = "shortVideoAds";
}
