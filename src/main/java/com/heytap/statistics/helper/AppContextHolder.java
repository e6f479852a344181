/*
 * Provides an application Context without needing one passed in. A value from setAppContext is
 * used if it came first; otherwise the first getAppContext call reads the current Application
 * through reflection on android.app.ActivityThread. A null result is not cached, so a later call
 * tries again.
 */
package com.heytap.statistics.helper;

import android.app.Application;
import android.content.Context;

import com.heytap.statistics.reflect.ReflectionHelper;

import java.lang.reflect.Method;

public class AppContextHolder {

    private static Context appContext = null;

    public static Context getAppContext() {
        // Double-checked locking, so reflection runs at most once while a value is being set, and
        // not at all once one is held.
        if (appContext == null) {
            synchronized (AppContextHolder.class) {
                if (appContext == null) {
                    appContext = attachAppContext();
                }
            }
        }
        return appContext;
    }

    /**
     * 通过 ActivityThread 反射获取 Application Context，失败时返回 null
     */
    private static Context attachAppContext() {
        // Any failure, including a null Application that causes a NullPointerException here, gives
        // null.
        try {
            Application application = getApplicationUsingReflection();
            return application.getApplicationContext();
        } catch (Exception ex) {
            return null;
        }
    }

    private static Application getApplicationUsingReflection() throws Exception {
        Class<?> activityThreadClazz = ReflectionHelper.build().
            forName("android.app.ActivityThread", false);
        Method method = ReflectionHelper.build().
            getMethod(activityThreadClazz, "currentApplication");
        // currentApplication is static, so it is called with a null receiver and no arguments.
        return (Application) method.invoke(null, (Object[]) null);
    }

    public static void setAppContext(Context appContext) {
        // Only the first value is kept. Later calls are ignored, and a null argument throws while
        // nothing is held yet.
        if (AppContextHolder.appContext == null) {
            AppContextHolder.appContext = appContext.getApplicationContext();
        }
    }

}
