package com.yy.mobile.plugin.main.events;

/**
 * The answer to an order verification: the result code, the order and the server's message.
 */
public final class VerifyOrderEvent {
    private final int code;

    private final String orderId;

    private final String message;

    public VerifyOrderEvent(int code, String orderId, String message) {
        this.code = code;
        this.orderId = orderId;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMessage() {
        return message;
    }
}
