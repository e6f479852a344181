/*
 * Pairs an int code with a String-to-String parameter map; the map is held by reference, so caller
 * changes to it stay visible.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class PayParamsResult {
    private final int mCode;
    private final Map<String, String> params;

    public PayParamsResult(int code, Map<String, String> params) {
        mCode = code;
        this.params = params;
    }

    public int getCode() {
        return mCode;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
