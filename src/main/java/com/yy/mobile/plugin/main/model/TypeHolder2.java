/*
 * Immutable wrapper for a single int type value fixed at construction.
 */
package com.yy.mobile.plugin.main.model;

public final class TypeHolder2 {
    private final int mType;

    public TypeHolder2(int mType) {
        this.mType = mType;
    }

    public int getType() {
        return mType;
    }
}
