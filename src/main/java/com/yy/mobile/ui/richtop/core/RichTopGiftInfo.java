/*
 * Holds one entry of the user's gift record list, as filled by parseChannelRichestGift.
 */
package com.yy.mobile.ui.richtop.core;

public class RichTopGiftInfo {

    public long uid;
    public String name = "";
    public String giftName = "";
    /**
     * Boxed so it can stay null when the reply carried no count.
     */
    public Integer giftNum;
    public String giftUrl = "";
    public String ctb = "";
    public boolean firstCharge = false; // 首充或首送礼物

    public Integer type;

    @Override
    public String toString() {
        // ctb and type are not included in this text.
        return "RichTopGiftInfo{" +
                "  uid=" + uid +
                ", name='" + name +
                ", giftName=" + giftName +
                ", gitGiftNum=" + giftNum +
                ", gitGiftUrl=" + giftUrl +
                ", isFirstCharge=" + firstCharge +
                "}";
    }
}
