package com.yy.mobile.ui.widget;

import android.util.Log;

import java.lang.reflect.Field;

/**
 * Holds the reflection helper that the start-up code uses to set hidden framework fields.
 */
public class FloatingGroupExpandableListView {

    public static class ReflectUtil {
        private static final String TAG = "ReflectUtil";

        /**
         * Sets the field {@code name}, declared by {@code cls} or one of its superclasses, on
         * {@code target} (null for a static field). Returns false when the field is missing or
         * cannot be set.
         */
        public static boolean setFieldValue(Class<?> cls, String name, Object target, Object value) {
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(target, value);
                    return true;
                } catch (NoSuchFieldException e) {
                    // Looked up again in the superclass.
                } catch (Exception e) {
                    Log.w(TAG, "setFieldValue " + name + " failed: " + e);
                    return false;
                }
            }
            Log.w(TAG, "setFieldValue: no field " + name + " in " + cls);
            return false;
        }
    }
}
