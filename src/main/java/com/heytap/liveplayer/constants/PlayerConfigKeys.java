/*
 * Key names under which PlayerInitializer stores the replay and live-room player sub-configs.
 */
package com.heytap.liveplayer.constants;

import com.heytap.browser.player.common.constants.Defaults;

/**
 * 播放器配置
 */
public interface PlayerConfigKeys extends Defaults {
    String REPLAY_VIDEO_KEY = "replayVideo";
    String LIVE_ROOM_VIDEO_KEY = "liveRoomVideo";
}
