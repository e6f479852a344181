package com.yy.mobile.richtext;

import java.util.List;
import java.util.Map;

/**
 * What the XML of a noble chat message carries besides its text: noble and vulgar level, the
 * true-love group medal, act medal, medal wall, tail light and the common medals. MedalXmlParser
 * fills the medals, MedalCenter turns it into a PenetrateInfoEntry; XmlMessageParser fills the
 * text, levels, common medals and values (the tail entries).
 */
public class NobleChannelMessage2 {
    public String text = "";

    public int nobleLevel;
    public int vulgarLevel;
    public int knightLevel;

    public String trueloveMedal = "";
    public int trueLoveLevel;
    public String trueloveFansLv = "";
    public String trueloveFansMUrl = "";
    public String truelovev5duanweiLv = "";
    public String treasureFansLevelV2 = "";
    public String treasureBgUrlV2MO = "";
    public boolean isCBA;

    public String paoSaoGroupName = "";
    public int paoSaoGroupLevel;

    public String actMedalId = "";
    public String actMedalName = "";
    public String actMedalLevel = "";
    public String actMedalUrl = "";

    public int medalWallMaxPriorityId;
    public int medalWallLevel;

    public int tailTid;
    public int tailType;
    public long tailUid;

    public List<Map<String, String>> commonMedals;
    public Map<String, String> values;
}
