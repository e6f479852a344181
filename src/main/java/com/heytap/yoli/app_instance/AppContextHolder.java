/*
 * Lazily creates one shared holder that stores a Context set by the app and hands it back to
 * callers anywhere.
 */
package com.heytap.yoli.app_instance;

import android.content.Context;

/**
 * @Description 保存整个应用的ApplicationContext
 */
public class AppContextHolder {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static AppContextHolder instance;
    private Context appContext;

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) {
                    instance = new AppContextHolder();
                }
            }
        }
        return instance;
    }

    private AppContextHolder() {
    }

    public void setAppContext(Context context) {
        this.appContext = context;
    }

    public Context getAppContext() {
        return appContext;
    }
}
