/*
 * Holds the process-wide run mode in a lazily created singleton and notifies registered listeners
 * when it changes. setMode ignores repeated values and calls ConfigSyncHelper.sync with the
 * context from AppContextHolder. It then turns on Logger2 debug for any non-release mode and
 * finally passes the new mode to each listener.
 */
package com.heytap.statistics.util;

import android.content.Context;

import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.tools.ConfigSyncHelper;
import com.heytap.statistics.util.Logger2;

import java.util.HashSet;
import java.util.Set;

@StatKeep
public class RunModeManager {

    public static final int MODE_RELEASE = 0;
    public static final int MODE_TEST = 1;
    /**
     * MODE_TEST and MODE_DEBUG share the value 1, so isDebug is true in test mode as well.
     */
    public static final int MODE_DEBUG = 1;
    public static final int MODE_BETA = 2;

    public interface ModeListener {
        void onModeChanged(int mode);
    }

    private int mMode = MODE_RELEASE;
    /**
     * A HashSet registers each listener once and gives no notification order.
     */
    private final Set<ModeListener> mListeners;

    private static class InstanceHolder {
        /**
         * The holder class delays construction until the first getInstance call, and class
         * initialisation makes it a single instance.
         */
        private static final RunModeManager INSTANCE = new RunModeManager();
    }

    public static RunModeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private RunModeManager() {
        mListeners = new HashSet<>();
    }

    public void setMode(int mode) {
        if (mMode == mode) {
            return;
        }

        mMode = mode;

        Context context = AppContextHolder.getAppContext();
        ConfigSyncHelper.sync(context);

        if (mode != MODE_RELEASE) {
            // Only turns debug on; switching back to release leaves Logger2's setting as it was.
            Logger2.setDebug(true);
        }

        // Listeners run on the caller's thread, after the config sync.
        for (ModeListener listener : mListeners) {
            listener.onModeChanged(mode);
        }
    }

    public int getMode() {
        return mMode;
    }

    public boolean isRelease() {
        return mMode == MODE_RELEASE;
    }

    public boolean isDebug() {
        return mMode == MODE_DEBUG;
    }

    public boolean isBeta() {
        return mMode == MODE_BETA;
    }

    public void addListener(ModeListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(ModeListener listener) {
        mListeners.remove(listener);
    }
}
