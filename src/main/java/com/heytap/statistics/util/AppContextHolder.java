/*
 * Holds a process-wide application Context. init stores one only if none is set yet. Otherwise
 * getAppContext creates it lazily by calling ActivityThread.currentApplication through reflection.
 */
package com.heytap.statistics.util;

import android.app.Application;
import android.content.Context;

import com.heytap.statistics.reflect.ReflectionHelper;

import java.lang.reflect.Method;

public class AppContextHolder {
    private static Context sAppContext;

    public static Context getAppContext() {
        // If reflection fails, the field stays null and the next call tries again.
        if (sAppContext == null) {
            synchronized (AppContextHolder.class) {
                if (sAppContext == null) {
                    sAppContext = createAppContext();
                }
            }
        }
        return sAppContext;
    }

    public static void init(Context appContext) {
        // The first stored context wins and later init calls are ignored; a null appContext throws
        // NullPointerException here.
        if (sAppContext == null) {
            sAppContext = appContext.getApplicationContext();
        }
    }

    private static Context createAppContext() {
        try {
            return getCurrentApplication().getApplicationContext();
        } catch (Exception e) {
            // Any failure, including a null Application from currentApplication, yields null
            // instead of an exception.
            return null;
        }
    }


    // Reads the running Application through ActivityThread.currentApplication()
    private static Application getCurrentApplication() throws Exception {
        Class atClazz = ReflectionHelper.build().forName("android.app.ActivityThread", false);
        Method appMethod = ReflectionHelper.build().getMethod(atClazz, "currentApplication");
        return (Application) appMethod.invoke(null, (Object[]) null);
    }
}
