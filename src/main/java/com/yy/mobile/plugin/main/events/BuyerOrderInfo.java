/*
 * Immutable notice of an order from one buyer, holding the buyer's uid, nickname and order type
 * string, set once in the constructor and exposed through getters.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 收到买家下单的信息
 */
public final class BuyerOrderInfo {


    private final long buyyerUid;

    private final String buyyerNick;

    private final String orderType;


    public BuyerOrderInfo(long buyyerUid, String buyyerNick, String orderType) {
        this.buyyerUid = buyyerUid;
        this.buyyerNick = buyyerNick;
        this.orderType = orderType;
    }

    public long getBuyyerUid() {
        return buyyerUid;
    }

    public String getBuyyerNick() {
        return buyyerNick;
    }

    public String getOrderType() {
        return orderType;
    }



}
