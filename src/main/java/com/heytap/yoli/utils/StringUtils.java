package com.heytap.yoli.utils;

public class StringUtils {

    /**
     * 截取指定长度字符串
     *
     * eg:
     * String origin = 1234567890;
     * getLimitString(origin,3) -> 123
     * getLimitString(origin,20) -> 1234567890
     *
     * @param origin 原始字符串
     * @param length 截取长度
     * @return 指定长度字符串
     */
    public static final String getLimitString(String origin, int length) {
        // A null origin is returned as null. length must not be negative, or substring throws.
        if (origin != null && origin.length() > length) {
            return origin.substring(0, length);
        }
        return origin;
    }
}
