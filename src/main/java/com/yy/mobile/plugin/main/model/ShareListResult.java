/*
 * Combines an int result, an error message, a list of ShareModel and a long timestamp into one
 * value set by the constructor.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.gallery.module.ShareModel;

import java.util.List;

public final class ShareListResult {
    private final int mResult;
    private final String errorMsg;
    private final List<ShareModel> shareList;
    /**
     * The timestamp is stored as given; nothing here converts or checks it.
     */
    private final long timestamp;

    public ShareListResult(int result, String errorMsg, List<ShareModel> shareList, long timestamp) {
        this.mResult = result;
        this.errorMsg = errorMsg;
        this.shareList = shareList;
        this.timestamp = timestamp;
    }

    public int getResult() {
        return mResult;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<ShareModel> getShareList() {
        return shareList;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
