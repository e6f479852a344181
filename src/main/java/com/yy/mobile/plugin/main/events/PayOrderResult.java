/*
 * Immutable outcome of placing a payment order. It holds the pay type used, a status code, the
 * order id, a payment URL and a status message, all given to the constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.pay.IPayCore;

/**
 * 支付订单结果
 */
public final class PayOrderResult {
    private final IPayCore.PayType payType;
    private final int mCode;
    private final String orderId;
    private final String payUrl;
    private final String statusMsg;

    /**
     * Three String parameters sit side by side (orderId, payUrl, statusMsg), so swapping them
     * compiles silently.
     */
    public PayOrderResult(IPayCore.PayType payType, int code, String orderId, String payUrl, String statusMsg) {
        this.payType = payType;
        mCode = code;
        this.orderId = orderId;
        this.payUrl = payUrl;
        this.statusMsg = statusMsg;
    }

    public IPayCore.PayType getPayType() {
        return payType;
    }

    public int getCode() {
        return mCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getStatusMsg() {
        return statusMsg;
    }
}
