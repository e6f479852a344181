/*
 * Immutable wrapper for one tag string set at construction.
 */
package com.yy.mobile.plugin.main.model;

public final class TagHolder {
    private final String mTag;

    public TagHolder(String mTag) {
        this.mTag = mTag;
    }

    public String getTag() {
        return mTag;
    }
}
