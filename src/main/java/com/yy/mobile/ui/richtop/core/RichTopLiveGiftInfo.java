/*
 * Plain record of one gift event in a live room: sender uid and nick, noble and guard levels, gift
 * id, count, level and a time value. Only nobleHide has a default ("0"); nick starts as null.
 * toString prints every field except nobleHide.
 */
package com.yy.mobile.ui.richtop.core;

public class RichTopLiveGiftInfo {

    public long uid;
    public String nick;
    public int nobleLevel;
    public int nobleV2Type;
    public int nobleV2Level;
    public int guardLevel;
    public int giftId;
    public long giftNumber;
    public long timeSpan;
    public int giftLevel;
    public String nobleHide = "0";

    @Override
    public String toString() {
        return "RichTopLiveGiftInfo{" +
                "uid=" + uid +
                ", nick='" + nick + '\'' +
                ", nobleLevel=" + nobleLevel +
                ", nobleV2Type=" + nobleV2Type +
                ", nobleV2Level=" + nobleV2Level +
                ", guardLevel=" + guardLevel +
                ", giftId=" + giftId +
                ", giftNumber=" + giftNumber +
                ", timeSpan=" + timeSpan +
                ", giftLevel=" + giftLevel +
                '}';
    }
}
