/*
 * Immutable value holding an amount plus signed and logged-in flags, all fixed at construction.
 * toString prints all three fields in a SignInfo{...} form.
 */
package com.heytap.mid_kit.common.taskcenter.awards.model;

import org.jetbrains.annotations.NotNull;

public class SignInfo {

    private final long amount;
    private final boolean signed;
    private final boolean logined;

    public SignInfo(long amount, boolean signed, boolean logined) {
        this.amount = amount;
        this.signed = signed;
        this.logined = logined;
    }

    public long getAmount() {
        return amount;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isLogined() {
        return logined;
    }

    @NotNull
    @Override
    public String toString() {
        return "SignInfo{" +
                "amount=" + amount +
                ", signed=" + signed +
                ", logined=" + logined +
                '}';
    }
}
