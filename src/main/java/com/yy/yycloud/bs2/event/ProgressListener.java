package com.yy.yycloud.bs2.event;

import com.yy.yycloud.bs2.transfer.PersistableTransfer;

/**
 * A listener interface that should be implemented in user code for the callering function to update the processing status .
 * @see com.yy.yycloud.bs2.transfer.Transfer
 */
public interface ProgressListener {

    /**
     * Provides the processing status of the operation.
     * @see com.yy.yycloud.bs2.event.ProgressEvent
     */
    public void progressChanged(ProgressEvent event);
    /**
     * Implementations must provide both callbacks, even if they need only one.
     */
    public void onPersistableTransfer(PersistableTransfer transfer);

    /**
     * Interface fields are implicitly static and final, so this is one shared instance. It ignores
     * every call and can be passed where a listener is required.
     */
    static ProgressListener NO_OP_PROGRESS_LISTENER = new ProgressListener() {
        @Override
        public void progressChanged(ProgressEvent event) {
            //Do nothing... This is a NoOp ProgressListener
        }
        @Override
        public void onPersistableTransfer(PersistableTransfer persistableTransfer) {
            //Do nothing... This is a NoOp Persitable ProgressListener
        }
    };
}
