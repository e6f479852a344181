/*
 * Result of a balance query: a result code, the PayBalanceInfo and an optional tips string,
 * supplied through one of two constructors.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.pay.PayBalanceInfo;

/**
 * 查询用户票证账户余额事件通知
 */
public final class MoneyBalanceResult {
    public MoneyBalanceResult(int result, PayBalanceInfo moneyBalance) {
        mResult = result;
        this.moneyBalance = moneyBalance;
    }

    public MoneyBalanceResult(int result, PayBalanceInfo moneyBalance, String ipatips) {
        mResult = result;
        this.moneyBalance = moneyBalance;
        this.ipatips = ipatips;
    }

    private int mResult;
    private PayBalanceInfo moneyBalance;

    /**
     * Field initializers run before either constructor body, so the two-argument constructor
     * leaves this as an empty string, while the three-argument one replaces it with whatever is
     * passed, null included.
     */
    private String ipatips = "";

    public int getResult() {
        return mResult;
    }

    /**
     * 财务账户信息
     */
    public PayBalanceInfo getMoneyBalance() {
        return moneyBalance;
    }

    /**
     * @return ipa二次充值提示
     */
    public String getIpatips() {
        return ipatips;
    }
}
