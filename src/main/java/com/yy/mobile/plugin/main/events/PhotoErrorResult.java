/*
 * Immutable record of an int result, an error message and the id of the photo concerned.
 */
package com.yy.mobile.plugin.main.events;

public final class PhotoErrorResult {
    private final int mResult;
    private final String errorMsg;
    private final long photoId;

    /**
     * Values are stored as passed; errorMsg may be null if the caller supplies null.
     */
    public PhotoErrorResult(int result, String errorMsg, long photoId) {
        this.mResult = result;
        this.errorMsg = errorMsg;
        this.photoId = photoId;
    }

    public int getResult() {
        return mResult;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getPhotoId() {
        return photoId;
    }
}
