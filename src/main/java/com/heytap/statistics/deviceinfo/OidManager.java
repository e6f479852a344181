/*
 * Loads an optional identifier SDK by reflection once per process and forwards GUID, OUID and DUID
 * requests to its static methods. The singleton constructor initialises the SDK with the
 * application context and records whether the SDK reports support. Each getter then checks that
 * flag and returns an empty string when the SDK class is absent, unsupported or throws, so callers
 * never see an exception from here.
 */
package com.heytap.statistics.deviceinfo;

import android.content.Context;

import com.heytap.statistics.util.Base64Util;
import com.heytap.statistics.common.Logger2;
import com.heytap.statistics.reflect.ReflectHelper;
import com.heytap.statistics.util.AppContextHolder;

/**
 * duid 相关
 */
class OidManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile OidManager instance;
    /**
     * The class name is kept Base64-encoded and decoded once, when this class is loaded.
     */
    private static final String oidClassName = Base64Util.base64Decode("Y29tLmhleXRhcC5vcGVuaWQuc2RrLkhleXRhcElEU0RL");
    private Class<?> oidClass;
    /**
     * Stays false when the class is missing or when init or isSupported throws, and every getter
     * then returns "".
     */
    private boolean oidSupported = false;

    static OidManager getInstance() {
        if (instance == null) {
            synchronized (OidManager.class) {
                if (instance == null) {
                    instance = new OidManager();
                }
            }
        }
        return instance;
    }

    private OidManager() {
        try {
            //反射获取class
            oidClass = ReflectHelper.getInstance().forName(oidClassName);
            if (oidClass != null) {
                ReflectHelper.getInstance().getMethod(oidClass, "init", Context.class).invoke(null, AppContextHolder.getAppContext());
                // init must run before isSupported; both are static methods, which is why invoke
                // receives null as the target.
                oidSupported = (boolean) ReflectHelper.getInstance().getMethod(oidClass, "isSupported").invoke(null);
            } else {
                Logger2.e("IdentifierManager", "You hasn't contain the oid jar in your apk yet!");
            }
        } catch (Exception e) {
            Logger2.e("IdentifierManager", "Oid init fail = %s", e);
        }
    }

    String getGUID() {
        try {
            if (oidSupported) {
                // The method is looked up again on every call, and a null returned by the SDK is
                // passed on as null rather than "".
                return (String) ReflectHelper.getInstance().getMethod(oidClass, "getGUID", Context.class).invoke(null, AppContextHolder.getAppContext());
            }
        } catch (Exception e) {
            Logger2.e("IdentifierManager", "getGUID fail = %s", e);
        }
        return "";
    }

    String getOUID() {
        try {
            if (oidSupported) {
                return (String) ReflectHelper.getInstance().getMethod(oidClass, "getOUID", Context.class).invoke(null, AppContextHolder.getAppContext());
            }
        } catch (Exception e) {
            Logger2.e("IdentifierManager", "getOUID fail = %s", e);
        }
        return "";
    }

    String getDUID() {
        try {
            if (oidSupported) {
                return (String) ReflectHelper.getInstance().getMethod(oidClass, "getDUID", Context.class).invoke(null, AppContextHolder.getAppContext());
            }
        } catch (Exception e) {
            Logger2.e("IdentifierManager", "getDUID fail = %s", e);
        }
        return "";
    }
}
