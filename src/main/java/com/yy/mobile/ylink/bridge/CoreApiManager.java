package com.yy.mobile.ylink.bridge;

import android.app.Activity;

import com.yy.mobile.util.activity.YYActivityManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge API registry: putApi registers an implementation (an instance, or a class made on
 * first getApi), getApi hands out the one instance of an API.
 */
public final class CoreApiManager {

    private static final CoreApiManager INSTANCE = new CoreApiManager();

    private final Map<Class<?>, Class<?>> implClasses = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private CoreApiManager() {
    }

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    /** Registers the class that implements api; it is made on the first getApi. */
    public void putApi(Class<?> api, Class<?> implClass) {
        if (api != null && implClass != null) {
            instances.remove(api);
            implClasses.put(api, implClass);
        }
    }

    /** Registers the instance that serves api. */
    public <T> void putApi(Class<T> api, T impl) {
        if (api != null && impl != null) {
            implClasses.remove(api);
            instances.put(api, impl);
        }
    }

    public boolean containsApi(Class<?> api) {
        return api != null && (instances.containsKey(api) || implClasses.containsKey(api));
    }

    /** The instance serving api, or null when none is registered or it cannot be made. */
    public <T> T getApi(Class<T> api) {
        if (api == null) {
            return null;
        }
        Object impl = instances.get(api);
        if (impl == null) {
            Class<?> implClass = implClasses.get(api);
            if (implClass == null) {
                return null;
            }
            synchronized (this) {
                impl = instances.get(api);
                if (impl == null) {
                    try {
                        java.lang.reflect.Constructor<?> c = implClass.getDeclaredConstructor();
                        c.setAccessible(true);
                        impl = c.newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                    instances.put(api, impl);
                }
            }
        }
        return api.cast(impl);
    }

    /** The activity in front, or null. */
    public Activity getActivity() {
        return YYActivityManager.INSTANCE.getCurrentActivity();
    }
}
