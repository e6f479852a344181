/*
 * Records an int code, an order id and a message for one order; all three fields are final and set
 * once, so an instance never changes after it is built.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Represents the status of a pay order.
 */
public final class PayOrderStatus {

    private final int mCode;
    private final String orderId;
    private final String message;

    public PayOrderStatus(int code, String orderId, String message) {
        mCode = code;
        this.orderId = orderId;
        this.message = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMessage() {
        return message;
    }
}
