/*
 * Fans foreground changes out to the listeners in one static list. setForeground calls
 * back2Forground on each listener when passed true, and fore2Background when passed false.
 */
package com.yy.mobile.baseapi.common;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners when the fore/background core sees the app switch between
 * foreground and background.
 */
public final class YYAppInfoHolder {

    public interface OnForegroundChangeListener {
        void back2Forground();

        void fore2Background();
    }

    /**
     * This is a copy-on-write list, so a listener that adds or removes listeners during
     * setForeground does not disturb the loop, which walks a snapshot.
     */
    private static final CopyOnWriteArrayList<OnForegroundChangeListener> listeners = new CopyOnWriteArrayList<>();

    private YYAppInfoHolder() {
    }

    public static void setForeground(boolean isForeground) {
        for (OnForegroundChangeListener listener : listeners) {
            if (isForeground) {
                listener.back2Forground();
            } else {
                listener.fore2Background();
            }
        }
    }

    public static void addOnForegroundChangeListener(OnForegroundChangeListener listener) {
        // addIfAbsent stores each listener at most once, so adding the same one twice does not
        // double its callbacks.
        listeners.addIfAbsent(listener);
    }

    public static void removeOnForegoundChangeListener(OnForegroundChangeListener listener) {
        listeners.remove(listener);
    }
}
