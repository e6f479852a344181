package com.yy.mobile.ui.mic;

import com.garvato.core.channel.micinfo.MicInfo;

/**
 * Callbacks for subscribe, unsubscribe and role changes on a mic entry, plus a boolean
 * configuration query.
 */
public interface MicEventListener {

    /**
     * 自定义订阅事件时间的处理
     *
     * @param type
     * @param uid
     * @param position
     */
    void onSubscribeListener(int type, String uid, int position);

    /**
     * 自定义取消订阅事件时间的处理
     *
     * @param type
     * @param uid
     * @param position
     */
    void onUnSubscribeListener(int type, String uid, int position);

    /**
     * 身份改变的监听
     *
     * @param type
     * @param info
     */
    void onRoleListener(int type, MicInfo info);


    /**
     * 获取config配置参数
     */
    boolean getConfiguration();
}
