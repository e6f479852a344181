/*
 * Combines an int result, a list of string maps and a separate extend info map, all set once at
 * construction.
 */
package com.yy.mobile.plugin.main.model;

import java.util.List;
import java.util.Map;

// Result with map list and extended info
public final class MapListResult {
    private final int mResult;
    /**
     * Each list element is its own map; the list and the maps are kept as passed, not copied.
     */
    private final List<Map<String, String>> mapList;
    private final Map<String, String> extendInfo;

    public MapListResult(int result, List<Map<String, String>> mapList, Map<String, String> extendInfo) {
        this.mResult = result;
        this.mapList = mapList;
        this.extendInfo = extendInfo;
    }

    public int getResult() {
        return mResult;
    }

    public List<Map<String, String>> getMapList() {
        return mapList;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
