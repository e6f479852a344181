package com.yy.mobile.baseapi.common;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds whether the app is in the foreground, as the fore/background core reports it, and tells
 * the registered listeners when that changes.
 */
public final class YYAppInfoHolder {

    public interface OnForegroundChangeListener {
        void back2Forground();

        void fore2Background();
    }

    private static final CopyOnWriteArrayList<OnForegroundChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean foreground;

    private YYAppInfoHolder() {
    }

    public static void setForeground(boolean isForeground) {
        if (foreground == isForeground) {
            return;
        }
        foreground = isForeground;
        for (OnForegroundChangeListener listener : listeners) {
            if (isForeground) {
                listener.back2Forground();
            } else {
                listener.fore2Background();
            }
        }
    }

    public static void addOnForegroundChangeListener(OnForegroundChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeOnForegoundChangeListener(OnForegroundChangeListener listener) {
        listeners.remove(listener);
    }
}
