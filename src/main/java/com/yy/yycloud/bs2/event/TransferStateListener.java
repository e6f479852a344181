package com.yy.yycloud.bs2.event;

import com.yy.yycloud.bs2.transfer.Transfer;

public interface TransferStateListener {

    /**
     * To inform the changes of fetch status listened
     */
    public void transferStateChanged(Transfer.TransferState state);

    /**
     * A single shared instance that ignores every state change. Use it where a listener is
     * required.
     */
    static TransferStateListener NO_OP_STATE_LISTENER = new TransferStateListener() {
        @Override
        public void transferStateChanged(Transfer.TransferState state) {
            //Do nothing... This is a NoOp TransferStateListener
        }
    };
}
