/*
 * Decides whether a video type string means a small video: either of two fixed type names, or the
 * category currently held by SmallVideoChannelConfig.
 */
package com.heytap.mid_kit.common.operator;

import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;

public class VideoTypeChecker {
    public static boolean isSmallVideo(String videoType) {
        return "hotsoon_video_detail_draw".equals(videoType)
                || "hotsoon_video".equals(videoType) || SmallVideoChannelConfig.getInstance().getCategory().equals(videoType);
    }
}
