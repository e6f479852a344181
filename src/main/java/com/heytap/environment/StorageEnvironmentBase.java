/*
 * Shared base of the storage implementations: it holds the listener list and the DEBUG flag and
 * declares the queries each implementation answers. Registration ignores null and duplicate
 * listeners. All list changes and notification happen under the list's own lock.
 */
package com.heytap.environment;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class StorageEnvironmentBase {

    /**
     * Static, so one flag is shared by every implementation; StorageEnvironment.enableDebug sets
     * it to true.
     */
    static boolean DEBUG = false;

    private final List<EnvironmentListener> mListeners = new ArrayList<EnvironmentListener>();

    void registerListener(EnvironmentListener listener) {
        if (DEBUG) {
            Log.d("IEnvironment", "registerListener" + ": "
                    + (listener != null ? listener.getClass().getName() : null));
        }
        synchronized (mListeners) {
            if ((listener != null) && (!mListeners.contains(listener))) {
                mListeners.add(listener);
            }
        }
    }

    void unregisterListener(EnvironmentListener listener) {
        if (DEBUG) {
            Log.d("IEnvironment", "unregisterListener" + ": "
                    + (listener != null ? listener.getClass().getName() : null));
        }
        synchronized (mListeners) {
            if ((listener != null) && (mListeners.contains(listener))) {
                mListeners.remove(listener);
            }
        }
    }

    /**
     * Listeners run one after another on the calling thread while the lock is held, and one that
     * throws stops the rest. A listener that adds a new listener or removes one from inside its
     * callback changes the list mid-iteration. The ArrayList iterator then throws
     * ConcurrentModificationException.
     */
    void notifyListeners() {
        if (DEBUG)
            Log.d("IEnvironment",
                    "performEnvironmentChanged" + ": "
                            + Arrays.toString(mListeners
                            .toArray(new EnvironmentListener[0])));
        synchronized (mListeners) {
            for (EnvironmentListener listener : mListeners) {
                listener.onEnvironmentChanged();
            }
        }
    }

    abstract File getInternalStorageDirectory(Context context);

    abstract File getExternalStorageDirectory(Context context);

    abstract List<String> getOtgPathList(Context context);

    abstract boolean isExternalStorageRemoved(Context context);

    abstract String getExternalStorageState(Context context);

    abstract boolean isExternalStorageMounted(Context context);

    abstract String getExternalStoragePath(Context context);

    abstract String getInternalStorageState(Context context);

    abstract boolean isInternalStorageMounted(Context context);

    abstract String getInternalStoragePath(Context context);
}
