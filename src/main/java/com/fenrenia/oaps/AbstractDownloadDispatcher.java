/*
 * Turns storage change callbacks into dispatch calls, ranked by priority, that run on the main
 * thread. Each insert, update or delete notification, whether for one url and listener or for a
 * whole map, is posted as a message to a handler on the main looper. Inserts are marked high,
 * updates middle and deletes low. The handler then calls the matching abstract dispatch method, so
 * subclasses receive each dispatch on the main thread whatever thread reported the change.
 */
package com.fenrenia.oaps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenrenia.oaps.api.download.DownloadListener2;

import java.util.Map;

public abstract class AbstractDownloadDispatcher implements StorageListener {
    /**
     * Values 0, 1 and 2 are the arg1 cases DispatchHandler switches on; changing one here without
     * changing that switch drops those messages.
     */
    private final int PRIORITY_HIGH = 0;
    private final int PRIORITY_MIDDLE = 1;
    private final int PRIORITY_LOW = 2;

    /**
     * Bound to the main looper when the dispatcher is constructed, so all six dispatch methods run
     * there.
     */
    private Handler handler = new DispatchHandler(this, Looper.getMainLooper());

    @Override public void onInserted(String url, DownloadListener2 listener) {
        sendMessage(new DownloadRequest(url, listener), PRIORITY_HIGH);
    }

    @Override public void onInsertedAll(Map<String, DownloadListener2> map) {
        sendMessage(map, PRIORITY_HIGH);
    }

    @Override public void onUpdated(String url, DownloadListener2 listener) {
        sendMessage(new DownloadRequest(url, listener), PRIORITY_MIDDLE);
    }

    @Override public void onUpdatedAll(Map<String, DownloadListener2> map) {
        sendMessage(map, PRIORITY_MIDDLE);
    }

    @Override public void onDeleted(String url, DownloadListener2 listener) {
        sendMessage(new DownloadRequest(url, listener), PRIORITY_LOW);
    }

    @Override public void onDeletedAll(Map<String, DownloadListener2> map) {
        sendMessage(map, PRIORITY_LOW);
    }

    // posts the request to the main thread; arg1 selects the dispatch method
    private void sendMessage(Object obj, int priority) {
        Message msg = handler.obtainMessage(10000);
        msg.obj = obj;
        msg.arg1 = priority;
        msg.sendToTarget();
    }

    public abstract void dispatchHigh(String url, DownloadListener2 listener);

    public abstract void dispatchHigh(Map<String, DownloadListener2> map);

    public abstract void dispatchMiddle(String url, DownloadListener2 listener);

    public abstract void dispatchMiddle(Map<String, DownloadListener2> map);

    public abstract void dispatchLow(String url, DownloadListener2 listener);

    public abstract void dispatchLow(Map<String, DownloadListener2> map);

    /**
     * Carries a single url and listener; DispatchHandler tells it apart from the batch form by
     * checking whether obj is a Map or this type.
     */
    static class DownloadRequest {
        String url;
        DownloadListener2 callback;

        public DownloadRequest(String url, DownloadListener2 callback) {
            this.url = url;
            this.callback = callback;
        }
    }
}
