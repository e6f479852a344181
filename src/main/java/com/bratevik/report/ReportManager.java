/*
 * Picks the event object by type. Type 7 is built directly from the payload's first byte. Other
 * types are looked up in an id-to-class table filled once in the constructor and created through
 * their no-argument constructor. Every event then decodes the whole payload and goes to each
 * listener. Delivery and listener changes share this object's lock. sendRequest only forwards to
 * the host.
 */
package com.bratevik.report;

import android.util.SparseArray;

import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoRequest;
import com.bratevik.launcher.ReportService;
import com.bratevik.log.Logger2;
import com.bratevik.manager.ProtoSdkManagerImpl;
import com.bratevik.message.EventMessages;

import java.util.ArrayList;

/**
 * Report service: decodes the events of module type 3 into EventMessages and hands them to the
 * watchers.
 */
public class ReportManager implements ReportService {
    private final ProtoSdkManagerImpl mHost;
    private final ArrayList<EventListener3> mWatchers = new ArrayList<>();
    /**
     * Only read after the constructor, so each known id yields a new instance per incoming event.
     */
    private final SparseArray<Class<? extends EventMessages.BaseEvent>> mTypes = new SparseArray<>();

    public ReportManager(ProtoSdkManagerImpl host) {
        mHost = host;
        mTypes.put(EventMessages.EventIds.EVENT_ID_1, EventMessages.CodeEvent.class);
        mTypes.put(EventMessages.EventIds.EVENT_ID_2, EventMessages.ErrorEvent.class);
        mTypes.put(EventMessages.EventIds.EVENT_ID_3, EventMessages.StatusEvent.class);
        mTypes.put(EventMessages.EventIds.EVENT_ID_4, EventMessages.ContextEvent.class);
        mTypes.put(EventMessages.EventIds.EVENT_ID_5, EventMessages.MediaEvent.class);
        mTypes.put(EventMessages.EventIds.EVENT_ID_6, EventMessages.ChannelEvent.class);
    }

    @Override
    public int sendRequest(ProtoRequest req) {
        // Returns -1 for a null request or a missing host instead of forwarding.
        if (req == null || mHost == null) {
            return -1;
        }
        return mHost.sendRequest(req);
    }

    @Override
    public void watch(EventListener3 urWatcher) {
        synchronized (this) {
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
        if (modType != 3) {
            return;
        }
        EventMessages.BaseEvent event;
        if (type == EventMessages.EventIds.EVENT_ID_7) {
            // Mute is true only when the payload has a first byte and that byte is non-zero: null
            // or empty data gives false, {0x01} gives true, {0x00} gives false. The full payload
            // still reaches unmarshall below.
            event = new EventMessages.MuteStateEvent(data != null && data.length > 0 && data[0] != 0);
        } else {
            Class<? extends EventMessages.BaseEvent> cls = mTypes.get(type);
            // Ids with no table entry, type 7 aside, are logged and dropped, so no listener hears
            // of them.
            if (cls == null) {
                Logger2.info("YYSDK", "ReportManager::onEvent, invalid type=" + type);
                return;
            }
            try {
                // Each registered class needs an accessible no-argument constructor. If creation
                // fails, the event is logged and dropped.
                event = cls.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                Logger2.info("YYSDK", "ReportManager::onEvent, exception!!! type=" + type);
                return;
            }
        }
        event.unmarshall(data);
        sendEvent(event);
    }

    private void sendEvent(ProtoEvent event) {
        synchronized (this) {
            // Copying first lets a listener watch or revoke during delivery without breaking the
            // loop.
            for (EventListener3 watcher : new ArrayList<>(mWatchers)) {
                watcher.onEvent(event);
            }
        }
    }
}
