package com.yy.mobile.util.valid;

/**
 * 参数校验
 */
public class ValidUtils {

    /**
     * Throws IllegalArgumentException naming the argument when value is null.
     */
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
