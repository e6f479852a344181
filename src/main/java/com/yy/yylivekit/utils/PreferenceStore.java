/*
 * Wraps a private SharedPreferences file. Callers read and write single string values through
 * small entry objects that supply the key and do their own encoding and decoding.
 */
package com.yy.yylivekit.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public interface StoreEntry {
        String key();
        String encoded();
    }

    public interface LoadEntry {
        String key();
        String guard();
        boolean decode(String encoded);
    }

    public PreferenceStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean load(LoadEntry entry) {
        // guard is the default used when the key is absent, and load returns whatever decode
        // reports.
        return entry.decode(preferences.getString(entry.key(), entry.guard()));
    }

    public void store(StoreEntry entry) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(entry.key(), entry.encoded());
        editor.apply();
    }

    private final SharedPreferences preferences;
}
