/*
 * Both helpers search only the given class's own declared fields, not inherited ones. They make
 * the field accessible, then read or write it on the target. Static fields ignore the target. Any
 * reflective failure is rethrown as IllegalStateException naming the field and class.
 */
package com.duowan.kindsActivity.proxy;

import java.lang.reflect.Field;

/**
 * Reads and writes a declared (also private) field of an object by reflection.
 */
class ImEventListener {

    static Object getFieldObject(Class<?> clz, Object target, String name) {
        try {
            Field field = clz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no field " + name + " in " + clz.getName(), e);
        }
    }

    static void setFieldObject(Class<?> clz, Object target, String name, Object value) {
        try {
            Field field = clz.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no field " + name + " in " + clz.getName(), e);
        }
    }
}
