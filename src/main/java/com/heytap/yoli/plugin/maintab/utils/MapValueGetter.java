package com.heytap.yoli.plugin.maintab.utils;

import java.util.Map;

@Deprecated
public class MapValueGetter {
    @Deprecated
    public static <T> T getMapValue(Map<String, Object> map, String str, T t) {
        return (map == null || !map.containsKey(str)) ? t : (T) map.get(str);
    }
}
