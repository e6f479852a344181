/*
 * Immutable wrapper for one int type, read back through getType.
 */
package com.yy.mobile.plugin.main.events;

public final class TypeEvent2 {
    private final int mType;

    public TypeEvent2(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }
}
