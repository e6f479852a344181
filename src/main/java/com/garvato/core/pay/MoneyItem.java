package com.garvato.core.pay;

/**
 * One product, price or coupon entry of a BalanceSummary.
 */
public class MoneyItem {
}
