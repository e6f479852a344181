/*
 * Pairs a nullable Boolean outcome with a long amount; check getResult for null before unboxing
 * it.
 */
package com.yy.mobile.plugin.main.events;

public final class BooleanAmountResult {
    private final Boolean result;
    private final long amount;

    public BooleanAmountResult(Boolean result, long amount) {
        this.result = result;
        this.amount = amount;
    }

    public Boolean getResult() {
        return result;
    }

    public long getAmount() {
        return amount;
    }
}
