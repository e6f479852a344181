/*
 * A player listener that PlayerInitializer registers on the engine. Its only working callback is
 * onError, which sets the H.265 downgrade flag in PlayerConfig2 for the listed error codes. All
 * other playback callbacks are empty hooks. One lazily created instance serves every caller of
 * get().
 */
package com.heytap.player.listener;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;

public class PlayerEventListener implements PlayerListener {

    /**
     * volatile lets the double-checked locking in get() publish a fully built instance to other
     * threads.
     */
    private static volatile PlayerEventListener instance;

    private PlayerEventListener() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each building one.
     */
    public static PlayerEventListener get() {
        if (instance == null) {
            synchronized (PlayerEventListener.class) {
                if (instance == null) {
                    instance = new PlayerEventListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void onPrepare(Playable playable, String businessType) {

    }

    /**
     * 播放器初始化完成
     */
    @Override
    public void onPrepared() {

    }

    /**
     * 播放
     */
    @Override
    public void onPlay() {

    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {

    }

    /**
     * 结束
     */
    @Override
    public void onStop() {

    }

    /**
     * 进入缓存
     */
    @Override
    public void onBufferingStart() {

    }

    /**
     * 结束缓存
     */
    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onRenderStart() {
    }

    /**
     * 缓存更新
     *
     * @param position 毫秒
     */
    @Override
    public void onBufferingUpdate(long position) {

    }

    @Override
    public void onPositionUpdate(long position) {
    }

    /**
     * 播放结束
     */
    @Override
    public void onComplete() {

    }

    /**
     * 播放错误
     */
    @Override
    public void onError(int errorCode, String message, Object error) {
        // Any one of these six codes sets the downgrade flag, and a repeated error sets it again;
        // all other codes are ignored.
        if (21000 == errorCode ||
                20000 == errorCode ||
                201000 == errorCode || //h265Internal
                301000 == errorCode ||
                202000 == errorCode || //h265Effect
                302000 == errorCode
        ) {
            //h265 downgrade
            PlayerConfig2.setH265Downgrade();
        }
    }

    /**
     * 尺寸变化
     */
    @Override
    public void onVideoSizeChange(int width, int height, int unappliedRotationDegrees,
                                  float pixelWidthHeightRatio) {

    }
}
