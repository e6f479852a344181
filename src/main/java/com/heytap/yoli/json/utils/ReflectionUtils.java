package com.heytap.yoli.json.utils;

public class ReflectionUtils {
    /**
     * Builds an object through the class's no-argument constructor.
     */
    public static <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InstantiationException {
        return clazz.newInstance();
    }
}
