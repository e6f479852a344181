/*
 * Holds one playback's mutable state in public fields: player, view, progress, readiness and
 * stage, which starts at STAGE_NONE. reset() returns every field to those starting values and
 * drops both references.
 */
package com.heytap.livecommon.playback;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerView2;

/**
 * 播放状态
 */
public class PlayState {
    /**
     * 播放器
     */
    public Playable player;

    /**
     * view
     */
    public PlayerView2 source;

    /**
     * 当前进度
     */
    public long position;

    /**
     * 播放器目前状态
     */
    public boolean isReady;

    /**
     * 当前阶段
     */
    public int stage = PlayConstants.STAGE_NONE;

    /**
     * 变量重置
     */
    public void reset() {
        player = null;
        source = null;
        position = 0;
        isReady = false;
        stage = PlayConstants.STAGE_NONE;
    }
}
