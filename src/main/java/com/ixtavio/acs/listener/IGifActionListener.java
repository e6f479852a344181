package com.ixtavio.acs.listener;

/**
 * @Description : gif动画的播放监听接口
 */

public interface IGifActionListener {
    /**
     * 开始播放前
     */
    void onStartPlay();

    /**
     * 播放结束后
     */
    void onEndPlay();
}
