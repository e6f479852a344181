package com.heytap.browser.player.kit.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * {@link java.util.Map} 工具类
 *
 */
public class MapUtils {

    private MapUtils() {
        // 私有化
    }

    /**
     * 从Map中安全获取数据, 主要限定数据类型强制转化异常时, 使用给定的默认值
     *
     * @param map   给定的Map数据类型
     * @param key   Map.get使用的key
     * @param cls   数据的Class
     * @param dft   默认值
     * @param <T>   返回泛型
     *
     * @return Map中对应数据的类型转换, 发生转化异常时返回dft
     */
    @SuppressWarnings("unchecked")
    public static <T> T safeGet(Map<String, Object> map, String key, Class<T> cls, T dft) {
        // A null map, empty map or empty key returns dft without a lookup.
        if (null == map || map.isEmpty() || TextUtils.isEmpty(key)) {
            return dft;
        }
        Object data = map.get(key);
        // Subclasses match, but primitive classes never do: pass Integer.class, not int.class. A
        // key mapped to null also yields dft.
        if (null == data || !cls.isAssignableFrom(data.getClass())) {
            return dft;
        }
        return (T) data;
    }
}
