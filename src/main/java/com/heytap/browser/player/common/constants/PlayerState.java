package com.heytap.browser.player.common.constants;

/**
 * ClassName: PlayerState <br/>
 * Function: 播放器通用状态码定义 <br/>
 */
public class PlayerState {

    /** 初始化 */
    public static final int START = 0;
    /** 暂停 */
    public static final int PAUSED = 1;
    /** 播放 */
    public static final int PLAYING = 2;
    /** 缓冲 */
    public static final int BUFFERING = 3;
    /** 停止 */
    public static final int STOPPED = 4;
    /** 结束 */
    public static final int COMPLETED = 5;
    /** 错误 */
    public static final int ERROR = 6;
    /** 空闲 */
    public static final int IDLE = 7;
}
