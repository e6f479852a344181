package com.yy.mobile.ui.turntable.v2.bean;

/**
 * One node of the lucky-lottery progress ring: the number of draws (val) at which every user
 * gets rewardNum of the gift giftId.
 */
public class LuckyLotteryBean {
    public int val;
    public int giftId;
    public int rewardNum;
}
