/*
 * Progress and persistable-transfer callbacks may arrive on any thread. Each one is turned into a
 * message posted to a Handler, so the subclass's two abstract handlers run later on the thread
 * whose Looper was current when the listener was built. The handler holds the listener only
 * weakly, so once the listener is garbage collected, pending messages are dropped.
 */
package com.yy.yycloud.bs2.event;

import android.os.Handler;
import android.os.Message;

import com.yy.yycloud.bs2.transfer.PersistableTransfer;

import java.lang.ref.WeakReference;

/**
 * Wrapper class of ProgressListener for async
 * @see com.yy.yycloud.bs2.event.ProgressListener
 */
public abstract class AsyncProgressListener implements ProgressListener {
    /**
     * Created during construction with the no-argument Handler constructor, so the listener must
     * be built on a thread that has a Looper, or construction throws.
     */
    private Handler handler = new ProgressHandler(this);
    public abstract void HandleProgressChanged(ProgressEvent event);
    public abstract void HandlePersistableTransfer(PersistableTransfer transfer);

    static class ProgressHandler extends Handler {
        WeakReference<AsyncProgressListener> listenerRef;

        ProgressHandler(AsyncProgressListener listener) {
            listenerRef = new WeakReference<AsyncProgressListener>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages still queued after the listener has been collected are discarded here.
            AsyncProgressListener listener = listenerRef.get();
            if ( listener == null ) {
                return;
            }

            // Dispatch is by payload type; a null or any other object is ignored.
            if ( msg.obj instanceof ProgressEvent) {
                listener.HandleProgressChanged((ProgressEvent)msg.obj);
            }
            else if ( msg.obj instanceof PersistableTransfer ) {
                listener.HandlePersistableTransfer((PersistableTransfer)msg.obj);
            }
        }
    }
    /**
     * listener of monitoring
     * @param event the event of monitored
     */
    @Override
    public void progressChanged(ProgressEvent event) {
        // Each callback only enqueues and returns at once, and the same event object is handed
        // over, so the subclass sees it after this method has returned.
        Message msg = new Message();
        msg.obj = event;
        handler.sendMessage(msg);
    }
    @Override
    public void onPersistableTransfer(PersistableTransfer transfer) {
        Message msg = new Message();
        msg.obj = transfer;
        handler.sendMessage(msg);
    }
}
