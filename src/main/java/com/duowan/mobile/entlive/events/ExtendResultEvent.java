/*
 * Holds a result code, two long uids, a type, a number and a string map, all final and public;
 * toString joins them into one bracketed line.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

/**
 * 礼物协议的广播数据局
 */
public final class ExtendResultEvent {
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

    /**
     * Note the argument order: type comes before number, while the fields are declared number
     * before type.
     */
    public ExtendResultEvent(int resultCode, long fromUid, long toUid, int type, int number, Map<String, String> extend) {
        this.mResultCode = resultCode;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.mType = type;
        this.mNumber = number;
        this.mExtend = extend;
    }

    @Override
    public String toString() {
        // The text labels the uids mFromId and mToId, not by their field names.
        return "[mResultCode = " + mResultCode + ", mFromId = " + fromUid + ", mToId = " + toUid +
                ", mType = " + mType + ", mNumber = " + mNumber + ", mExtend = " + mExtend + "]";
    }
}
