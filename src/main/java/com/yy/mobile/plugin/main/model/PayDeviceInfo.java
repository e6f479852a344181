/*
 * Carries an Android ID string in an immutable object; the value is stored and returned unchanged.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Pay device info holder.
 */
public final class PayDeviceInfo {

    private final String androidId;

    public PayDeviceInfo(String androidId) {
        this.androidId = androidId;
    }

    public String getAndroidId() {
        return androidId;
    }
}
