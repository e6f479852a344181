package com.yy.mobile.plugin.main.events;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.Map;

/**
 * Holds a Uint32 result, a uid, a map from Uint32 keys to TrueLoveUserData and a string map of
 * extra details, all final.
 */
public final class TrueLoveAnchorResult {
    private final Uint32 mResult;
    private final long mUid;
    /**
     * Keys are Uint32 objects, so a lookup needs a key that Uint32's equals treats as matching.
     */
    private final Map<Uint32, TrueLoveInfo.TrueLoveUserData> mAnchorList;
    private final Map<String, String> mExtendInfo;

    public TrueLoveAnchorResult(Uint32 result, long uid, Map<Uint32, TrueLoveInfo.TrueLoveUserData> anchorList, Map<String, String> extendInfo) {
        this.mResult = result;
        this.mUid = uid;
        this.mAnchorList = anchorList;
        this.mExtendInfo = extendInfo;
    }

    public Uint32 getResult() {
        return this.mResult;
    }

    public long getUid() {
        return this.mUid;
    }

    /**
     * The getter carries the field prefix in its name, getMAnchorList, and callers must use it as
     * spelled.
     */
    public Map<Uint32, TrueLoveInfo.TrueLoveUserData> getMAnchorList() {
        return this.mAnchorList;
    }

    public Map<String, String> getExtendInfo() {
        return this.mExtendInfo;
    }
}
