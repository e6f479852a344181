package com.bratevik.event;

import com.bratevik.base.EventListener3;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoRequest;
import com.bratevik.manager.ProtoSdkManagerImpl;
import com.bratevik.message.ServiceClient;

import java.util.ArrayList;

public class EventChannel2 implements ServiceClient {

	ProtoSdkManagerImpl connection = null;
	SvcEventHandler handler = null;

	ArrayList<EventListener3> watchers = null;

	public EventChannel2(ProtoSdkManagerImpl conn) {
		connection = conn;
		watchers = new ArrayList<EventListener3>();
		handler = new SvcEventHandler(this);
	}

	@Override
	public void watch(EventListener3 listener) {
		synchronized (this) {
			// Nulls and duplicates are ignored, so each listener receives each event once.
			if (listener != null && !watchers.contains(listener)) {
				watchers.add(listener);
			}
		}
	}

	@Override
	public void revoke(EventListener3 listener) {
		synchronized (this) {
			if (listener != null && watchers.contains(listener)) {
				watchers.remove(listener);
			}
		}
	}

	// only events of group 4 are passed on to the service event handler.
	public void onEvent(int group, int type, byte[] param) {
		switch (group) {
		case 4:
			handler.onEvent(group, type, param);
			break;
		default:
			break;
		}
	}

	@Override
	public int sendRequest(ProtoRequest request) {
		if (request == null)
			return -1;
		return connection.sendRequest(request);
	}

	// sending the event to the watchers.
	public void sendEvent(ProtoEvent event) {
		synchronized (this) {
			// Listeners run while the lock is held, over a copy of the list; a listener that calls
			// watch or revoke from onEvent re-enters the lock and changes the list, not the copy
			// being iterated.
			for (EventListener3 listener : new ArrayList<EventListener3>(watchers))
				listener.onEvent(event);
		}
	}

}
