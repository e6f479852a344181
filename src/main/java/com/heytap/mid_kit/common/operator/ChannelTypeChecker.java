/*
 * Tells whether a channel id is one of two fixed hotsoon ids or equals the small-video category
 * from SmallVideoChannelConfig.
 */
package com.heytap.mid_kit.common.operator;

import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;

/**
 * 频道型检查器
 */
public class ChannelTypeChecker {

    /**
     * 是否为 hotsoon 频道或小视频类别
     */
	public static boolean isHotsoonOrCategory(String channelId) {
		return "hotsoon_video_detail_draw".equals(channelId)
				|| "hotsoon_video".equals(channelId)
				|| SmallVideoChannelConfig.getInstance().getCategory().equals(channelId);
	}
}
