/*
 * Carries a result int, a long value and a string extension map, stored by reference in final
 * public fields set once by the constructor.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class RedPacketSendAckEvent {
    public final int mResult;
    public final long value;
    public final Map<String, String> mExtend;

    public RedPacketSendAckEvent(int result, long value, Map<String, String> mExtend) {
        mResult = result;
        this.value = value;
        this.mExtend = mExtend;
    }
}
