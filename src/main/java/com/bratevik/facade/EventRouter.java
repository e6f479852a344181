/*
 * Contract for sending request packets and for adding or removing listeners that receive events.
 */
package com.bratevik.facade;

import com.bratevik.base.EventListener2;
import com.bratevik.base.ProtoRequest;

public interface EventRouter {
    public int sendPacket(ProtoRequest packet);

    public void addWatcher(EventListener2 watcher);

    public void removeWatcher(EventListener2 watcher);
}
