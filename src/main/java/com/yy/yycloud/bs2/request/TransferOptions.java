/*
 * Bundles a PersistableUpload and a ProgressListener with the shared RequestConfig settings,
 * exposing each through a setter, getter and chainable with-method.
 */
package com.yy.yycloud.bs2.request;

import com.yy.yycloud.bs2.event.ProgressListener;
import com.yy.yycloud.bs2.transfer.PersistableUpload;

public class TransferOptions extends RequestConfig<TransferOptions> {
    /**
     * Starts null, so getTransfer returns null unless a PersistableUpload has been set.
     */
    private PersistableUpload transfer;
    /**
     * Defaults to ProgressListener.NO_OP_PROGRESS_LISTENER, so callers get a non-null listener unless null is set
     * explicitly.
     */
    private ProgressListener eventMode = ProgressListener.NO_OP_PROGRESS_LISTENER;

    public void setTransfer(PersistableUpload transfer) {
        this.transfer = transfer;
    }

    public PersistableUpload getTransfer() {
        return transfer;
    }

    /**
     * Returns this typed as TransferOptions, so it chains with inherited calls such as
     * withBufferSize.
     */
    public TransferOptions withTransfer(PersistableUpload transfer) {
        this.transfer = transfer;
        return this;
    }

    public void setEventMode(ProgressListener eventMode) {
        this.eventMode = eventMode;
    }

    public ProgressListener getEventMode() {
        return eventMode;
    }

    public TransferOptions withEventMode(ProgressListener eventMode) {
        this.eventMode = eventMode;
        return this;
    }
}
