/*
 * Mutable holder for the current playable, its player view, the position, a readiness flag and an
 * integer state; reset() returns each field to its default.
 */
package com.heytap.mid_kit.common.playback;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerView2;

public class PlaybackState {
    public Playable playItem;
    public PlayerView2 playerInfo;
    public long position;
    public boolean ready;
    /**
     * 播放状态
     */
    public int state = 0;

    public void reset() {
        playItem = null;
        playerInfo = null;
        position = 0;
        ready = false;
        state = 0;
    }
}
