/*
 * Event codes for PlayTracker.track, extending PlayerEvents; of the codes declared here, track
 * acts only on SPEED and SEEK.
 */
package com.heytap.liveplayer.feature.tracker;

import com.heytap.browser.player.common.constants.PlayerEvents;

/**
 * Description 埋点事件
 */
public interface TrackEvents extends PlayerEvents {

    int SPEED              = 3;   // 播放速度/倍数
    int EVENT_AFTER_SPEED  = 4;
    int EVENT_BEFORE_SEEK  = 5;
    int SEEK               = 6;   // 拖动
    int EVENT_AFTER_SEEK   = 7;
}
