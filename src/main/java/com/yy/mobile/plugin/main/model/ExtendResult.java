/*
 * Pairs an int result with a string map of extend info; the map reference is kept as passed and is
 * not checked for null.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

/**
 * Result with extend map
 */
public final class ExtendResult {
    private final int mResult;
    private final Map<String, String> extendInfo;

    public ExtendResult(int result, Map<String, String> extendInfo) {
        this.mResult = result;
        this.extendInfo = extendInfo;
    }

    public int getResult() {
        return mResult;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
