/*
 * Immutable pair of a string-to-string params map and an int type; the map is held by reference
 * exactly as it was passed in.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class ParamsWithType {
    private final Map<String, String> params;
    private final int mType;

    public ParamsWithType(Map<String, String> params, int mType) {
        this.params = params;
        this.mType = mType;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getType() {
        return mType;
    }
}
