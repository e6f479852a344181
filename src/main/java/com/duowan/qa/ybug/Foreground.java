package com.duowan.qa.ybug;

import android.app.Activity;
import android.app.Application;

import com.duowan.qa.ybug.bugInterface.LifecycleCallbackApi14;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the started activities of the app and tells its listeners when the app comes to the
 * foreground (count 0 to 1) or goes to the background (1 to 0).
 */
public class Foreground extends LifecycleCallbackApi14 {

    public interface ForegroundListener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static Foreground instance;

    private final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private int refCount;

    /**
     * Registers the counter with the application once; later calls return the same one.
     */
    public static synchronized Foreground regAndReturnForeground(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Throws until regAndReturnForeground has run.
     */
    public static synchronized Foreground getForeground() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not registered, call regAndReturnForeground first");
        }
        return instance;
    }

    public int getRefCount() {
        return refCount;
    }

    public void addToListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        refCount++;
        if (refCount == 1) {
            for (ForegroundListener listener : listeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (refCount > 0) refCount--;
        if (refCount == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBecameBackground();
            }
        }
    }
}
