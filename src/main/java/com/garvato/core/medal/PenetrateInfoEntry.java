package com.garvato.core.medal;

import com.yy.mobile.ui.actmedal.core.ActMedalInfo;

import java.util.Map;

/**
 * The medal and identity data that travels with a gift, chat or enter message (the "penetrate"
 * extend), as MedalCenter parses it: noble, true-love group, act medal, medal wall and tail light.
 * values holds further key/value pairs that the flavours add; it starts null.
 */
public class PenetrateInfoEntry {
    public int nobleLevel;
    public int actNobleType;
    /** Packed new-style noble: type + level * 10000. */
    public int vulgarLevel;

    public int trueLoveLevel;
    public boolean isTrueLoveLv;
    public String treasureGroupMedalName = "";
    public String treasureGroupMedalType = "";
    public String treasureFansLevelV2 = "";
    public String treasureBgUrlV2MO = "";
    public String treasureBgUrlV2PC = "";
    public String treasureAnchorUidV2 = "";
    public String treasureGroupLevelV2 = "";
    public boolean isCBA;

    public String paoSaoGroupName = "";
    public int paoSaoGroupLevel;

    public int userMedalWallMaxPriorityId;
    public ActMedalInfo actMedalInfo;

    public int tailTid;
    public int tailType;
    public long tailUid;

    public Map<String, String> values;

    @Override
    public String toString() {
        return "PenetrateInfoEntry{nobleLevel=" + nobleLevel + ", actNobleType=" + actNobleType
                + ", vulgarLevel=" + vulgarLevel + ", trueLoveLevel=" + trueLoveLevel
                + ", treasureGroupMedalName=" + treasureGroupMedalName + ", isCBA=" + isCBA
                + ", userMedalWallMaxPriorityId=" + userMedalWallMaxPriorityId
                + ", actMedalInfo=" + actMedalInfo + ", tailTid=" + tailTid + ", tailType=" + tailType
                + ", values=" + values + '}';
    }
}
