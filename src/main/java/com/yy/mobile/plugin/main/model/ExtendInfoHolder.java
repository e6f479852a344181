/*
 * Wraps a string-to-string map; the map reference is stored as given, so later changes to it
 * remain visible.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

/**
 * Extend info holder
 */
public final class ExtendInfoHolder {
    private final Map<String, String> extendInfo;

    public ExtendInfoHolder(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
