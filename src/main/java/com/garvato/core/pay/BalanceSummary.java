/*
 * Mutable holder for a balance: coin count, amount, product, price and coupon item lists, and
 * products grouped under an integer key.
 */
package com.garvato.core.pay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BalanceSummary {
    public long coinCount;
    public long amount;
    public HashMap<Integer, List<MoneyItem>> productsByType = new HashMap<>();
    public List<MoneyItem> productList = new ArrayList<>();
    public List<MoneyItem> priceList = new ArrayList<>();
    public List<MoneyItem> couponList = new ArrayList<>();
}
