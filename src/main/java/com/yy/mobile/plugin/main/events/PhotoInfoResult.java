/*
 * Immutable result holding an int result code, an error message and one PhotoInfo.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.PhotoInfo;

public final class PhotoInfoResult {
    private final int mResultCode;
    private final String errorMsg;
    private final PhotoInfo photoinfo;

    /**
     * The parameter shares the field's name mResultCode, so the this. prefix is what stores it in
     * the field rather than assigning the parameter to itself.
     */
    public PhotoInfoResult(int mResultCode, String errorMsg, PhotoInfo photoinfo) {
        this.mResultCode = mResultCode;
        this.errorMsg = errorMsg;
        this.photoinfo = photoinfo;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public PhotoInfo getPhotoinfo() {
        return photoinfo;
    }
}
