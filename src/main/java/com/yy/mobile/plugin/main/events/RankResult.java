/*
 * Holds a long result, an anchor id and one list of TreasureUserRankInfo. Unlike RankPkResult, its
 * list holds user rank entries rather than group entries.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;

public final class RankResult {
    private final long mResult;
    private final long mAnchorid;
    /**
     * The ArrayList is stored by reference, so changes made after construction are visible through
     * getRankInfos.
     */
    private final ArrayList<TrueLoveInfo.TreasureUserRankInfo> mRankInfos;

    public RankResult(long result, long anchorid, ArrayList<TrueLoveInfo.TreasureUserRankInfo> rankInfos) {
        this.mResult = result;
        this.mAnchorid = anchorid;
        this.mRankInfos = rankInfos;
    }

    public long getResult() {
        return this.mResult;
    }

    public long getAnchorid() {
        return this.mAnchorid;
    }

    public ArrayList<TrueLoveInfo.TreasureUserRankInfo> getRankInfos() {
        return this.mRankInfos;
    }
}
