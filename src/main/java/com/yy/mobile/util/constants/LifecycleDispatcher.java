package com.yy.mobile.util.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one live callback per type: initialising a callback first releases the live one of the
 * same type, and a release ends only the callback that is still live.
 */
public class LifecycleDispatcher {

    public interface LifecycleCallback {
        void onInit();

        void onRelease();

        String getType();
    }

    private static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

    private final Map<String, LifecycleCallback> live = new HashMap<>();

    public static LifecycleDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void callInit(LifecycleCallback callback) {
        LifecycleCallback last = live.put(callback.getType(), callback);
        if (last != null && last != callback) {
            last.onRelease();
        }
        callback.onInit();
    }

    public synchronized void callRelease(LifecycleCallback callback) {
        if (live.get(callback.getType()) == callback) {
            live.remove(callback.getType());
            callback.onRelease();
        }
    }
}
