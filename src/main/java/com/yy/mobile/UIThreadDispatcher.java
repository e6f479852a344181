/*
 * Turns protocol events into integer message ids and sends them as Android Messages to registered
 * handlers. Handlers register with add and are removed with remove. onEvent picks an id mapper by
 * module type, then calls notify2UIThread. That call sends one Message to each handler that says
 * it accepts the id.
 */
package com.yy.mobile;

import android.os.Message;

import com.bratevik.message.EventIdMapper;
import com.bratevik.message.EventMessageMap;
import com.bratevik.message.EventMessages;
import com.bratevik.message.EventMessages2;
import com.bratevik.message.ServerListMessages;
import com.bratevik.base.EventListener2;
import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoEvent;
import com.bratevik.log.Logger2;

import java.util.concurrent.CopyOnWriteArraySet;

public class UIThreadDispatcher implements EventListener2, EventListener3 {
	/**
	 * Created on the first instance() call. This check is not synchronized.
	 */
	private static UIThreadDispatcher sInstance;
	/**
	 * Copy-on-write lets notify2UIThread iterate a snapshot while handlers are added or removed.
	 * The set keeps out handlers that are already present.
	 */
	private CopyOnWriteArraySet<YYHandler> handlers = new CopyOnWriteArraySet<YYHandler>();

	public static UIThreadDispatcher instance() {
		if (sInstance == null) {
			sInstance = new UIThreadDispatcher();
		}
		return sInstance;
	}

	public void add(YYHandler handler) {
		handlers.add(handler);
	}

	public void remove(YYHandler handler) {
		handlers.remove(handler);
	}

	public boolean notify2UIThread(int message) {
		// Passes a null array, so receivers find m.obj == null.
		return notify2UIThread(message, (Object[]) null);
	}

	/**
	 * m.obj gets the whole varargs array. For example, notify2UIThread(10007, type) delivers
	 * Object[]{type}, not type itself. The method returns true even when no handler matches.
	 */
	public boolean notify2UIThread(int message, Object... obj) {
		for (YYHandler handler : handlers) {
			if (handler.canHandleMessage(message)) {
				// Each matching handler gets its own Message from its own pool, because a Message
				// cannot be queued twice.
				Message m = handler.obtainMessage();
				m.what = message;
				m.obj = obj;
				handler.sendMessage(m);
			}
		}
		return true;
	}

	// 按模块类型把协议事件转换成消息id并分发到UI线程
	@Override
	public void onEvent(ProtoEvent event) {
		// Only module types 0, 1, 3, 4 and 7 are routed. Any other module type is ignored.
		if (event.modType() == 0) {
			int messageId = EventIdMapper.getMessageIdByEventId(event.eventType());
			// A mapped id of 0 means the event type is unknown, so nothing is sent.
			if (messageId != 0) {
				switch (messageId) {
				case MessageIds.EventIds.MSG_10007:
					// The event is cast to the connect-type class, which assumes that id only
					// comes from that event class.
					notify2UIThread(messageId, ((EventIdMapper.ConnectTypeMessage) event).type);
					break;
				case MessageIds.EventIds.MSG_11000:
					notify2UIThread(messageId, ((EventIdMapper.StatusResponse) event).status);
					break;
				default:
					notify2UIThread(messageId, event);
					break;
				}
			}
		} else if (event.modType() == 1) {
			int messageId = EventMessageMap.getMessageIdByEventId(event.eventType());
			if (messageId != 0) {
				notify2UIThread(messageId, event);
			}
		} else if (event.modType() == 3) {
			int messageId = EventMessages.getMessageIdByEventId(event.eventType());
			if (messageId != 0) {
				switch (messageId) {
				case MessageIds.ReportIds.MSG_30003:
					notify2UIThread(messageId, ((EventMessages.StatusEvent) event).status);
					Logger2.info("YYSDK", "ETREPORT_STATUS status=" + ((EventMessages.StatusEvent) event).status);
					break;
				case MessageIds.ReportIds.MSG_30001:
					notify2UIThread(messageId, ((EventMessages.CodeEvent) event).code);
					Logger2.info("YYSDK", "ETREPORT_CRASH_SIG signal=" + ((EventMessages.CodeEvent) event).code);
					break;
				default:
					notify2UIThread(messageId, event);
					break;
				}
			}
		} else if (event.modType() == 7) {
			// Module 7 has no mapper. Only event type 1 is forwarded, always as id 40001.
			if (event.eventType() == 1) {
				notify2UIThread(MessageIds.MiscIds.MSG_40001, (ServerListMessages.ServerListResponse) event);
			}
		} else if (event.modType() == 4) {
			int messageId = EventMessages2.getMessageIdByEventId(event.eventType());
			if (messageId != 0) {
				notify2UIThread(messageId, event);
			}
		}
	}
}
