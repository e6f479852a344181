/*
 * Immutable record of a top sid, a sub sid and a templatesId string, set once in the constructor.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 模板ID
 *
 */
public final class TemplatesIdEvent {

    private final long mTopSid;
    private final long mSubSid;
    /**
     * Held as a String, not a number, and stored without checks.
     */
    private final String templatesId;

    public TemplatesIdEvent(long mTopSid, long mSubSid, String templatesId) {
        this.mTopSid = mTopSid;
        this.mSubSid = mSubSid;
        this.templatesId = templatesId;
    }

    public long getTopSid() {
        return mTopSid;
    }

    public long getSubSid() {
        return mSubSid;
    }

    public String getTemplatesId() {
        return templatesId;
    }
}
