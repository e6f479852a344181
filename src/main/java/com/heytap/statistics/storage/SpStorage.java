/*
 * Gives the statistics code one process-wide entry to its preferences files. The singleton is
 * built lazily with double-checked locking on a volatile field, and it holds one context for its
 * whole life. getSPEntity caches one SpEntity per file name in a HashMap, guarded by the method's
 * lock, so each name maps to one wrapper. Every put in SpEntity opens its own editor and calls
 * apply.
 */
package com.heytap.statistics.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The statistics SDK's SharedPreferences files, one SpEntity per file name. Writes are applied
 * in the background; reads see them at once.
 */
public final class SpStorage {
    /**
     * volatile makes the double-checked lazy init publish a fully built instance to other threads.
     */
    private static volatile SpStorage sInstance;

    private final Context context;
    private final Map<String, SpEntity> entities = new HashMap<>();

    private SpStorage(Context context) {
        // Keeps the application context so the singleton holds no activity, falling back to the
        // given context if that returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SpStorage getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SpStorage.class) {
                if (sInstance == null) {
                    // Only the first caller's context is kept; contexts passed to later calls are
                    // ignored.
                    sInstance = new SpStorage(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized because the HashMap is not thread-safe. Repeated calls with the same name
     * return the same entity.
     */
    public synchronized SpEntity getSPEntity(String name) {
        SpEntity entity = entities.get(name);
        if (entity == null) {
            // Each file is opened in MODE_PRIVATE.
            entity = new SpEntity(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            entities.put(name, entity);
        }
        return entity;
    }

    /** One preferences file. */
    public static final class SpEntity {
        private final SharedPreferences sp;

        SpEntity(SharedPreferences sp) {
            this.sp = sp;
        }

        public String getString(String key, String defValue) {
            return sp.getString(key, defValue);
        }

        public void putString(String key, String value) {
            // Each put is its own edit and apply, so several puts in a row are not one atomic
            // write.
            sp.edit().putString(key, value).apply();
        }

        public long getLong(String key, long defValue) {
            return sp.getLong(key, defValue);
        }

        public void putLong(String key, long value) {
            sp.edit().putLong(key, value).apply();
        }

        public int getInt(String key, int defValue) {
            return sp.getInt(key, defValue);
        }

        public void putInt(String key, int value) {
            sp.edit().putInt(key, value).apply();
        }

        public boolean getBoolean(String key, boolean defValue) {
            return sp.getBoolean(key, defValue);
        }

        public void putBoolean(String key, boolean value) {
            sp.edit().putBoolean(key, value).apply();
        }

        public Set<String> getStringSet(String key, Set<String> defValues) {
            return sp.getStringSet(key, defValues);
        }

        public void putStringSet(String key, Set<String> values) {
            // Stores the set through its own edit and apply, like the other puts.
            sp.edit().putStringSet(key, values).apply();
        }
    }
}
