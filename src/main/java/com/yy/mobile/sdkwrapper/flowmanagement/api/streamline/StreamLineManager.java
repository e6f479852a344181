/*
 * Keeps one process-wide list of LineBrokenListener objects and calls each of them with a reason
 * code when notifyStreamLineBroken is invoked. Listeners are added and removed by identity through
 * equals, and the list is reached through the lazily created singleton from getInstance.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.streamline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners when the current stream line is broken
 */
public class StreamLineManager {
    private static final String TAG = "StreamLineManager";
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener that adds or removes listeners
     * inside its callback does not disturb the loop in notifyStreamLineBroken.
     */
    private List<LineBrokenListener> mListeners = new CopyOnWriteArrayList<>();

    private StreamLineManager() {
    }

    public static StreamLineManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A listener that is already present is ignored, so adding it twice still yields a single
     * callback per notification.
     */
    public void addLineBrokenListener(LineBrokenListener listener) {
        if (mListeners != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeLineBrokenListener(LineBrokenListener listener) {
        if (mListeners != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Listeners are called in the order they were added, on the caller's thread; with an empty
     * list nothing happens.
     */
    public void notifyStreamLineBroken(int reason) {
        if (mListeners != null && mListeners.size() > 0) {
            for (LineBrokenListener l : mListeners) l.onCurrentLineBroken(reason);
        }
    }


    private static class Holder {
        private static StreamLineManager INSTANCE = new StreamLineManager();
    }

}
