/*
 * Pairs the success flag of a subscribe attempt with the anchor uid it concerns.
 */
package com.garvato.core.subscribe.model;

/**
 * 订阅状态
 */
public class SubscribeState {

    public SubscribeState(boolean ret, long uid) {
        success = ret;
        this.uid = uid;
    }

    public boolean success; // 是否订阅成功
    public long uid;        // 主播uid
}
