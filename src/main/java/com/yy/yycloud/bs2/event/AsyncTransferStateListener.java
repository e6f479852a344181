/*
 * Transfer state changes are re-posted through a Handler, so HandleTransferStateChanged runs on
 * the thread whose Looper was current when the listener was constructed, not on the calling
 * thread. The Handler keeps only a weak reference to the listener.
 */
package com.yy.yycloud.bs2.event;

import android.os.Handler;
import android.os.Message;

import com.yy.yycloud.bs2.transfer.Transfer;

import java.lang.ref.WeakReference;

/**
 * Wrapper class of TransferStateListener for async
 * @see com.yy.yycloud.bs2.event.TransferStateListener
 */
public abstract class AsyncTransferStateListener implements TransferStateListener {

    /**
     * This must be created on a thread with a Looper; otherwise the no-argument Handler
     * constructor throws while this listener is being constructed.
     */
    private Handler handler = new StateHandler(this);

    public abstract void HandleTransferStateChanged(Transfer.TransferState state);
    static class StateHandler extends Handler {
        WeakReference<AsyncTransferStateListener> listenerRef;

        StateHandler(AsyncTransferStateListener listener) {
            listenerRef = new WeakReference<AsyncTransferStateListener>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            AsyncTransferStateListener listener = listenerRef.get();
            // Once the listener has been collected, queued states are silently dropped.
            if ( listener == null ) {
                return;
            }

            if ( msg.obj instanceof Transfer.TransferState) {
                listener.HandleTransferStateChanged((Transfer.TransferState)msg.obj);
            }
        }
    }

    @Override
    public void transferStateChanged(Transfer.TransferState state) {
        Message msg = new Message();
        msg.obj = state;
        handler.sendMessage(msg);
    }
}
