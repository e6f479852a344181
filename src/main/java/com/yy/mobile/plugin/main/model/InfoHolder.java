/*
 * Holds any Object; callers must cast the value from getInfo themselves.
 */
package com.yy.mobile.plugin.main.model;

public final class InfoHolder {
    private final Object mInfo;

    public InfoHolder(Object mInfo) {
        this.mInfo = mInfo;
    }

    public Object getInfo() {
        return mInfo;
    }
}
