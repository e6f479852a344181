/*
 * Holds a long result, a string map and a list of string maps, stored by reference without
 * copying.
 */
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public final class ExtendInfoEventN {
    private final long result;

    private final Map<String, String> extendInfo;

    private final List<Map<String, String>> otherList;

    public ExtendInfoEventN(long result, Map<String, String> extendInfo, List<Map<String, String>> otherList){
        this.result = result;
        this.extendInfo = extendInfo;
        this.otherList = otherList;
    }

    public long getResult() {
        return result;
    }

    /**
     * The map getter is spelled getExtendinfo with a lowercase i, unlike the same-shaped
     * ExtendInfoEventI through ExtendInfoEventM.
     */
    public Map<String, String> getExtendinfo() {
        return extendInfo;
    }

    public List<Map<String, String>> getOtherList() {
        return otherList;
    }
}
