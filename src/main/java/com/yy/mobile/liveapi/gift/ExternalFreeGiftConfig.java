/*
 * Free gift configuration built on a GiftConfigType. It adds a count, price, countdown state and
 * time, an availability flag, business, a server sort order and a freeze message.
 */
package com.yy.mobile.liveapi.gift;

import com.garvato.core.gift.GiftConfigType;

public class ExternalFreeGiftConfig extends ExternalGiftConfig {
    public Integer num;
    /**
     * 当前是否是倒计时状态
     */
    public boolean isCountDown;

    /**
     * 倒计时时间
     */
    public Integer countDown;
    public Integer price;
    /**
     * 是否可用，免费礼物可否赠送
     */
    public  boolean isAvaliable;

    public int business;

    /**
     * 服务端排序字段
     */
    public int orderId;

    /**
     * Freeze message to show
     */
    public String freezeMsg;
    /**
     * 创建一条免费礼物配置
     * @param type 免费礼物配置类型
     */
    public ExternalFreeGiftConfig(GiftConfigType type){
        // Every added field gets a default here: count, price, countdown and order 0, countdown
        // state on, available true, business 1 and an empty freeze message. Because of this, the
        // boxed Integer fields start non-null.
        super(type);
        num = 0;
        price = 0;
        isCountDown = true;
        countDown = 0;
        isAvaliable = true;
        business = 1;
        orderId = 0;
        freezeMsg = "";
    }

}
