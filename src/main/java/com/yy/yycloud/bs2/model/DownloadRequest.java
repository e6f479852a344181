/*
 * Names the object to download by bucket and key, and carries the listener told about transfer
 * state changes, plus the options inherited from BaseRequest.
 */
package com.yy.yycloud.bs2.model;

import com.yy.yycloud.bs2.event.TransferStateListener;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String bucketName;
    private String keyName;
    /**
     * Starts as the no-op listener, so it is not null unless a caller sets null.
     */
    private TransferStateListener transferStateChangeListener = TransferStateListener.NO_OP_STATE_LISTENER;

    // bucket name
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketName() {
        return bucketName;
    }

    /**
     * Returns this as a DownloadRequest, so chains can mix these calls with the inherited
     * with-methods.
     */
    public DownloadRequest withBucketName(String bucketName) {
        this.bucketName = bucketName;
        return this;
    }

    // file name
    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }

    public DownloadRequest withKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    public void setTransferStateChangeListener(TransferStateListener transferStateChangeListener) {
        this.transferStateChangeListener = transferStateChangeListener;
    }

    public TransferStateListener getTransferStateChangeListener() {
        return transferStateChangeListener;
    }

    public DownloadRequest withTransferStateChangeListener(TransferStateListener transferStateChangeListener) {
        this.transferStateChangeListener = transferStateChangeListener;
        return this;
    }

}
