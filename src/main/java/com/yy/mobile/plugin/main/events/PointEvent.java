/*
 * Wraps a single int point, returned by getPoint.
 */
package com.yy.mobile.plugin.main.events;

public final class PointEvent {
    private final int point;

    public PointEvent(int point){
        this.point = point;
    }

    public int getPoint() {
        return point;
    }
}
