package com.nearme.common.util;

import android.content.Context;

import com.heytap.mid_kit.common.live.SpKeys;
import com.heytap.yoli.sp.SharedPrefsManager;

/**
 * Whether the app shows an activity: the state that the main process's App keeps in the shared
 * preferences, so that every process reads the same answer.
 */
public class AppForegroundUtil {

    public static boolean isForeground() {
        return SharedPrefsManager.getSharedPreferences(SpKeys.AppState.MODULE, Context.MODE_MULTI_PROCESS)
                .getBoolean(SpKeys.AppState.MAIN_PROCESS_FOREGROUND_KEY, false);
    }
}
