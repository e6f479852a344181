/*
 * Holds a long result, a string-to-string map and a list of such maps, all final and set once.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public final class ExtendInfoEventL {
    private final long result;

    private final Map<String, String> extendInfo;

    private final List<Map<String, String>> otherList;

    /**
     * Both collections are stored by reference without copying, so changes the caller makes
     * afterwards are visible through the getters.
     */
    public ExtendInfoEventL(long result, Map<String, String> extendInfo, List<Map<String, String>> otherList){
        this.result = result;
        this.extendInfo = extendInfo;
        this.otherList = otherList;
    }

    public long getResult() {
        return result;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public List<Map<String, String>> getOtherList() {
        return otherList;
    }
}
