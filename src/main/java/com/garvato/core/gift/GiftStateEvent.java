/*
 * Wraps one public enabled flag; the constructor always overwrites its false default.
 */
package com.garvato.core.gift;

/**
 * 礼物使能状态事件
 **/
public class GiftStateEvent {
    public boolean enabled = false;

    public GiftStateEvent(boolean enabled){
        this.enabled = enabled;
    }
}
