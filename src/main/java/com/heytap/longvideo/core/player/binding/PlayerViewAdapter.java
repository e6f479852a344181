/*
 * Binding adapter that forwards an isMute value from layouts to the shared PlayerManager2, logging
 * each call.
 */
package com.heytap.longvideo.core.player.binding;

import androidx.databinding.BindingAdapter;

import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.core.player.PlayerManager2;
import com.heytap.longvideo.core.player.ui.PlayerView;

/**
 * des 播放器VIew的ViewAdapter,即对应XML里面定义的标签
 */
public final class PlayerViewAdapter {

    /**
     * Mute applies only when this view is the player view PlayerManager2 currently holds; for any
     * other view the value is logged and dropped. requireAll false lets a layout set isMute alone.
     */
    @BindingAdapter(value = "isMute", requireAll = false)
    public static void setMute(PlayerView playerView, boolean isMute) {
        setTag("ViewAdapter : isMute: " + isMute);
        if (playerView.equals(PlayerManager2.getInstance(playerView.getContext().getApplicationContext()).getPlayerView())) {
            setTag("ViewAdapter is Current playerView : isMute: " + isMute);
            PlayerManager2.getInstance(playerView.getContext().getApplicationContext()).setVideoMute(isMute);
        }
    }

    private static void setTag(String msg) {
        LogUtils.d("ViewAdapter", "PlayerManager -- " + msg);
    }
}
