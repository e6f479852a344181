/*
 * Holds a result code, a BalanceSummary and an extra string, with no setters.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.pay.BalanceSummary;

/**
 * Secondary pay response holder.
 */
public final class PayResponse2 {

    private int mResult;
    private BalanceSummary payment;
    /**
     * Defaults to empty, so the two-argument constructor never leaves it null; the three-argument
     * one stores its argument, null included.
     */
    private String extra = "";

    public PayResponse2(int result, BalanceSummary payment) {
        mResult = result;
        this.payment = payment;
    }

    public PayResponse2(int result, BalanceSummary payment, String extra) {
        mResult = result;
        this.payment = payment;
        this.extra = extra;
    }

    public int getResult() {
        return mResult;
    }

    public BalanceSummary getPayment() {
        return payment;
    }

    public String getExtra() {
        return extra;
    }
}
