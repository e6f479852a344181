/*
 * Stores one boolean flag in the private "pocket_boy" preferences. putHasInPocketH5 can only set
 * it to true, and getHasInpocketH5 reads it back with false as the default, so the flag stays set
 * once written.
 */
package com.heytap.yoli.pocket.boy;

import android.content.SharedPreferences;

import com.heytap.yoli.sp.SharedPrefsManager;

public class PocketBoyPrefs {

    private static final String PREF_NAME = "pocket_boy";

    private static final String KEY_HAS_IN_POCKET = "has_inpocket";

    public static void putHasInPocketH5() {
        SharedPreferences shared = SharedPrefsManager.getSharedPreferences(PREF_NAME,
                android.content.Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(KEY_HAS_IN_POCKET, true);
        // apply() writes asynchronously, so a read straight after this comes from the in-memory
        // copy.
        editor.apply();
    }

    public static boolean getHasInpocketH5() {
        SharedPreferences shared = SharedPrefsManager.getSharedPreferences(PREF_NAME,
                android.content.Context.MODE_PRIVATE);
        return shared.getBoolean(KEY_HAS_IN_POCKET, false);
    }

}
