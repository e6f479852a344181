package com.yy.mobile.plugin.main.events;

/**
 * A WeChat pay that finished; code is the WeChat result code.
 */
public final class WXPaySuccessEvent {
    private final int code;

    public WXPaySuccessEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
