/*
 * Carries a result code, a type, a number and a string map, each held privately and read through a
 * matching getter.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class DetailInfoEvent {

    private final int mResultCode;

    private final int mType;

    private final int mNumber;

    private final Map<String, String> detailInfo;

    /**
     * The map is kept by reference, so the sender and every receiver share the same instance, and
     * a null map is stored and returned as given.
     */
    public DetailInfoEvent(int resultCode, int type, int number, Map<String, String> detailInfo) {
        this.mResultCode = resultCode;
        mType = type;
        mNumber = number;
        this.detailInfo = detailInfo;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public int getType() {
        return mType;
    }

    public int getNumber() {
        return mNumber;
    }

    public Map<String, String> getDetailInfo() {
        return detailInfo;
    }
}
