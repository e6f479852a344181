/*
 * Unpacks the messages AbstractDownloadDispatcher posts and calls its abstract dispatch methods on
 * the looper given at construction. The message's arg1 chooses the priority (0 high, 1 middle, 2
 * low), and the type of obj chooses between the map overload and the single-request overload.
 */
package com.fenrenia.oaps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

class DispatchHandler extends Handler {
    final AbstractDownloadDispatcher owner;

    DispatchHandler(AbstractDownloadDispatcher owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    /**
     * The message's what code is not checked; any arg1 outside 0 to 2, or an obj that is neither a
     * Map nor a DownloadRequest, is dropped without a call.
     */
    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Object obj = msg.obj;
        int priority = msg.arg1;
        switch (priority) {
            case 0:
                if (obj instanceof Map) {
                    // Raw cast: the map's key and value types are not checked at runtime here.
                    owner.dispatchHigh((Map) obj);
                } else if (obj instanceof AbstractDownloadDispatcher.DownloadRequest) {
                    AbstractDownloadDispatcher.DownloadRequest req =
                            (AbstractDownloadDispatcher.DownloadRequest) obj;
                    owner.dispatchHigh(req.url, req.callback);
                }
                break;
            case 1:
                if (obj instanceof Map) {
                    owner.dispatchMiddle((Map) obj);
                } else if (obj instanceof AbstractDownloadDispatcher.DownloadRequest) {
                    AbstractDownloadDispatcher.DownloadRequest req =
                            (AbstractDownloadDispatcher.DownloadRequest) obj;
                    owner.dispatchMiddle(req.url, req.callback);
                }
                break;
            case 2:
                if (obj instanceof Map) {
                    owner.dispatchLow((Map) obj);
                } else if (obj instanceof AbstractDownloadDispatcher.DownloadRequest) {
                    AbstractDownloadDispatcher.DownloadRequest req =
                            (AbstractDownloadDispatcher.DownloadRequest) obj;
                    owner.dispatchLow(req.url, req.callback);
                }
                break;
            default:
                break;
        }
    }
}
