package com.ixtavio.acs.listener;

/**
 * @Description : 视频广告播放监听接口
 */

public interface IVideoActionListener {
    /**
     * 开始播放
     */
    void onPlayStart();

    /**
     * 播放结束
     */
    void onPlayEnd();

    /**
     * 播放出错了，比如找不到资源了
     */
    void onPlayError();
}
