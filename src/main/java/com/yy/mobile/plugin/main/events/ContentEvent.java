/*
 * Wraps one content string as a typed event; nothing rejects null.
 */
package com.yy.mobile.plugin.main.events;

public final class ContentEvent {
    private final String mContent;

    public ContentEvent(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
