/*
 * Immutable record of a code, a count, a page, a text and a timestamp.
 */
package com.duowan.mobile.entlive.events;

public final class CodeStringEvent {

    public final int mCode;

    public final int count;

    public final int page;

    public final String text;

    public final long timestamp;

    /**
     * Each parameter goes into the field of the same name, in declaration order.
     */
    public CodeStringEvent(int mCode, int count, int page, String text, long timestamp) {
        this.mCode = mCode;
        this.count = count;
        this.page = page;
        this.text = text;
        this.timestamp = timestamp;
    }
}
