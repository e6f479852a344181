/*
 * Holds the shared player that PlayerInitializer.init assigns; get returns null until that call
 * has run.
 */
package com.heytap.liveplayer;

import com.heytap.browser.player.common.VideoPlayer2;

/**
 * 视频播放器
 */
public class PlayerHolder {

    static VideoPlayer2 player;

    public static VideoPlayer2 get() {
        return player;
    }

}
