package com.heytap.upgrade.util;

import java.lang.reflect.Method;

/**
 * Reflection helpers for platform classes that the SDK can't link against. Failures are logged
 * and give null.
 */
public class ReflectUtil {

    public static Class<?> getClassFromName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            DebugLog.debugMsg("getClassFromName:" + e);
            return null;
        }
    }

    public static Object invokeStatic(Class<?> clazz, String methodName, Class<?>[] types, Object[] args) {
        if (clazz == null) {
            return null;
        }
        try {
            Method method = clazz.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (Throwable e) {
            DebugLog.debugMsg("invokeStatic:" + methodName + " " + e);
            return null;
        }
    }

    /**
     * The value of the named field of target, or of the class's static field when target is null.
     */
    public static Object getFieldValue(Class<?> clazz, Object target, String fieldName) {
        if (clazz == null) {
            return null;
        }
        try {
            java.lang.reflect.Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Throwable e) {
            DebugLog.debugMsg("getFieldValue:" + fieldName + " " + e);
            return null;
        }
    }
}
