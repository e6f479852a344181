/*
 * Player view for splash-screen video that differs from its PlayerView base only in
 * showCoverWhenDetachPlayer, which it overrides with an empty body; the four constructors just
 * forward to the matching super constructors.
 */
package com.heytap.yoli.plugin.maintabact.splash;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.PlayerView;

/**
 * @Desc 启动页视频播放专用PlayerView，空实现showCoverWhenDetachPlayer,禁止自动展示的封面
 */
public class SplashPlayerView extends PlayerView {
    public SplashPlayerView(Context context) {
        super(context);
    }

    public SplashPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SplashPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Left empty on purpose: when the player detaches, nothing is drawn in its place, so no cover
     * image is shown over the splash video.
     */
    @Override
    protected void showCoverWhenDetachPlayer(VideoPlayer2 videoPlayer2) {
        //  不主动显示封面图
    }
}
