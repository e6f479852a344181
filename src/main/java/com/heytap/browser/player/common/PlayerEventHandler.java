package com.heytap.browser.player.common;

/**
 * 播放器模块外部事件处理句柄
 *
 */
public interface PlayerEventHandler {
    /**
     * 在播放视频之前的事件拦截.
     * @return 如果返回{@code true},代表需要拦截处理
     */
    boolean interceptPlay(Player2 player, Playable playable, PlayerHost settings);

    /**
     * 在成功调用播放之后的事件通知
     */
    void onPlayed(Player2 player, Playable playable, PlayerHost settings);
}
