/*
 * Holds a Player2 and a Playable through setter/getter pairs, takes a video cover as either a
 * Bitmap or a URL string, and receives error reports.
 */
package com.heytap.browser.player.common;

import android.graphics.Bitmap;

/**
 * {@link Player2}外部的配置及控制参数
 *
 */
public interface PlayerHost {
    void setPlayer(Player2 player);

    Player2 getPlayer();

    /**
     * 处理视频播放过程中的内部错误
     */
    void showError(int what, String type, Object extra);

    void setVideoCover(Bitmap bitmap);

    void setVideoCover(String url);

    Playable getPlayable();

    void setPlayable(Playable playable);
}
