/*
 * Immutable holder for one int type code, set at construction.
 */
package com.yy.mobile.plugin.main.events;

public final class TypeRequest {
    private final int mType;

    public TypeRequest(final int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
