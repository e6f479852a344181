/*
 * Pairs a content string with a long anchor id and a long timestamp, all set once at construction;
 * nothing checks the content for null or the numbers for range.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Content with anchor ID and timestamp
 */
public final class TimedContent {
    private final String mContent;
    private final long mAnchorId;
    private final long timestamp;

    public TimedContent(String content, long anchorId, long timestamp) {
        this.mContent = content;
        this.mAnchorId = anchorId;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return mContent;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
