/*
 * Wraps one TrueLoveInfo.TreasureGroupData object in a final field; the getter returns that same
 * object, not a copy.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.truelove.TrueLoveInfo;

public final class TreasureGroupInfo {
    private final TrueLoveInfo.TreasureGroupData treasureGroup;

    public TreasureGroupInfo(TrueLoveInfo.TreasureGroupData treasureGroup) {
        this.treasureGroup = treasureGroup;
    }

    public TrueLoveInfo.TreasureGroupData getTreasureGroup() { return treasureGroup; }
}
