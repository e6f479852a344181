/*
 * Holds a result code, two long uids, a type, a number and a string map in public final fields.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class ResultEvent {
    public final int mResultCode;
    public final long fromUid;
    public final long toUid;
    public final int mType;
    public final int mNumber;
    public final Map<String, String> mExtend;

    /**
     * The map is stored by reference, so caller changes after construction show through.
     */
    public ResultEvent(int resultCode, long fromUid, long toUid, int type, int number, Map<String, String> extend) {
        this.mResultCode = resultCode;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.mType = type;
        this.mNumber = number;
        this.mExtend = extend;
    }
}
