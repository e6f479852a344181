/*
 * Singleton cache of anchor transcoding configs with change listeners. updateTransConfig replaces
 * the whole cached set, then pushes a fresh copy of it to every registered listener.
 * getTransConfigSet also hands out copies, so no caller can modify the cache directly.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.api.transconfig;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.TransConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 主播转码配置缓存与通知类
 */
public class AnchorTransConfigHolder {
    private static final String TAG = "AnchorTransConfigHolder";
    private Set<TransConfig> transConfigSet = new HashSet<>();
    private Set<TransConfigUpdateListener> listeners = new HashSet<>();

    private AnchorTransConfigHolder() {
    }

    public static AnchorTransConfigHolder getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 添加转码配置更新监听者
     */
    public void addTransConfigUpdateListener(TransConfigUpdateListener listener) {
        // Listeners are kept in a HashSet, so registering the same listener twice stores it only
        // once, and null is ignored.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 删除转码配置更新监听者
     */
    public void removeTransConfigUpdateListener(TransConfigUpdateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 更新转码缓存信息
     */
    public void updateTransConfig(Set<TransConfig> transConfigs) {
        MLog.info(TAG, "updateTransConfig() called with: transConfigs = [" + transConfigs + "]");
        // Input that StringUtils2.empty reports as empty leaves the previous configs cached and
        // notifies no one, so this method cannot clear the cache.
        if (StringUtils2.empty(transConfigs)) {
            return;
        }

        // Clear followed by addAll replaces the set instead of merging into it.
        transConfigSet.clear();
        transConfigSet.addAll(transConfigs);

        // 通知
        notifyTransConfigUpdate();
    }

    public Set<TransConfig> getTransConfigSet() {
        return new HashSet<>(transConfigSet);
    }

    /**
     * 主播转码配置更新，通知转码配置更新监听者
     */
    private void notifyTransConfigUpdate() {
        if (StringUtils2.empty(listeners)) {
            return;
        }

        // Iterates over a snapshot, so a listener can add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        List<TransConfigUpdateListener> tempList = new ArrayList<>(listeners);
        for (TransConfigUpdateListener listener : tempList) {
            // Each listener gets its own copy, so one listener changing its set does not affect
            // the others or the cache.
            listener.onTransConfigUpdate(getTransConfigSet());
        }
    }

    private static class InstanceHolder {
        private final static AnchorTransConfigHolder instance = new AnchorTransConfigHolder();
    }

    public interface TransConfigUpdateListener {
        /**
         * 转码配置更新回调
         */
        void onTransConfigUpdate(Set<TransConfig> transConfigSet);
    }
}
