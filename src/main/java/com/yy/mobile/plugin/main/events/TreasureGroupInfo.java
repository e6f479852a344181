/*
 * Wraps a single TreasureGroupData object, storing the reference as passed and returning it
 * unchanged.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.truelove.TrueLoveInfo;

public final class TreasureGroupInfo {
    private final TrueLoveInfo.TreasureGroupData mTreasureGroupData;

    public TreasureGroupInfo(TrueLoveInfo.TreasureGroupData data) {
        this.mTreasureGroupData = data;
    }

    public TrueLoveInfo.TreasureGroupData getTreasureGroupData() {
        return this.mTreasureGroupData;
    }
}
