package com.bratevik.facade;

import com.bratevik.base.EventListener2;
import com.bratevik.base.Packet;

public interface EventRouter {
    public int sendPacket(Packet packet);

    public void addWatcher(EventListener2 watcher);

    public void removeWatcher(EventListener2 watcher);
}
