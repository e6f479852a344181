/*
 * Carries a cmdId, a uid, a map from Uint32 keys to TrueLoveInfo.TreasureItem values and a string
 * map of extra values, all held in final fields.
 */
package com.yy.mobile.plugin.main.model;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.Map;

public final class TrueLoveRoomResult {
    private final Uint32 cmdId;
    private final long mUid;
    /**
     * Both maps are stored by reference, so entries added later by the caller are visible through
     * the getters.
     */
    private final Map<Uint32, TrueLoveInfo.TreasureItem> treasureMap;
    private final Map<String, String> extendInfo;

    public TrueLoveRoomResult(Uint32 cmdId, long mUid, Map<Uint32, TrueLoveInfo.TreasureItem> treasureMap, Map<String, String> extendInfo) {
        this.cmdId = cmdId;
        this.mUid = mUid;
        this.treasureMap = treasureMap;
        this.extendInfo = extendInfo;
    }

    public Uint32 getCmdId() { return cmdId; }
    public long getUid() { return mUid; }
    public Map<Uint32, TrueLoveInfo.TreasureItem> getTreasureMap() { return treasureMap; }
    public Map<String, String> getExtendInfo() { return extendInfo; }
}
