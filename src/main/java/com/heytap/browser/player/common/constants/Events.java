/*
 * Two event category codes separate normal information from errors.
 */
package com.heytap.browser.player.common.constants;

public interface Events {
    /**
     * 播放器中的正常事件
     */
    int EVENT_INFO = 1;
    /**
     * 播放器中的错误事件
     */
    int EVENT_ERROR = 2;
}
