package com.duowan.mobile.entlive.events;

/**
 * Posted with the business permission code of the anchor.
 */
public class BusinessPermissionEvent {
    private final int code;

    public BusinessPermissionEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
