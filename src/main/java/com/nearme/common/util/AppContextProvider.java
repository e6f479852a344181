package com.nearme.common.util;

import android.content.Context;

import com.heytap.yoli.app_instance.AppContextHolder;

/**
 * The application context for code that gets none passed in: the one the app registers with
 * AppContextHolder.
 */
public class AppContextProvider {
    public static Context getAppContext() {
        return AppContextHolder.getInstance().getAppContext();
    }
}
