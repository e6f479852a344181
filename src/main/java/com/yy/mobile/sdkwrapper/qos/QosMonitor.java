/*
 * Subscribes to SDK info events and turns QoS result events into Android Messages handed to a
 * subclass's sendMessage. watch registers the internal QosWatcher, which calls back onEvent;
 * convertToEntryList turns a ServerInfo array payload into ServerEntry objects.
 */
package com.yy.mobile.sdkwrapper.qos;

import android.os.Message;

import com.bratevik.base.Event2;
import com.bratevik.facade.QosProtocol;
import com.bratevik.facade.SdkFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 质量监控
 */
public abstract class QosMonitor {

    private QosWatcher qosWatcher = new QosWatcher(this);

    public void watch() {
        SdkFacade.getInstance().getInfoHolder().addEventListener(qosWatcher);
    }

    public abstract boolean sendMessage(Message msg);

    public void onEvent(Event2 event) {
        // 类型：Qos推送；子类型：最终结果
        if (event.getEventType() == 7 && event.getEventSubType() == 1) {
            QosProtocol.QosResultEvent evt = (QosProtocol.QosResultEvent) event;
            // Message.obtain draws from Android's shared message pool; only obj is set, to the
            // event's data.
            Message msg = Message.obtain();
            msg.obj = evt.data;
            sendMessage(msg);
        }
    }

    public static List<ServerEntry> convertToEntryList(Object object) {
        List<ServerEntry> list = new ArrayList<>();
        // A null argument yields an empty list; a non-null one must be a ServerInfo array, or the
        // cast throws ClassCastException.
        if (object != null) {
            QosProtocol.ServerInfo[] serverInfos = (QosProtocol.ServerInfo[]) object;
            if (serverInfos != null && serverInfos.length > 0) {
                for (QosProtocol.ServerInfo s : serverInfos) {
                    list.add(new ServerEntry(s.uri, s.timeout, s.ttl, s.ip));
                }
            }
        }
        return list;
    }

}
