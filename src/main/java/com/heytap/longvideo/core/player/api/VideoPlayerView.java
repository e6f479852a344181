/*
 * Contract for a view that shows a player: a cover set by bitmap or URL, error display, a page id,
 * the player and play data it holds, and its size and context.
 */
package com.heytap.longvideo.core.player.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.heytap.longvideo.common.playback.PlayInfo;

public interface VideoPlayerView {
    void setVideoCover(Bitmap bitmap);

    void setVideoCover(String url);

    void showError(int type, String msg, Object extr );

    void setPageId(String pageId);

    String getPageId();

    void setPlayer(VideoPlayer2 player);

    VideoPlayer2 getPlayer();

    void setPlayData(PlayInfo playData);

    PlayInfo getPlayData();

    int getViewWidth();

    int getViewHeight();

    Context getViewContext();

}
