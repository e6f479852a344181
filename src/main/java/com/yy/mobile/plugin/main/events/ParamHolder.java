/*
 * Immutable wrapper for one string parameter, returned unchanged by getParam.
 */
package com.yy.mobile.plugin.main.events;

public final class ParamHolder {
    private final String mParam;

    public ParamHolder(String param) {
        this.mParam = param;
    }

    public String getParam() {
        return mParam;
    }
}
