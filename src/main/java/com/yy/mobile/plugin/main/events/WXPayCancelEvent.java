package com.yy.mobile.plugin.main.events;

/**
 * A WeChat pay that was cancelled or failed; code is the WeChat error code (-2 cancel, -1 error).
 */
public final class WXPayCancelEvent {
    private final int code;

    public WXPayCancelEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
