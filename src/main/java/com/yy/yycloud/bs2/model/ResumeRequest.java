/*
 * Resumes an upload from its saved PersistableUpload state and reports progress to a listener,
 * with the common BaseRequest options.
 */
package com.yy.yycloud.bs2.model;

import com.yy.yycloud.bs2.event.ProgressListener;
import com.yy.yycloud.bs2.transfer.PersistableUpload;

public class ResumeRequest extends BaseRequest<ResumeRequest> {
    /**
     * Null until set; this class only stores it.
     */
    private PersistableUpload persistableUpload;
    /**
     * Starts as the no-op listener, so it can be called without a null check unless a caller sets
     * null.
     */
    private ProgressListener progressListener = ProgressListener.NO_OP_PROGRESS_LISTENER;

    // upload data for persistency
    public void setPersistableUpload(PersistableUpload persistableUpload) {
        this.persistableUpload = persistableUpload;
    }

    public PersistableUpload getPersistableUpload() {
        return persistableUpload;
    }

    public ResumeRequest withPersistableUpload(PersistableUpload persistableUpload) {
        this.persistableUpload = persistableUpload;
        return this;
    }

    // progress listener
    public void setProgressListener(ProgressListener progressListener){
        this.progressListener = progressListener;
    }

    public ProgressListener getProgressListener(){
        return this.progressListener;
    }

    public ResumeRequest withProgressListener(ProgressListener progressListener){
        this.progressListener = progressListener;
        return this;
    }
}
