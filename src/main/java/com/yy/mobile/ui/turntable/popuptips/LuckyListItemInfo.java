package com.yy.mobile.ui.turntable.popuptips;

/**
 * One winner of a treasure chest: name, amount won, the gift (type "1" is the red diamond, else
 * the gift id) and the rank (1 to 3, 0 for a row below the top three).
 */
public class LuckyListItemInfo {
    public String name;
    public String num;
    public String id;
    public String giftType;
    public int rank;
}
