/*
 * Holds an amount with a boxed Boolean flag; unlike a primitive, the flag may be null, so callers
 * unboxing getFlag must handle that case.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Pay balance state holder.
 */
public final class PayBalanceState {

    private final Boolean flag;
    private final long amount;

    public PayBalanceState(Boolean flag, long amount) {
        this.flag = flag;
        this.amount = amount;
    }

    public Boolean getFlag() {
        return flag;
    }

    public long getAmount() {
        return amount;
    }
}
