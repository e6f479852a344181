/*
 * Wraps one string, set at construction and returned unchanged by getContent.
 */
package com.yy.mobile.plugin.main.model;

public final class ContentInfo {
    private final String content;

    public ContentInfo(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
