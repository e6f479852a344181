/*
 * Holds a single final int type; same shape as TypeHolder.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Type holder
 */
public final class TypeRecord {
    private final int mType;

    public TypeRecord(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }
}
