package com.yy.mobile.plugin.main.events;

/**
 * The bind-phone page's result as the page reports it: its result code ("0" when bound) and the
 * uid that it names.
 */
public final class PhoneBindEvent {
    private final String code;
    private final String uid;

    public PhoneBindEvent(String code, String uid) {
        this.code = code;
        this.uid = uid;
    }

    public String getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }
}
