/*
 * Typed key-value store behind the feature switches. Each getter takes a default value alongside
 * its key, and isDebug reports a flag from the storage itself.
 */
package com.duowan.mobile.main.feature;

/**
 * Where FeatureCenter keeps the feature switches.
 */
public interface FeatureStorage {
    int getInt(String key, int defaultValue);

    String getString(String key, String defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    boolean isDebug();
}
