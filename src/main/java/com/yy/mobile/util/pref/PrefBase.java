/*
 * Wraps one SharedPreferences and gives typed getters and setters for its keys. Every write opens
 * an editor, changes one key (or clears them all) and calls apply, so the change is in memory at
 * once and reaches disk in the background with no result returned. The int, long and boolean
 * getters fall back to reading a value stored as a string and parsing it, so keys written as text
 * still read as numbers or flags.
 */
package com.yy.mobile.util.pref;

import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Typed access to one SharedPreferences file; writes are applied in the background.
 */
public class PrefBase {

    protected final SharedPreferences pref;

    public PrefBase(SharedPreferences preferences) {
        this.pref = preferences;
    }

    public SharedPreferences getSharedPreferences() {
        return pref;
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String get(String key) {
        return getString(key, null);
    }

    public void putString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return pref.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // An absent key and a stored -1 both give -1; use contains to tell them apart.
        return getInt(key, -1);
    }

    /** The int stored under key; a stored string is parsed, anything unreadable gives the default. */
    public int getInt(String key, int defaultValue) {
        try {
            // Android's getInt throws ClassCastException when the key holds another type, and that
            // is the path that reads the value as a string instead.
            return pref.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            String raw = pref.getString(key, null);
            if (TextUtils.isEmpty(raw)) {
                return defaultValue;
            }
            try {
                // Example: a stored " 42 " is trimmed to "42" and gives 42, while "4.2" or "abc"
                // fail to parse and give defaultValue.
                return Integer.parseInt(raw.trim());
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
    }

    public void putLong(String key, long value) {
        pref.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return pref.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            String raw = pref.getString(key, null);
            if (TextUtils.isEmpty(raw)) {
                return defaultValue;
            }
            try {
                return Long.parseLong(raw.trim());
            } catch (NumberFormatException ignored) {
                return defaultValue;
            }
        }
    }

    public void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return pref.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            String raw = pref.getString(key, null);
            // Boolean.parseBoolean gives true only for "true" in any letter case, so a stored
            // "yes" or "1" reads as false, not as the default.
            return TextUtils.isEmpty(raw) ? defaultValue : Boolean.parseBoolean(raw.trim());
        }
    }

    public boolean contains(String key) {
        return pref.contains(key);
    }

    public void remove(String key) {
        pref.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in this preferences file, not only those written through this class.
        pref.edit().clear().apply();
    }
}
