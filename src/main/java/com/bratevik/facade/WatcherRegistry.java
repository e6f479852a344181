/*
 * Contract for adding and removing event listeners, with no way to send packets.
 */
package com.bratevik.facade;

import com.bratevik.base.EventListener2;

public interface WatcherRegistry {
    public void addWatcher(EventListener2 watcher);

    public void removeWatcher(EventListener2 watcher);
}
