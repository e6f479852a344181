package com.heytap.browser.player.common.constants;

/**
 * 播放器状态机
 *
 */
public class PlaybackState {
    /**
     * 起始态
     */
    public static final int START = 0;
    /**
     * 准备播放
     */
    public static final int PREPARING = 1;
    /**
     * 准备完毕
     */
    public static final int PREPARED = 2;
    /**
     * 播放中
     */
    public static final int PLAYING = 3;
    /**
     * 停止播放
     */
    public static final int STOPPED = 4;
    /**
     * 暂停
     */
    public static final int PAUSED = 5;
    /**
     * 错误
     */
    public static final int ERROR = 6;
    /**
     * 空闲状态
     */
    public static final int IDLE = 7;

}
