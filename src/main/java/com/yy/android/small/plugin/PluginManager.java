/*
 * Enum singleton that keeps a registry of shared objects keyed by class and answers plugin queries
 * with fixed results. register, query and unregister share one map, and each call locks on that
 * map, so calls from different threads see each other's writes. The plugin-loading methods load
 * nothing: they report success to the listener at once and return null, true or empty collections.
 * The one exception is removeUpdatePluginsRequest, which passes its tag to PluginService.
 */
package com.yy.android.small.plugin;

import android.app.Application;

import com.yy.android.small.Small;
import com.yy.android.small.pluginbase.IPluginManager;
import com.yy.mobile.config.BasicConfig;
import com.yy.small.pluginmanager.PluginFinishListener;
import com.yy.small.pluginmanager.PluginService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum PluginManager implements IPluginManager {

    INSTANCE;

    /**
     * Entries are keyed by the exact Class given to register, so a lookup by a supertype or
     * subtype of that class finds nothing.
     */
    private final Map<Class, Object> mDependenciesMap = new HashMap<>();

    @Override
    public <T> T query(Class<T> clazz) {
        if (clazz == null) {
            throw new NullPointerException("clazz is null");
        }
        Object obj;
        synchronized (mDependenciesMap) {
            obj = mDependenciesMap.get(clazz);
        }
        // Unchecked cast that returns null when no object is registered for clazz; register has
        // already checked that the stored value is an instance of its key.
        return (T) obj;
    }

    @Override
    public <T> void register(Class<T> clazz, T obj) {
        if (clazz == null) {
            throw new NullPointerException("clazz is null");
        }
        if (obj == null) {
            throw new NullPointerException("obj is null");
        }
        // isAssignableFrom accepts any subclass or implementation, so an ArrayList may be
        // registered under List.class but not the reverse.
        if (!clazz.isAssignableFrom(obj.getClass())) {
            throw new IllegalArgumentException(String.format("obj (Type: %s) is not an instance of %s", obj.getClass(), clazz));
        }
        synchronized (mDependenciesMap) {
            // A second register call for the same class replaces the earlier object without
            // warning.
            mDependenciesMap.put(clazz, obj);
        }
    }

    @Override
    public <T> void unregister(Class<T> clazz) {
        if (clazz == null) {
            throw new NullPointerException("clazz is null");
        }
        synchronized (mDependenciesMap) {
            mDependenciesMap.remove(clazz);
        }
    }

    public List<Plugin> pluginList() {
        return Collections.emptyList();
    }

    public List<Plugin> getRunningPluginList() {
        return Collections.emptyList();
    }

    public Object addLoadPluginRequest(String pluginName, Small.OnSetupListener listener) {
        // The listener is called synchronously on the caller's thread before this returns, and a
        // null listener throws NullPointerException.
        listener.onSetup(Small.SetupResult.PluginSetupSuccess);
        return null;
    }

    public Object addUpdatePluginsRequest(List<Integer> pluginVersionList, List<String> pluginUrlList, PluginFinishListener listener) {
        listener.onFinish(true);
        return null;
    }

    public boolean isPluginLoaded(String pluginName) {
        return true;
    }

    public boolean isPluginActive(String pluginName) {
        return true;
    }

    public boolean removeLoadPluginRequest(Object taskTag) {
        return true;
    }

    public Map<String, String> getRnPluginList() {
        return Collections.emptyMap();
    }

    public boolean removeUpdatePluginsRequest(Object taskTag) {
        return PluginService.removeUpdatePluginsRequest(taskTag);
    }

    @Override
    public Application getApplication() {
        // The cast throws ClassCastException if the configured app context is not an Application.
        return (Application) BasicConfig.getInstance().getAppContext();
    }
}
