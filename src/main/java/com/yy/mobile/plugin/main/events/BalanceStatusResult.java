/*
 * Immutable result of a balance query for one uid, carrying a status code, the balance as a double
 * and a status message.
 */
package com.yy.mobile.plugin.main.events;

public final class BalanceStatusResult {
    private final int mCode;
    private final long mUid;
    /**
     * Because this is a double, amounts can carry binary rounding error, so compare them with a
     * tolerance rather than ==.
     */
    private final double balance;
    private final String statusMsg;

    public BalanceStatusResult(int code, long uid, double balance, String statusMsg) {
        mCode = code;
        mUid = uid;
        this.balance = balance;
        this.statusMsg = statusMsg;
    }

    public int getCode() {
        return mCode;
    }

    public long getUid() {
        return mUid;
    }

    public double getBalance() {
        return balance;
    }

    public String getStatusMsg() {
        return statusMsg;
    }
}
