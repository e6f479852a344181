/*
 * Holds an int result, a long value and a Map of string extras; the map is kept as the same
 * reference the caller passed.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class RedPacketSendResultEvent {
    public final int mResult;
    public final long value;
    public final Map<String, String> mExtend;

    public RedPacketSendResultEvent(int result, long value, Map<String, String> mExtend) {
        mResult = result;
        this.value = value;
        this.mExtend = mExtend;
    }
}
