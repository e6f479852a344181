/*
 * Wraps one final int type, returned as given.
 */
package com.yy.mobile.plugin.main.model;

public final class TypeHolder {
    private final int mType;

    public TypeHolder(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }
}
