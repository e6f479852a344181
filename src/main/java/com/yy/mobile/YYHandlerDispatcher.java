package com.yy.mobile;

import android.os.Message;

import com.bratevik.base.ChannelListener;
import com.bratevik.base.EventListener2;
import com.bratevik.base.Event2;
import com.bratevik.facade.MediaMessages;
import com.bratevik.facade.Messages;
import com.bratevik.facade.NetworkMessages;
import com.bratevik.facade.ReportMessages;
import com.bratevik.facade.SessionMessages;
import com.bratevik.utils.Log2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public class YYHandlerDispatcher implements ChannelListener, EventListener2 {
    /**
     * A copy-on-write set means dispatch iterates over a snapshot. A handler can add or remove
     * handlers mid-dispatch without an exception, and adding the same handler twice keeps one
     * entry.
     */
    private CopyOnWriteArraySet<YYHandler> handlers = new CopyOnWriteArraySet<>();
    private static YYHandlerDispatcher instance = null;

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
     * The cast passes data as null itself rather than as an array holding one null, so handlers
     * see msg.obj == null.
     */
    public boolean dispatchEmpty(int code) {
        return dispatch(code, (Object[]) null);
    }

    /**
     * Each handler that accepts the code gets its own Message, queued to that handler. Because of
     * varargs, msg.obj is always an Object[] or null. For example, dispatch(11000, 2) gives obj ==
     * {2}, so handlers read index 0. The method returns true even when no handler takes the code.
     */
    public boolean dispatch(int code, Object... data) {
        Iterator iterator = this.handlers.iterator();

        while(iterator.hasNext()) {
            YYHandler handler = (YYHandler)iterator.next();
            if (handler.canHandleMessage(code)) {
                Message msg = handler.obtainMessage();
                msg.what = code;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        }

        return true;
    }

    // Routes SDK events to the registered handlers according to the event's module type.
    @Override
    public void onEvent(Event2 event) {
        if (event.getModuleType() == 0) {
            switch(Messages.toMessageCode(event.getEventCode())) {
                // A mapped code of 0 is dropped without dispatch.
                case 0:
                    break;
                case 10007:
                    // For 10007 and 11000, handlers receive only the type or status field, not the
                    // whole event.
                    dispatch(10007, ((Messages.TypeEvent)event).type);
                    break;
                default:
                    dispatch(Messages.toMessageCode(event.getEventCode()), event);
                    break;
                case 11000:
                    dispatch(11000, ((Messages.StatusEvent)event).status);
                    break;
            }

        } else if (event.getModuleType() == 1) {
            // Session events whose mapped code is 0 are dropped.
            if (SessionMessages.toMessageCode(event.getEventCode()) != 0) {
                dispatch(SessionMessages.toMessageCode(event.getEventCode()), event);
            }
        } else if (event.getModuleType() == 3) {
            switch(ReportMessages.toMessageCode(event.getEventCode())) {
                case 0:
                    break;
                case 30001:
                    ReportMessages.ReportCrashEvent crashEvent = (ReportMessages.ReportCrashEvent)event;
                    // The signal is dispatched before it is logged.
                    dispatch(30001, crashEvent.signal);
                    Log2.info("YYSDK", "ETREPORT_CRASH_SIG signal=" + crashEvent.signal);
                    break;
                case 30003:
                    ReportMessages.ReportStatusEvent statusEvent = (ReportMessages.ReportStatusEvent)event;
                    dispatch(30003, statusEvent.status);
                    Log2.info("YYSDK", "ETREPORT_STATUS status=" + statusEvent.status);
                    break;
                default:
                    dispatch(ReportMessages.toMessageCode(event.getEventCode()), event);
                    break;
            }
        } else if (event.getModuleType() == 7) {
            // Only event code 1 is forwarded here, always under 40001, with no mapping call.
            if (event.getEventCode() == 1) {
                dispatch(40001, (MediaMessages.MediaEvent)event);
            }
        } else if (event.getModuleType() == 4 && NetworkMessages.toMessageCode(event.getEventCode()) != 0) {
            dispatch(NetworkMessages.toMessageCode(event.getEventCode()), event);
        }

    }
}
