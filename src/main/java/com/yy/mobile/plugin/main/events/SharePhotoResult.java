/*
 * Immutable result combining an int result, an error message, a list of ShareModel entries and a
 * long photoId.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.gallery.module.ShareModel;

import java.util.List;

public final class SharePhotoResult {
    private final int mResult;
    private final String errorMsg;
    /**
     * Stored by reference: getShareModel, named in the singular, returns the same mutable list the
     * constructor received.
     */
    private final List<ShareModel> shareModels;
    private final long photoId;

    public SharePhotoResult(int result, String errorMsg, List<ShareModel> shareModels, long photoId) {
        this.mResult = result;
        this.errorMsg = errorMsg;
        this.shareModels = shareModels;
        this.photoId = photoId;
    }

    public int getResult() {
        return mResult;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<ShareModel> getShareModel() {
        return shareModels;
    }

    public long getPhotoId() {
        return photoId;
    }
}
