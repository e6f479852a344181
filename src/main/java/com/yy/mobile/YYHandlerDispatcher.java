/*
 * Relays SDK protocol events to registered YYHandler objects as Android messages. onEvent maps
 * each ProtoEvent to an integer code with a mapper chosen by module type, then calls dispatch.
 * dispatch sends a Message with that code and payload to every handler that accepts the code. The
 * handler set is the only state shared between registration and dispatch.
 */
package com.yy.mobile;

import android.os.Message;

import com.bratevik.base.EventListener2;
import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoEvent;
import com.bratevik.log.Logger2;
import com.bratevik.message.EventIdMapper;
import com.bratevik.message.EventMessageMap;
import com.bratevik.message.EventMessages;
import com.bratevik.message.EventMessages2;
import com.bratevik.message.ServerListMessages;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class YYHandlerDispatcher implements EventListener3, EventListener2 {
    /**
     * A set, so adding an equal handler twice has no effect. Copy-on-write means dispatch iterates
     * a snapshot, so handlers added or removed during a dispatch do not change that pass.
     */
    private CopyOnWriteArraySet<YYHandler> handlers = new CopyOnWriteArraySet<>();
    private static YYHandlerDispatcher instance = null;

    /**
     * Creates the instance on the first call and returns the same object after that.
     */
    public static YYHandlerDispatcher getInstance() {
        if (instance == null) {
            instance = new YYHandlerDispatcher();
        }
        return instance;
    }

    public void addHandler(YYHandler handler) {
        this.handlers.add(handler);
    }

    public void removeHandler(YYHandler handler) {
        this.handlers.remove(handler);
    }

    /**
     * Passes a null array, so the receiving handlers get a Message whose obj is null.
     */
    public boolean dispatchEmpty(int code) {
        return dispatch(code, (Object[]) null);
    }

    /**
     * Returns true no matter how many handlers accepted the code, including when there are none.
     */
    public boolean dispatch(int code, Object... data) {
        Iterator iterator = this.handlers.iterator();

        while(iterator.hasNext()) {
            YYHandler handler = (YYHandler)iterator.next();
            if (handler.canHandleMessage(code)) {
                Message msg = handler.obtainMessage();
                msg.what = code;
                // obj is the whole varargs array, so dispatch(10007, type) gives obj as
                // Object[]{type}, and receivers read index 0.
                msg.obj = data;
                handler.sendMessage(msg);
            }
        }

        return true;
    }

    // Routes SDK events to the registered handlers according to the event's module type.
    @Override
    public void onEvent(ProtoEvent event) {
        if (event.modType() == 0) {
            // A mapped id of 0 means the event type has no message code, and the event is dropped.
            switch(EventIdMapper.getMessageIdByEventId(event.eventType())) {
                case 0:
                    break;
                case 10007:
                    // Only the type field is sent, not the event itself.
                    dispatch(10007, ((EventIdMapper.ConnectTypeMessage)event).type);
                    break;
                // Listing default before case 11000 does not stop 11000 from matching its own
                // case.
                default:
                    dispatch(EventIdMapper.getMessageIdByEventId(event.eventType()), event);
                    break;
                case 11000:
                    dispatch(11000, ((EventIdMapper.StatusResponse)event).status);
                    break;
            }

        } else if (event.modType() == 1) {
            // A mapped id of 0 means no mapping, so nothing is sent.
            if (EventMessageMap.getMessageIdByEventId(event.eventType()) != 0) {
                dispatch(EventMessageMap.getMessageIdByEventId(event.eventType()), event);
            }
        } else if (event.modType() == 3) {
            switch(EventMessages.getMessageIdByEventId(event.eventType())) {
                case 0:
                    break;
                case 30001:
                    EventMessages.CodeEvent crashEvent = (EventMessages.CodeEvent)event;
                    dispatch(30001, crashEvent.code);
                    Logger2.info("YYSDK", "ETREPORT_CRASH_SIG signal=" + crashEvent.code);
                    break;
                case 30003:
                    EventMessages.StatusEvent statusEvent = (EventMessages.StatusEvent)event;
                    dispatch(30003, statusEvent.status);
                    Logger2.info("YYSDK", "ETREPORT_STATUS status=" + statusEvent.status);
                    break;
                default:
                    dispatch(EventMessages.getMessageIdByEventId(event.eventType()), event);
                    break;
            }
        } else if (event.modType() == 7) {
            // Only event type 1 is forwarded; every other type in this module is ignored.
            if (event.eventType() == 1) {
                dispatch(40001, (ServerListMessages.ServerListResponse)event);
            }
        } else if (event.modType() == 4 && EventMessages2.getMessageIdByEventId(event.eventType()) != 0) {
            dispatch(EventMessages2.getMessageIdByEventId(event.eventType()), event);
        }

    }
}
