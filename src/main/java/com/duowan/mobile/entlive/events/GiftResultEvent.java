/*
 * Holds a result code, two long uids, a type, a number, a string map and a message in public final
 * fields.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

/**
 * 礼物协议的广播数据局
 */
public final class GiftResultEvent {
    public final int mResultCode;
    /**
     * 礼物数量
     */
    public final int mNumber;
    /**
     * 类型
     */
    public final int mType;
    public final long fromUid;
    public final long toUid;
    /**
     * 额外数据
     */
    public final Map<String, String> mExtend;
    public final String message;

    /**
     * Type precedes number in the arguments, the reverse of field order; the map is stored, not
     * copied.
     */
    public GiftResultEvent(int resultCode, long fromUid, long toUid, int type, int number, Map<String, String> extend, String message) {
        this.mResultCode = resultCode;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.mType = type;
        this.mNumber = number;
        this.mExtend = extend;
        this.message = message;
    }
}
