/*
 * Immutable pairing of a long taskId with a LocationCache reference; the getter for the id is
 * spelled getTaskID with capital letters.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.foundation.LocationCache;

public final class LocationTaskEvent {
    private final long taskId;
    private final LocationCache location;

    public LocationTaskEvent(long taskId, LocationCache location) {
        this.taskId = taskId;
        this.location = location;
    }

    public long getTaskID() {
        return taskId;
    }

    public LocationCache getLocation() {
        return location;
    }
}
