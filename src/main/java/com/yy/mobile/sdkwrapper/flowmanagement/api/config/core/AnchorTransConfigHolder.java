/*
 * Singleton store for the anchor's transcoding config entries that notifies registered listeners
 * each time a non-empty set replaces the stored one. updateTransConfig2 clears and refills the
 * internal set, then notifyListeners hands each listener a fresh copy. getTransConfigs also
 * returns a new HashSet, so adding or removing elements there leaves the stored set untouched.
 * Both sets are plain HashSets with no locking.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.config.core;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.TransConfigEntity;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主播转码配置holder类
 */
public class AnchorTransConfigHolder {
    private static final String TAG = "AnchorTransConfigHolder";
    private AnchorTransConfigHolder() {
    }

    private static class InstanceHolder {
        private static final AnchorTransConfigHolder INSTANCE = new AnchorTransConfigHolder();
    }

    public static AnchorTransConfigHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Set<TransConfigEntity> transConfigs = new HashSet<>();

    private Set<TransConfigListener> listeners = new HashSet<>();

    /**
     * Null is ignored; adding a listener that is already registered has no effect because
     * listeners are kept in a set.
     */
    public void addListener(TransConfigListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(TransConfigListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void updateTransConfig2(Set<TransConfigEntity> transConfigs) {
        MLog.info(TAG, "updateTransConfig() called with: transConfigs = [" + transConfigs + "]");
        // Input that StringUtils2.empty reports as empty leaves the previous configs in place and
        // sends no notification, so this method cannot clear the stored set.
        if (StringUtils2.empty(transConfigs)) {
            return;
        }
        this.transConfigs.clear();
        this.transConfigs.addAll(transConfigs);
        notifyListeners();
    }

    public Set<TransConfigEntity> getTransConfigs() {
        return new HashSet<>(transConfigs);
    }

    private void notifyListeners() {
        if (StringUtils2.empty(listeners)) {
            return;
        }
        // Iterating a snapshot lets a listener add or remove listeners during its callback without
        // a ConcurrentModificationException on the live set.
        List<TransConfigListener> tempList = new ArrayList<>(listeners);
        for (TransConfigListener listener : tempList) {
            // getTransConfigs runs once per listener, so each listener receives its own separate
            // copy.
            listener.onTransConfigChanged(getTransConfigs());
        }
    }

    public interface TransConfigListener {

        /**
         * 当转码配置发生变化
         * @param transConfig 最新转码配置
         */
        void onTransConfigChanged(Set<TransConfigEntity> transConfig);
    }

}
