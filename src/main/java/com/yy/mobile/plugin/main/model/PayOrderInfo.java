/*
 * Groups the outcome of one order: the PayType from IPayCore, an int code, the order id and two
 * strings for description and message.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.pay.IPayCore.PayType;

/**
 * Pay order info holder.
 */
public final class PayOrderInfo {

    /**
     * May be null, since the constructor does no check; a switch on getPayType would throw
     * NullPointerException in that case, so it needs a null guard.
     */
    private final PayType payType;
    private final int mCode;
    private final String orderId;
    private final String description;
    private final String message;

    public PayOrderInfo(PayType payType, int code, String orderId,
                        String description, String message) {
        this.payType = payType;
        mCode = code;
        this.orderId = orderId;
        this.description = description;
        this.message = message;
    }

    public PayType getPayType() {
        return payType;
    }

    public int getCode() {
        return mCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }
}
