/*
 * Events from other modules are ignored silently, and module-7 events of any type but the
 * server-list type are logged and dropped. Each accepted payload is decoded into a fresh
 * ServerListResponse and delivered on the caller's thread. watch, revoke and delivery all hold
 * this object's lock.
 */
package com.bratevik.qos;

import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoEvent;
import com.bratevik.log.Logger2;
import com.bratevik.manager.ProtoSdkManagerImpl;
import com.bratevik.message.QosReport;
import com.bratevik.message.ServerListMessages;

import java.util.ArrayList;

/**
 * QoS service: decodes the events of module type 7 (the server lists) and hands them to the
 * watchers.
 */
public class QosReporter implements QosReport {
    private final ProtoSdkManagerImpl mHost;
    private final ArrayList<EventListener3> mWatchers = new ArrayList<>();

    public QosReporter(ProtoSdkManagerImpl host) {
        mHost = host;
    }

    @Override
    public void watch(EventListener3 urWatcher) {
        synchronized (this) {
            // Null and already registered listeners are skipped, so a listener added twice is told
            // once and one revoke removes it.
            if (urWatcher != null && !mWatchers.contains(urWatcher)) {
                mWatchers.add(urWatcher);
            }
        }
    }

    @Override
    public void revoke(EventListener3 urWatcher) {
        synchronized (this) {
            mWatchers.remove(urWatcher);
        }
    }

    public void onEvent(int modType, int type, byte[] data) {
        if (modType != 7) {
            return;
        }
        if (type != ServerListMessages.ResponseConsts.LIST_TYPE) {
            Logger2.info("YYSDK", "QosReporter::onEvent, invalid type=" + type);
            return;
        }
        ServerListMessages.ServerListResponse res = new ServerListMessages.ServerListResponse();
        res.unmarshall(data);
        sendEvent(res);
    }

    private void sendEvent(ProtoEvent event) {
        synchronized (this) {
            // The loop runs over a copy because the lock is reentrant: a listener that calls watch
            // or revoke from onEvent changes mWatchers without breaking this iteration. The change
            // counts from the next event.
            for (EventListener3 watcher : new ArrayList<>(mWatchers)) {
                watcher.onEvent(event);
            }
        }
    }
}
