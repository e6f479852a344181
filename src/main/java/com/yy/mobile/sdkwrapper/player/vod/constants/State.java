package com.yy.mobile.sdkwrapper.player.vod.constants;

/**
 * 播放器状态注解定义
 */
public @interface State {
    /**
     * 空闲状态
     */
    int STATE_IDLE = 0;
    /**
     * 准备中状态
     */
    int STATE_PREPARING = 1;
    /**
     * 准备完成状态
     */
    int STATE_PREPARED = 2;
    /**
     * 播放中状态
     */
    int STATE_PLAYING = 3;
    /**
     * 暂停状态
     */
    int STATE_PAUSED = 4;
    /**
     * 停止状态
     */
    int STATE_STOPPED = 5;
    /**
     * 播放完成状态
     */
    int STATE_COMPLETED = 6;
}
