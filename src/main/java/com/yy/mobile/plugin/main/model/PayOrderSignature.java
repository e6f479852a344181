/*
 * Immutable triple of an order id, a token and a signature string, each stored exactly as passed
 * with no validation or encoding applied.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Represents a signature of a pay order.
 */
public final class PayOrderSignature {

    private final String orderId;
    private final String token;
    private final String signature;

    public PayOrderSignature(String orderId, String token, String signature) {
        this.orderId = orderId;
        this.token = token;
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }

    public String getSignature() {
        return signature;
    }
}
