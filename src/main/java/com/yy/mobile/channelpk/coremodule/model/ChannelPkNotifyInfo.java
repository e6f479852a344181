/*
 * Mutable model of one cross-channel PK notify. setData copies the fixed protocol fields of a
 * CrossPkNotify and parses rank, growth, avg-mode and broadcast values out of its string extend
 * map. Fields are overwritten in place on each call, but several are written only when their key
 * or a nonzero value is present, so values from an earlier notify can carry into a later one.
 * clone gives a shallow snapshot. ChannelPkRankRules and ChannelPkState test isRankMode,
 * divisionVer, avgMod, nextAvg, isMvpMode and the special-style fields of the instance that the
 * service returns.
 */
package com.yy.mobile.channelpk.coremodule.model;

import com.yy.mobile.channelpk.coremodule.core.ChannelPkProtocols.CrossPkNotify;
import com.yy.mobile.channelpk.coremodule.data.model.PkMvpSeatRankItem;
import com.yy.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pk event notify common model
 */

public class ChannelPkNotifyInfo implements Cloneable {
    public int state;
    public int type;
    public int result;
    public String title;
    public String pnTitle;
    public long lUid;
    public String lNick;
    public String lHeadUrl;
    public long rUid;
    public String rNick;
    public String rHeadUrl;
    public int lNum;
    public int rNum;
    public int lTime;
    public long now;
    public int tLen; //剩余的Pk时间
    public long lTopCid;
    public long lSubCid;
    public long rTopCid;
    public long rSubCid;
    public int ppDuration; //准备的长度
    public int pkDuration; //Pk的长度
    public int pnDuration; // 惩罚阶段的长度
    public String errDesc;
    public int lStatus;//左边主播状态
    public int rStatus;//右边主播状态
    public long ivUid;
    public long ivTopId;
    public long ivSubId;
    public String ivName;
    public String ivHeadUrl;
    public int ivLeftSec;
    public int pkType;
    public int simpleVer; //LightPk Version number
    public String pkWin;
    /**
     * Starts as an empty string rather than null; setData never assigns it, so only other code
     * changes it.
     */
    public String pkWinLabel = "";
    /**
     * Both lists start empty and setData leaves them alone, so they keep whatever other code adds;
     * a clone shares the same list objects.
     */
    public List<PkMvpSeatRankItem> leftList = new ArrayList<>();
    public List<PkMvpSeatRankItem> rightList = new ArrayList<>();
    /**
     * setData does not assign this field, so the -1 default remains until other code stores a uid.
     */
    public int ace = -1; //pk神通知  此字段存储pk神的UID
    /**
     * setData replaces this map with the notify's own map object, not a merged copy; if that map
     * is null, every field derived from it keeps its previous value.
     */
    public Map<String,String> extendInfo = new HashMap<>();
    public boolean isMvpMode = false;
    public boolean isRankMode = false;


    //排位赛扩展字段，其中division,phase,starNum表示页面显示的数字
    public int lDivision;
    public int lPhase;
    public int lStarNum;
    public int rDivision;
    public int rPhase;
    public String lMobCoolPkUrl;
    public String rMobCoolPkUrl;
    public long minTicketForStar;
    /**
     * Reset to -1 by setData whenever rank mode is off, and parsed from the map only in rank mode.
     */
    public int effectType = -1;
    public int effectTypeV2;
    /**
     * growth version addition- start
     */
    public int divisionVer = 1;//1老版starnum  2:growth
    /**
     * Refreshed only when divisionVer parses as 2; otherwise the last value stays.
     */
    public long lGrowthValue;//成长值
    public int lEffect;
    public int rEffect;
    public String broadcastCont;//特殊通知文案
    public int broadcastPri;//优先级
    public int broadcastShowSec;//特殊通知展示秒数
    public int nextAvg;//下一轮对战模式
    public int avgRes;
    public int challengeNotify;//是否显示离开PK按钮
    /**
     * growth version end
     */
    public int avgMod;
    public long avgMinTicket;
    public int netWinPercent;
    public int avgLeftSec;

    /**
     * Each side keeps its previous value when its key is missing; ChannelPkRankRules treats
     * exactly 1 as the special style.
     */
    public int lSpecialStyle;
    public int rSpecialStyle;


    public void setData(CrossPkNotify notify) {
        // Assigned first because all parsing below reads this map; when it is null, only the fixed
        // protocol fields are updated.
        extendInfo = notify.extendInfo;

        state = notify.state.intValue();
        result = notify.result.intValue();
        lNick = notify.lNick;
        lHeadUrl = notify.lHeadUrl;
        rNick = notify.rNick;
        rHeadUrl = notify.rHeadUrl;
        lNum = notify.lNum.intValue();
        lUid = notify.lUid.longValue();
        rUid = notify.rUid.longValue();
        rNum = notify.rNum.intValue();
        lTime = notify.lTime.intValue();
        now = notify.now.longValue();
        tLen = notify.tLen.intValue();
        // Channel ids are overwritten only when the new value is nonzero, so a notify that sends 0
        // keeps the ids from an earlier one: lTopCid 12 followed by a notify with 0 stays 12.
        if (notify.lTopCid.longValue() != 0) {
            lTopCid = notify.lTopCid.longValue();
        }
        if (notify.lSubCid.longValue() != 0) {
            lSubCid = notify.lSubCid.longValue();
        }
        if (notify.rTopCid.longValue() != 0) {
            rTopCid = notify.rTopCid.longValue();
        }
        if (notify.rSubCid.longValue() != 0) {
            rSubCid = notify.rSubCid.longValue();
        }
        ppDuration = notify.ppDuration.intValue();
        pkDuration = notify.pkDuration.intValue();
        pnDuration = notify.pnDuration.intValue();
        errDesc = notify.errDesc;
        pnTitle = notify.pnTitle;
        title = notify.title;
        type = notify.type.intValue();

        if (extendInfo != null) {
            lStatus = StringUtils.safeParseInt(extendInfo.get("lstatus"));
            rStatus = StringUtils.safeParseInt(extendInfo.get("rstatus"));
            ivUid = StringUtils.safeParseLong(extendInfo.get("iv_uid"));
            ivTopId = StringUtils.safeParseLong(extendInfo.get("iv_top_id"));
            ivSubId = StringUtils.safeParseLong(extendInfo.get("iv_sub_id"));

            ivName = extendInfo.get("iv_name");
            ivHeadUrl = extendInfo.get("iv_head_url");
            ivLeftSec = StringUtils.safeParseInt(extendInfo.get("iv_left_sec"));
            pkType = StringUtils.safeParseInt(extendInfo.get("pk_type"));

            simpleVer = StringUtils.safeParseInt(extendInfo.get("simpleVer"));
            // Any parsed value other than 1 turns MVP mode off on every notify.
            isMvpMode = StringUtils.safeParseInt(extendInfo.get("isMvp")) == 1 ? true : false;

            // Rank mode is reset to false when the key is absent, and the result decides whether
            // the rank fields below are parsed or set to -1.
            if (extendInfo.containsKey("isRankMatch")) {
                isRankMode = StringUtils.safeParseInt(extendInfo.get("isRankMatch")) == 1 ? true : false;
            } else {
                isRankMode = false;
            }

            // Both URLs keep their earlier values when their keys are missing from a later notify.
            if (extendInfo.containsKey("lMobCoolPKUrl")) {
                lMobCoolPkUrl = extendInfo.get("lMobCoolPKUrl");
            }

            if (extendInfo.containsKey("rMobCoolPKUrl")) {
                rMobCoolPkUrl = extendInfo.get("rMobCoolPKUrl");
            }

            // In rank mode, division, phase, star and ticket values come from the map; otherwise
            // all seven fields get -1, the same marker InviteFriendInfo uses for an entry with no
            // rank data.
            if (isRankMode) {
                lDivision = StringUtils.safeParseInt(extendInfo.get("lDivision"));
                lPhase = StringUtils.safeParseInt(extendInfo.get("lPhase"));
                lStarNum = StringUtils.safeParseInt(extendInfo.get("lStarNum"));

                rDivision = StringUtils.safeParseInt(extendInfo.get("rDivision"));
                rPhase = StringUtils.safeParseInt(extendInfo.get("rPhase"));

                minTicketForStar = StringUtils.safeParseLong(extendInfo.get("minTicketForStar"));

                effectType = StringUtils.safeParseInt(extendInfo.get("effectType"));
            } else {
                lDivision = -1;
                lPhase = -1;
                lStarNum = -1;
                rDivision = -1;
                rPhase = -1;
                minTicketForStar = -1;
                effectType = -1;
            }

            //growth  addition  -start
            if (extendInfo.containsKey("divisionVer")) {
                divisionVer = StringUtils.safeParseInt(extendInfo.get("divisionVer"));
                if (divisionVer == 2) {
                    lGrowthValue = StringUtils.safeParseLong(extendInfo.get("lgrowthValue"));
                }
            }

            if (extendInfo.containsKey("lSpecialStyle")) {
                lSpecialStyle = StringUtils.safeParseInt(extendInfo.get("lSpecialStyle"));
            }

            if (extendInfo.containsKey("rSpecialStyle")) {
                rSpecialStyle = StringUtils.safeParseInt(extendInfo.get("rSpecialStyle"));
            }


            // From here on, each field is parsed whether or not its key exists, so a missing key
            // replaces the old value with whatever StringUtils returns for a null input.
            effectTypeV2 = StringUtils.safeParseInt(extendInfo.get("effectTypeV2"));
            challengeNotify = StringUtils.safeParseInt(extendInfo.get("challengeNotify"));
            avgMod = StringUtils.safeParseInt(extendInfo.get("avgMod"));
            avgMinTicket = StringUtils.safeParseLong(extendInfo.get("avgMinTicket"));
            netWinPercent = StringUtils.safeParseInt(extendInfo.get("netWinPercent"));
            avgLeftSec = StringUtils.safeParseInt(extendInfo.get("avgLeftSec"));

            nextAvg = StringUtils.safeParseInt(extendInfo.get("nextAvg"));
            avgRes = StringUtils.safeParseInt(extendInfo.get("avgRes"));

            lEffect = StringUtils.safeParseInt(extendInfo.get("lEffect"));
            rEffect = StringUtils.safeParseInt(extendInfo.get("rEffect"));
            // The broadcast text goes through objectToString, whereas ivName and the URLs above
            // are stored as raw map values.
            broadcastCont = StringUtils.objectToString(extendInfo.get("broadcastCont"));
            broadcastPri = StringUtils.safeParseInt(extendInfo.get("broadcastPri"));
            broadcastShowSec = StringUtils.safeParseInt(extendInfo.get("broadcastShowSec"));
            //growth  addition  --end
        }
    }

    @Override
    public ChannelPkNotifyInfo clone() {
        try {
            // Object.clone copies fields shallowly: the copy shares leftList, rightList and
            // extendInfo with this instance, so changing those collections affects both.
            return (ChannelPkNotifyInfo) super.clone();
        } catch (CloneNotSupportedException ce) {
            // Because the class implements Cloneable, this branch is not reached; the wrap lets
            // clone declare no checked exception.
            throw new RuntimeException(ce);
        }
    }


    @Override
    public String toString() {
        // Builds a one-line dump for logging; the raw extendInfo map is printed next to the fields
        // parsed from it.
        return "ChannelPkNotifyInfo{" +
                "isMvpMode=" + isMvpMode +
                ", state=" + state +
                ", type=" + type +
                ", result=" + result +
                ", title='" + title + '\'' +
                ", pntitle='" + pnTitle + '\'' +
                ", luid=" + lUid +
                ", lnick='" + lNick + '\'' +
                ", lhead_url='" + lHeadUrl + '\'' +
                ", ruid=" + rUid +
                ", rnick='" + rNick + '\'' +
                ", rhead_url='" + rHeadUrl + '\'' +
                ", lnum=" + lNum +
                ", rnum=" + rNum +
                ", ltime=" + lTime +
                ", now=" + now +
                ", tlen=" + tLen +

                ", ltopcid=" + lTopCid +
                ", rsubcid=" + rSubCid +

                ", rtopcid=" + rTopCid +
                ", lsubcid=" + lSubCid +

                ", ppDuration=" + ppDuration +
                ", pkDuration=" + pkDuration +
                ", pnDuration=" + pnDuration +
                ", errDesc='" + errDesc + '\'' +

                ", lstatus=" + lStatus +
                ", rstatus=" + rStatus +

                ", iv_uid=" + ivUid +
                ", iv_top_id=" + ivTopId +
                ", iv_sub_id=" + ivSubId +
                ", iv_name='" + ivName + '\'' +
                ", iv_head_url='" + ivHeadUrl + '\'' +
                ", iv_left_sec=" + ivLeftSec +
                ", pk_type=" + pkType +
                ", simpleVer=" + simpleVer +

                ", pkWin='" + pkWin + '\'' +
                ", leftList=" + leftList +
                ", rightList=" + rightList +
                ", ace=" + ace +
                ", extendInfo=" + extendInfo +

                ", isRankMode=" + isRankMode +
                ", lDivision=" + lDivision +
                ", lPhase=" + lPhase +
                ", lStarNum=" + lStarNum +
                ", rDivision=" + rDivision +
                ", rPhase=" + rPhase +
                ", lMobCoolPKUrl='" + lMobCoolPkUrl + '\'' +
                ", rMobCoolPKUrl='" + rMobCoolPkUrl + '\'' +
                ", minTicketForStar=" + minTicketForStar +
                ", effectType=" + effectType +
                ", effectTypeV2=" + effectTypeV2 +
                ", divisionVer=" + divisionVer +
                ", lgrowthValue=" + lGrowthValue +
                ", lEffect=" + lEffect +
                ", rEffect=" + rEffect +
                ", broadcastCont='" + broadcastCont + '\'' +
                ", broadcastPri=" + broadcastPri +
                ", broadcastShowSec=" + broadcastShowSec +
                ", nextAvg=" + nextAvg +
                ", avgRes=" + avgRes +
                ", challengeNotify=" + challengeNotify +
                ", avgMod=" + avgMod +
                ", avgMinTicket=" + avgMinTicket +
                ", netWinPercent=" + netWinPercent +
                ", avgLeftSec=" + avgLeftSec +
                ", lSpecialStyle=" + lSpecialStyle +
                ", rSpecialStyle=" + rSpecialStyle +
                '}';
    }
}
