/*
 * Holds the data for one wall detail card, read by ConfessionWallDetailView.setData; text fields
 * start empty rather than null.
 */
package com.yy.mobile.ui.comfessionwall;

import com.yy.mobile.util.DontProguardClass;
import com.garvato.core.gift.GiftConfigParser;

@DontProguardClass
public class WallDetailBean {
    /** 用户昵称*/
    public String userNick = "";

    /** 主播昵称*/
    public String anchorNick = "";

    /**礼物信息，比如：1314*1*/
    public String giftInfo = "";

    /** 礼物ID*/
    public int giftId;

    /** 类型*/
    public int type;

    /** 是否在当前频道 */
    public boolean isCurrentInChannel = false;

    /** 时间*/
    public int time;

    /**
     * Looks the icon path up by giftId from GiftConfigParser on each call; nothing is stored.
     */
    public String getGiftUrl() {
        return GiftConfigParser.getInstance().getGiftIconPath(giftId);
    }
}
