/*
 * Lazily creates one shared VideoSource instance using double-checked locking on a volatile field.
 * destroyInstance drops the reference, so the next getInstance call builds a fresh instance.
 */
package com.heytap.longvideo.core.holder;

import com.heytap.longvideo.core.source.api.VideoSource;

public class SharedInstanceHolder implements VideoSource {
    private static volatile SharedInstanceHolder instance;

    private SharedInstanceHolder() {
    }

    public static void destroyInstance() {
        instance = null;
    }

    public static SharedInstanceHolder getInstance() {
        // Reading the volatile field once into a local means the common path, where the instance
        // already exists, does a single volatile read.
        SharedInstanceHolder local = instance;
        if (local == null) {
            synchronized (SharedInstanceHolder.class) {
                local = instance;
                if (local == null) {
                    local = new SharedInstanceHolder();
                    instance = local;
                }
            }
        }
        return local;
    }
}
