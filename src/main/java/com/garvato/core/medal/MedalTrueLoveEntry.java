/*
 * True love (CP) and paosao medal data for a message, filled through its public fields. It reports
 * itself usable when any one of three field pairs is set, and its note is trueloveCode.
 */
package com.garvato.core.medal;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.StringUtils;

@DontProguardClass
public class MedalTrueLoveEntry extends MedalBaseEntry {
    public boolean isCBA;
    public int trueLoveLevel = 0;//官方cp等级
    public String treasureGroupMedalName = "";
    public String treasureGroupMedalType = "";
    public String paoSaoGroupName = "";//跑跑名称
    public int paoSaoGroupLevel;//跑跑等级
    public boolean isTrueLoveLv = false;


    public String treasureFansLevelV2 = "";//官方cp等级
    public String treasureBgUrlV2MO = "";//移动端cp-icon
    public String treasureBgUrlV2PC = "";//pc端cp-icon
    public String treasureAnchorUidV2 = "";//主播uid
    public String treasureGroupLevelV2 = "";


    @Override
    public int getParserType() {
        return parserType;
    }

    @Override
    public void setParserType(int type) {
        parserType = type;
    }

    @Override
    public boolean canUse() {
        // Three ways to pass: a medal name with trueLoveLevel above 0, a paosao name with a
        // positive paosao level, or a non-empty V2 group level together with a medal name. For
        // example, name "A", trueLoveLevel 0 and treasureGroupLevelV2 "3" passes on the third
        // clause. isCBA and the other V2 fields play no part in this check.
        if ((!StringUtils.isEmpty(treasureGroupMedalName) && trueLoveLevel > 0) || (
                !StringUtils.isEmpty(paoSaoGroupName) && paoSaoGroupLevel > 0)
                || (!StringUtils.isEmpty(treasureGroupLevelV2) && !StringUtils.isEmpty(treasureGroupMedalName))) {

            return true;
        }
        return false;
    }

    @Override
    public String getNote() {
        return MedalConfig.trueloveCode;
    }

    @Override
    public boolean isTail() {
        return false;
    }
}
