/*
 * Immutable result with a Uint32 result, an anchor id, a long count and a string map of extra
 * details. Each value is returned unchanged by its getter.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class NumResult2 {
    /**
     * The result is an object rather than a primitive, so it can be null and is compared by
     * Uint32's own equals.
     */
    private final Uint32 mResult;
    private final long mAnchorId;
    private final long mNum;
    private final Map<String, String> mExtendInfo;

    public NumResult2(Uint32 result, long anchorid, long num, Map<String, String> extendInfo) {
        this.mResult = result;
        this.mAnchorId = anchorid;
        this.mNum = num;
        this.mExtendInfo = extendInfo;
    }

    public Uint32 getResult() {
        return this.mResult;
    }

    public long getAnchorId() {
        return this.mAnchorId;
    }

    public long getNum() {
        return this.mNum;
    }

    public Map<String, String> getExtendInfo() {
        return this.mExtendInfo;
    }
}
