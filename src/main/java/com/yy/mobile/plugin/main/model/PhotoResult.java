/*
 * Pairs an int result code and an error message string with one PhotoInfo, all three final and set
 * in the constructor.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.PhotoInfo;

public final class PhotoResult {
    private final int mResultCode;
    private final String errorMsg;
    private final PhotoInfo photo;

    /**
     * No argument is validated, so photo or errorMsg may be null.
     */
    public PhotoResult(int resultCode, String errorMsg, PhotoInfo photo) {
        this.mResultCode = resultCode;
        this.errorMsg = errorMsg;
        this.photo = photo;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public PhotoInfo getPhoto() {
        return photo;
    }
}
