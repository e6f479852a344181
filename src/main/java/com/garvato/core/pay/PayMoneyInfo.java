/*
 * Plain record for one money entry: its type, amount, validity window, status and name.
 */
package com.garvato.core.pay;

/**
 * 余额 信息类
 */
public class PayMoneyInfo {
    public int moneyType;
    public long amount;
    public String startTime;
    public String endTime;
    public int status;
    public int subMoneyType;
    public String moneyName;

    /**
     * moneyName is left out of the text.
     */
    @Override
    public String toString() {
        return "PayMoneyInfo{" + "moneyType=" + moneyType + ", amount=" + amount + ", startTime='" + startTime + '\'' + ", endTime='" + endTime + '\'' + ", status=" + status + ", subMoneyType=" + subMoneyType + '}';
    }
}
