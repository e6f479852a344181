/*
 * Carries a result int, a code int and two maps: nestedExtend maps each key to its own string map,
 * while mExtend is a flat string map.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class RedPacketResultEvent {
    public final int mResult;
    public final int code;
    public final Map<String, Map<String,String>> nestedExtend;
    public final Map<String, String> mExtend;

    /**
     * The first map argument becomes nestedExtend and the second becomes mExtend.
     */
    public RedPacketResultEvent(int result, int code, Map<String, Map<String, String>> extend, Map<String, String> extend2) {
        mResult = result;
        this.code = code;
        nestedExtend = extend;
        mExtend = extend2;
    }
}
