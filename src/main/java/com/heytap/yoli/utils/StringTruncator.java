package com.heytap.yoli.utils;

/**
 * 字符串截断工具类
 */
public class StringTruncator {

    /**
     * @param content 源字符串
     * @param count 需要截取多长
     * @return 返回截取后的字符串
     */
    public static final String truncate(String content, int count) {
        String result = content;
        // null is returned as is. count must be non-negative, and it counts UTF-16 units.
        if (content != null && content.length() > count) {
            result = content.substring(0, count);
        }
        return result;
    }
}
