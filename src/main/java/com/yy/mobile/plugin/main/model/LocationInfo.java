/*
 * Ties a long anchorId to a LocationCache; both fields are set once in the constructor, and the
 * location reference is returned exactly as stored.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.foundation.LocationCache;

/**
 * Location info with metadata
 */
public final class LocationInfo {
    private final long anchorId;
    private final LocationCache location;

    public LocationInfo(long anchorId, LocationCache location) {
        this.anchorId = anchorId;
        this.location = location;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public LocationCache getLocation() {
        return location;
    }
}
