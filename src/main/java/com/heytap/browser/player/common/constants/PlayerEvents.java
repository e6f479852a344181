/*
 * Integer ids for playback events; interface fields are implicitly public, static and final.
 */
package com.heytap.browser.player.common.constants;

public interface PlayerEvents {
    /**
     * 播放事件枚举
     */
    /** 开始播放 */
    static int EVENT_START = 1;
    /** 播放出错 */
    static int EVENT_ERROR = 2;
    /** 停止播放 */
    static int EVENT_STOP = 3;
    /** 播放进度变化 */
    static int EVENT_PROGRESS = 100;
}
