/*
 * Calls the per-slot operator methods of TelephonyManager through reflection and returns their
 * String result or null. Each Method is looked up once under a class-level lock and cached in a
 * static field. When a lookup fails, the field stays null, so the lookup is retried on every call
 * and each call returns null.
 */
package com.heytap.statistics.util;

import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

class TelephonyReflector {
    /**
     * Stays null until the first successful lookup.
     */
    private static Method simOperatorNumericMethod;
    private static Method networkOperatorMethod;

    private TelephonyReflector() {
    }

    static String getSimOperatorNumeric(TelephonyManager manager, int slotId) {
        return invokeMethod(manager, getSimOperatorNumericMethod(), slotId);
    }

    static String getNetworkOperator(TelephonyManager manager, int slotId) {
        return invokeMethod(manager, getNetworkOperatorMethod(), slotId);
    }

    private static Method getSimOperatorNumericMethod() {
        if (simOperatorNumericMethod == null) {
            // The second null check inside the lock stops callers that raced past the first check
            // from repeating the lookup.
            synchronized (TelephonyReflector.class) {
                if (simOperatorNumericMethod == null) {
                    simOperatorNumericMethod = getMethod(TelephonyManager.class, "getSimOperatorNumericForPhone", int.class);
                }
            }
        }
        return simOperatorNumericMethod;
    }

    private static Method getNetworkOperatorMethod() {
        if (networkOperatorMethod == null) {
            synchronized (TelephonyReflector.class) {
                if (networkOperatorMethod == null) {
                    networkOperatorMethod = getMethod(TelephonyManager.class, "getNetworkOperatorForPhone", int.class);
                }
            }
        }
        return networkOperatorMethod;
    }

    private static Method getMethod(Class<?> clz, String methodName, Class<?>... parameterTypes) {
        Method result = null;
        try {
            // Class.getMethod finds only public methods, including inherited ones. A missing
            // method throws, which is logged below and turns into a null result.
            result = clz.getMethod(methodName, parameterTypes);
        } catch (Exception e) {
            Logger2.d("TelePhoneUtil", "No such method");
        }
        return result;
    }

    private static String invokeMethod(Object object, Method method, Object... params) {
        // Skips invocation when the manager is null or the method could not be found, so callers
        // get null instead of an exception.
        if (object == null || method == null) {
            return null;
        }
        try {
            Object result = method.invoke(object, params);
            if (result != null) {
                // A non-String result throws ClassCastException, which the catch below turns into
                // null. A null result also falls through to null.
                return (String) result;
            }
        } catch (Exception e) {
            Logger2.d("TelePhoneUtil", "invokeMethod fail");
        }
        return null;
    }

}
