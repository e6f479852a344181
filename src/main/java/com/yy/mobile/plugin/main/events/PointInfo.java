/*
 * Wraps a single point string in a final field that the getter returns unchanged.
 */
package com.yy.mobile.plugin.main.events;

public final class PointInfo {
    private final String mPoint;

    public PointInfo(String point) {
        this.mPoint = point;
    }

    public String getPoint() {
        return this.mPoint;
    }
}
