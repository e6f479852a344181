/*
 * Carries a long result and an anchor id together with two lists of TreasureGroupRankInfo. The
 * first list comes from rankInfos and the second from pkInfos, and each is returned through its
 * own getter.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;

public final class RankPkResult {
    private final long mResult;
    private final long mAnchorid;
    private final ArrayList<TrueLoveInfo.TreasureGroupRankInfo> mRankInfos;
    private final ArrayList<TrueLoveInfo.TreasureGroupRankInfo> mPkInfos;

    /**
     * Both lists have the same element type, so swapping the rankInfos and pkInfos arguments still
     * compiles. The constructor's argument order is the only thing that keeps the two lists apart.
     */
    public RankPkResult(long result, long anchorid, ArrayList<TrueLoveInfo.TreasureGroupRankInfo> rankInfos, ArrayList<TrueLoveInfo.TreasureGroupRankInfo> pkInfos) {
        this.mResult = result;
        this.mAnchorid = anchorid;
        this.mRankInfos = rankInfos;
        this.mPkInfos = pkInfos;
    }

    public long getResult() {
        return this.mResult;
    }

    public long getAnchorid() {
        return this.mAnchorid;
    }

    public ArrayList<TrueLoveInfo.TreasureGroupRankInfo> getRankInfos() {
        return this.mRankInfos;
    }

    public ArrayList<TrueLoveInfo.TreasureGroupRankInfo> getPkInfos() {
        return this.mPkInfos;
    }
}
