/*
 * Immutable wrapper for a single int type returned by getType.
 */
package com.yy.mobile.plugin.main.events;

public final class TypeChangeEvent {
    private final int mType;

    public TypeChangeEvent(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }
}
