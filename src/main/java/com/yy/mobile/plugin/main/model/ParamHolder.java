/*
 * Immutable holder of one param string, stored exactly as passed.
 */
package com.yy.mobile.plugin.main.model;

public final class ParamHolder {
    private final String mParam;

    public ParamHolder(String param) {
        this.mParam = param;
    }

    public String getParam() {
        return mParam;
    }
}
