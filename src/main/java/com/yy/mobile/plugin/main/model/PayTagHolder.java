/*
 * Wraps one tag string, stored and returned unchanged with no null or empty check.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Tag holder.
 */
public final class PayTagHolder {

    private final String mTag;

    public PayTagHolder(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }
}
