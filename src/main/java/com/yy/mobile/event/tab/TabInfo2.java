/*
 * Describes a tab by name and whether its red dot is shown, plus a string map of extra details.
 */
package com.yy.mobile.event.tab;

import java.util.HashMap;
import java.util.Map;

/**
 * TAB信息类
 */
public class TabInfo2 {

    private String tabName;

    private boolean showReddot = false;

    /**
     * Starts as an empty map, so getExtendInfo returns a non-null map until setExtendInfo replaces
     * it; callers receive the live map, not a copy.
     */
    private Map<String, String> extendInfo = new HashMap<>();

    public TabInfo2(String tabName, boolean showReddot) {
        this.tabName = tabName;
        this.showReddot = showReddot;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isShowReddot() {
        return showReddot;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
