/*
 * Immutable result holding an int result, a uid and a map from Uint32 to Uint32, all set once in
 * the constructor.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

public final class FansNumResult {
    private final int mResult;
    private final long mUid;
    /**
     * The keys are Uint32 objects, so lookups by key depend on how Uint32 defines equals.
     */
    private final Map<Uint32, Uint32> mFansnumlist;

    public FansNumResult(int result, long uid, Map<Uint32, Uint32> fansnumlist) {
        this.mResult = result;
        this.mUid = uid;
        this.mFansnumlist = fansnumlist;
    }

    public int getResult() {
        return this.mResult;
    }

    public long getUid() {
        return this.mUid;
    }

    public Map<Uint32, Uint32> getFansnumlist() {
        return this.mFansnumlist;
    }
}
