/*
 * Plain holder for a user's balance: totals, plus money entries grouped by type and by active,
 * expired or pending state.
 */
package com.garvato.core.pay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 余额 信息类
 */
public class PayBalanceInfo {
    public long amount;
    public long redDiamond;
    /**
     * The map and lists start empty rather than null.
     */
    public HashMap<Integer, List<PayMoneyInfo>> moneyInfoByType = new HashMap<Integer, List<PayMoneyInfo>>();
    public List<PayMoneyInfo> activeMoneyList = new ArrayList<PayMoneyInfo>();
    public List<PayMoneyInfo> expiredMoneyList = new ArrayList<PayMoneyInfo>();
    public List<PayMoneyInfo> pendingMoneyList = new ArrayList<PayMoneyInfo>();
}
