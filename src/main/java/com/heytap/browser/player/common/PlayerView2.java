/*
 * A view tied to a VideoPlayer2 and a Playable that can show errors and a cover from a URL string
 * or a Bitmap.
 */
package com.heytap.browser.player.common;

import android.graphics.Bitmap;

public interface PlayerView2 {

    VideoPlayer2 getPlayer();

    void setPlayer(VideoPlayer2 player);

    void showError(int code, String msg, Object extra);

    Playable getPlayable();

    void setPlayable(Playable playable);

    void setVideoCover(String cover);

    void setVideoCover(Bitmap bitmap);
}
