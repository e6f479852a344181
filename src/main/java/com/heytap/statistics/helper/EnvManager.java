/*
 * A process-wide holder of the current server environment: release, test or pre, with release as
 * the default. switchEnv changes it, clears the stored config time so config is fetched again,
 * turns on debug logging when the environment is not release, and notifies the registered
 * listeners with the new value. The getters and is-checks only read the current value.
 */
package com.heytap.statistics.helper;

import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.util.AppContextHolder;
import com.heytap.statistics.util.ConfigUpdater;
import com.heytap.statistics.util.Logger2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

@StatKeep
public class EnvManager {

    /**
     * 环境定义：0:release, 1:test, 2:pre
     */
    public static final int ENV_RELEASE = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_PRE = 2;
    /**
     * An alias of ENV_TEST, so isTest is also true for it.
     */
    public static final int ENV_DEBUG = ENV_TEST;

    /**
     * A HashSet, so adding the same listener twice registers it only once, and the order in which
     * listeners are notified is not fixed.
     */
    private final Set<EnvChangeListener> envCallbacks = new HashSet<>();
    /**
     * Default:Release
     */
    private int env = ENV_RELEASE;

    private EnvManager() {

    }

    /**
     * The holder class is loaded only on the first getInstance call, which gives lazy, thread-safe
     * creation without locking.
     */
    private static class SingletonHolder {
        private static final EnvManager INSTANCE = new EnvManager();
    }

    public static EnvManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public void switchEnv(int pEnv) {
        // Switching to the current value returns early, so listeners and the config time are
        // touched only on a real change.
        if (env == pEnv) {
            return;
        }
        env = pEnv;
        ConfigUpdater.clearLastConfigTime(AppContextHolder.getAppContext());
        // Debug logging is only turned on here. Switching back to release does not turn it off.
        if (env != ENV_RELEASE) {
            Logger2.setDebug(true);
        }
        Iterator<EnvChangeListener> it = envCallbacks.iterator();
        while (it.hasNext()) {
            EnvChangeListener listener = it.next();
            listener.envChange(env);
        }
    }

    public int getEnv() {
        return env;
    }

    public boolean isRelease() {
        return env == ENV_RELEASE;
    }

    public boolean isTest() {
        return env == ENV_TEST;
    }

    public boolean isPre() {
        return env == ENV_PRE;
    }

    public void addEnvCallBack(EnvChangeListener listener) {
        envCallbacks.add(listener);
    }

    public void removeEnvCallBack(EnvChangeListener listener) {
        envCallbacks.remove(listener);
    }

    public interface EnvChangeListener {
        void envChange(int env);
    }
}
