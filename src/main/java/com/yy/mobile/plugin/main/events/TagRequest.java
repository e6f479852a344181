/*
 * Immutable holder for a single tag string.
 */
package com.yy.mobile.plugin.main.events;

public final class TagRequest {
    private final String mTag;

    public TagRequest(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }
}
