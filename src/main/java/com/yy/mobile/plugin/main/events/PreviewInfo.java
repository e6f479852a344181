/*
 * Immutable triple of an int result, a long preview id and a title string, each stored unchecked
 * and exposed by a getter.
 */
package com.yy.mobile.plugin.main.events;

public final class PreviewInfo {
    private final int mResult;
    private final long previewId;
    private final String mTitle;

    public PreviewInfo(int result, long previewId, String title) {
        this.mResult = result;
        this.previewId = previewId;
        this.mTitle = title;
    }

    public int getResult() {
        return mResult;
    }

    public long getPreviewId() {
        return previewId;
    }

    public String getTitle() {
        return mTitle;
    }
}
