package com.heytap.statistics.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Class, field and method lookups by name for the statistics' calls into framework and optional
 * classes. Methods are made accessible, so hidden ones can be called.
 */
public class ReflectionHelper {

    public static ReflectionHelper build() {
        return new ReflectionHelper();
    }

    public Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public Class<?> forName(String className, boolean initialize) throws ClassNotFoundException {
        return Class.forName(className, initialize, ReflectionHelper.class.getClassLoader());
    }

    /** Public methods first, inherited ones included; then the class's own declared ones. */
    public Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method;
        try {
            method = clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            method = clazz.getDeclaredMethod(name, parameterTypes);
        }
        method.setAccessible(true);
        return method;
    }

    /** The class's own field of that name, made accessible. */
    public Field getDeclaredField(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
