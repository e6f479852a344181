/*
 * Keeps one registry per process that maps an interface class to an implementation object, so
 * plugin code can get host services by type. get checks the map first. On a miss it calls a static
 * lazyGetImpl(Class) through reflection, on two named classes in turn, and caches the first
 * non-null result. The map is guarded by its own lock, and the single instance is created with
 * double-checked locking on a volatile field.
 */
package com.heytap.yoli.pluginmanager.plugin_api.api;

import androidx.annotation.Nullable;

import com.heytap.browser.common.log.CommonLog;

import java.util.HashMap;
import java.util.Map;

/**
 * HostInterface 主工程注册Interface
 */
public class HostInterface {
    private static final String TAG = "HostInterface";
    /**
     * Declared volatile so that any thread seeing a non-null instance also sees it fully
     * constructed.
     */
    private static volatile HostInterface instance;
    private final Map<Class, Object> map = new HashMap<>();


    public static HostInterface getHostInterface() {
        if (instance == null) {
            synchronized (HostInterface.class) {
                if (instance == null) {
                    instance = new HostInterface();
                }
            }
        }
        return instance;
    }

    public void registerInterface(Class klass, Object interfaceImpl) {
        synchronized (map) {
            // A second registration for the same class replaces the first.
            map.put(klass, interfaceImpl);
        }
    }

    @SuppressWarnings({"unchecked", "TypeParameterHidesVisibleType"})
    public <T> T get(Class<T> klass) {
        Object obj;
        synchronized (map) {
            obj = map.get(klass);
        }
        // The lookup and the later put run in separate locked sections, so two threads that miss
        // together may both resolve the class, and the later put wins.
        if (obj == null) {
            CommonLog.i(TAG, "The class obtained by map is empty:%s, so we lazy get", klass.getName());
            obj = lazyGetImpl(klass);
            if (obj == null) {
                CommonLog.e(TAG, "cannot find class in lazyGetImpl:" + klass.getName());
                // Reached only when the first fallback returned null or threw. The following error
                // line is logged whether or not this lookup succeeds.
                obj = lazyGetMainTabActImpl(klass);
                CommonLog.e(TAG, "cannot find class in lazyGetMainTabActImpl:" + klass.getName());
                if (obj == null) {
                    // Nothing is cached on a total miss, so every later call repeats both
                    // reflective lookups.
                    return null;
                }
            }
            synchronized (map) {
                map.put(klass, obj);
            }
        }
        // This cast is unchecked: if the value stored under klass is not a T, a ClassCastException
        // appears at the caller's assignment rather than here.
        return (T) obj;
    }

    @Nullable
    private Object lazyGetImpl(Class klass) {
        try {
            // Any failure is logged and turned into null, whether the class is absent, the method
            // is absent or the invoked method throws.
            return Class.forName("com.heytap.yoli.CommonHostInterfaceImpl")
                    .getMethod("lazyGetImpl", Class.class).invoke(null, klass);
        } catch (Throwable e) {
            CommonLog.e(TAG, e.getMessage());
            return null;
        }
    }

    @Nullable
    private Object lazyGetMainTabActImpl(Class klass) {
        try {
            return Class.forName("com.heytap.yoli.plugin.maintabact.CommonMainTabActInterfaceImpl")
                    .getMethod("lazyGetImpl", Class.class).invoke(null, klass);
        } catch (Throwable e) {
            CommonLog.e(TAG, e.getMessage());
            return null;
        }
    }

}
