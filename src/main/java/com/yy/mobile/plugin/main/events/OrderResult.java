/*
 * Immutable triple of an int code, an orderId string and a statusMsg string. Each is assigned once
 * in the constructor and exposed by a matching getter.
 */
package com.yy.mobile.plugin.main.events;

public final class OrderResult {
    private final int mCode;
    private final String orderId;
    private final String statusMsg;

    public OrderResult(int code, String orderId, String statusMsg) {
        mCode = code;
        this.orderId = orderId;
        this.statusMsg = statusMsg;
    }

    public int getCode() {
        return mCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatusMsg() {
        return statusMsg;
    }
}
