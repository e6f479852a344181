/*
 * Adapter that lets a QosMonitor receive SDK events by forwarding each onEvent call to its owner
 * unchanged.
 */
package com.yy.mobile.sdkwrapper.qos;

import com.bratevik.base.Event2;
import com.bratevik.base.EventListener2;

/**
 * 将SDK事件转发给QosMonitor
 */
public class QosWatcher implements EventListener2 {

    private final QosMonitor owner;

    QosWatcher(QosMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Event2 event) {
        owner.onEvent(event);
    }
}
