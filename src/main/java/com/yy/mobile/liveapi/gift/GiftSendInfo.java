/*
 * Mutable holder of one send: type, count, gift id and receiver id, all set by the constructor.
 */
package com.yy.mobile.liveapi.gift;

/**
 * 礼物数据
 */
public final  class GiftSendInfo {

    public GiftSendInfo(int type, int num, long giftId, long toId) {
        this.type = type;
        this.num = num;
        this.giftId = giftId;
        this.toId = toId;
    }

    public int type;
    public int num;
    public long giftId;
    public long toId;
}
