/*
 * Records one transaction's code, uid, amount and message in final fields.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Pay transaction info holder.
 */
public final class PayTransaction {

    private final int mCode;
    private final long mUid;
    /**
     * Stored as a double, so amounts are binary floating point and may not hold exact decimal
     * values such as 0.1.
     */
    private final double amount;
    private final String message;

    public PayTransaction(int code, long uid, double amount, String message) {
        mCode = code;
        mUid = uid;
        this.amount = amount;
        this.message = message;
    }

    public int getCode() {
        return mCode;
    }

    public long getUid() {
        return mUid;
    }

    public double getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }
}
