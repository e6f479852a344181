/*
 * Wraps one tag string as a typed event object.
 */
package com.yy.mobile.plugin.main.events;

public final class TagEvent {
    private final String mTag;

    public TagEvent(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }
}
