/*
 * Builds and reads the medal and badge data that travels with a user's outgoing messages. The
 * penetrate methods take the current user's state from other cores and write noble,
 * treasure-group, medal-wall, activity-medal and tail-light values into a string map or a JSON
 * string. The parser methods turn such a map, a JSON string, a protobuf message or a subscription
 * map back into a PenetrateInfoEntry. createMedalEntry then turns an entry into display entries on
 * a ChannelMessage, bucketed by priority and sub-priority through putMedalEntry. Per-uid maps
 * cache noble, activity-noble, treasure-medal and true-love values, so one message's data can
 * refill another entry for the same uid.
 */
package com.garvato.core.medal;

import android.text.TextUtils;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.richtext.NobleChannelMessage2;
import com.yy.mobile.richtext.RichTextUtils;
import com.yy.mobile.ui.actmedal.core.ActMedalCore;
import com.yy.mobile.ui.actmedal.core.ActMedalInfo;
import com.yy.mobile.ui.actmedal.core.ActMedalProxy;
import com.yy.mobile.ui.truelove.TrueLoveMedalHelper;
import com.yy.mobile.ui.utils.StringUtil2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.cavalier.CavalierService;
import com.garvato.core.cavalier.UserMedalInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.medalfactory.MedalObjectFactory;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.noble.NobleStateManager;
import com.garvato.core.noble.bean.NobleInfoBean;
import com.garvato.core.truelove.TrueLoveCore;
import com.garvato.core.truelove.TrueLoveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 勋章中心 </p>
 */
public class MedalCenter {
    public static final String TAG = "MedalCenter";

    /**
     * Per-uid caches. They are filled by setTrueLoveMapCache, and the two noble maps also by
     * setNobleCacheMap. setBaseInfobyMapCache reads them back. Only positive or non-empty values
     * are ever stored.
     */
    private Map<Uint32, Integer> nobleLevelByUid = new HashMap<>();
    private Map<Uint32, Integer> actNobleTypeByUid = new HashMap<>();
    private Map<Uint32, String> medalNameByUid = new HashMap<>();
    /**
     * Written and cleared together with medalNameByUid in setTrueLoveMapCache, so a cached medal
     * name always has its matching CBA flag.
     */
    private Map<Uint32, Boolean> isCbaByUid = new HashMap<>();
    private Map<Uint32, Integer> trueLoveLevelByUid = new HashMap<>();

    public static final String nobleKey = "noble";//贵族等级
    public static final String actNobleTypeKey = "actNobleType";//贵族活动类型
    public static final String userMedalWallKey = "UserMedalWallKey";//个人荣耀勋章
    public static final String anchorMedalWallKey = "AnchorMedalWallKey";//主播荣耀勋章
    public static final String subscribleWallKey = "SUBSCRIBLE_WALLKEY";//通知条用 用户荣耀勋章

    public static final String nobleLevelKey = "noble_level";//贵族等级
    public static final String nobleV2Key = "nobleV2"; //俗贵类型+等级*10000。

    public static final String subscribleNobleKey = "SUBSCRIBLE_NOBLE";// 通知条用 贵族

    public static final String treasureGroupMedalNameKey = "treasureGroupMedalName";//珍宝星座封号
    public static final String treasureGroupRoomIdKey = "treasureGroupRoomId";//珍宝星座房间ID
    public static final String treasureFansLevelKey = "treasureFansLevel";//等级
    public static final String treasureGroupMedalTypeKey = "treasureGroupMedalType";//珍宝星座类型 1为CBA 0为非CBA
    public static final String superStarLevelV2Key = "superStarLevelV2";//超星背景等级

    public static final String trueLoveLvKey = "trueLoveLv";//预约真爱团成功

    public static final String treasureFansLevelV2Key = "treasureFansLevelV2";//珍宝等级
    public static final String treasureBgUrlV2MOKey = "treasureBgUrlV2MO";//珍宝背景url
    public static final String treasureBgUrlV2PCKey = "treasureBgUrlV2PC";//珍宝背景url PC显示
    public static final String treasureAnchorUidV2Key = "treasureAnchorUidV2";//主播UID

    public static final String treasureGroupLevelV2Key = "treasureGroupLevelV2";//团队等级

    /**
     * These three keys name fields inside the JSON object stored under "tail_light".
     * addTailLightInfo writes them and parseTailLightInfo reads them, so both sides must keep the
     * same names.
     */
    public static final String tailLightTidKey = "tail_light_tid"; //尾灯
    public static final String tailLightTypeKey = "tail_light_type";
    public static final String tailLightUidKey = "tail_light_uid";

    /**
     * Filled lazily by getInstance and then returned on every later call; newInstance never reads
     * or sets it.
     */
    private static MedalCenter cachedInstance = null;

    /**
     * Only read and written through isActMedal and setActMedal; no other method in this class
     * consults it.
     */
    private boolean actMedal = false;

    /**
     * On the first call, the instance comes from the registered MedalObjectFactory core if there
     * is one, otherwise a plain MedalCenter is created. Every later call returns that same cached
     * object, so the per-uid caches are shared by all getInstance callers.
     */
    public static MedalCenter getInstance() {
        if (cachedInstance == null) {
            MedalObjectFactory medalObjectFactory = CoreManager.getCore(MedalObjectFactory.class);
            if (medalObjectFactory!=null) {
                cachedInstance = medalObjectFactory.getMedalCenter();
            } else {
                cachedInstance = new MedalCenter();
            }
        }
        return cachedInstance;
    }

    /**
     * Creates a separate instance with its own empty caches, bypassing both the factory and the
     * cached singleton.
     */
    public static MedalCenter newInstance() {
        return new MedalCenter();
    }

    /**
     * Protected, so code outside this package gets instances through getInstance, newInstance or a
     * subclass.
     */
    protected MedalCenter() {
    }

    /**
     * Fills tailMap with the current user's noble value under nobleKey (with image and sex),
     * treasure-group keys, medal-wall data and tail light. A null map is ignored.
     * parserPenetrateInfo reads these same keys back.
     */
    public void penetrateBaseInfo(Map<String ,String> tailMap) {
                if (tailMap==null) return;

                noblePenetrateInfo(nobleKey, tailMap, true);
                trueLovePenetrateInfo(tailMap);
                userMedalInfoSeeped(tailMap);

                addTailLightInfo(tailMap);
    }

    /**
     * Same data as penetrateBaseInfo plus activity and anchor medals. The medals are added last,
     * so their keys overwrite any same-named key written earlier.
     */
    public void penetrateInfoIncludeActMedal(Map<String, String> tailMap) {
                penetrateBaseInfo(tailMap);
                addActMedal(tailMap);
    }

    /**
     * Variant that writes the noble value under nobleLevelKey without image data and goes through
     * the auto-flower true-love path, which can add trueLoveLv. parserPenetraInfoV3(Map) reads
     * nobleLevelKey and trueLoveLv.
     */
    public void penetrateInfoIncludeActMedalV2(Map<String ,String> tailMap) {
                if (tailMap==null) return;

                noblePenetrateInfo(nobleLevelKey, tailMap, false);
                trueLovePenetrateInfoFlower(tailMap);
                userMedalInfoSeeped(tailMap);
                addActMedal(tailMap);

                addTailLightInfo(tailMap);
    }
    /**
     * Builds the same kind of data as a JSON string instead of a map. parserPenetraInfoV3(String)
     * is the matching reader.
     */
    public String penetrateInfoV3() {
                JSONObject json = new JSONObject();
                try {
                    //贵族
                    if (CoreManager.getCore(NobleStateManager.class).isNewNobleType()) {
                        NobleInfoBean nobleInfoBean = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
                        // The combined value is written only when the type falls outside 1 to
                        // getVulgarTag()-1. For example, type 5 with level 3 gives 5 + 3*10000 =
                        // 30005.
                        if (nobleInfoBean != null && (nobleInfoBean.type <= 0 || nobleInfoBean.type >= CoreManager.getCore(NobleStateManager.class).getVulgarTag())) {
                            json.put(MedalCenter.nobleV2Key, nobleInfoBean.type + nobleInfoBean.level * 10000);
                        }
                    }
                    //珍宝V5升级相关
                    String actualMedal = "";
                    // Defaults keep every treasure key present in the JSON even without group
                    // data: empty strings, and "0" for the CBA flag.
                    String actualFansLevel = "";
                    String fanslevelv5 = "";
                    String bgmurlp = "";
                    String bgmurlm = "";
                    String anchorid = "";
                    String groupLevel = "";
                    boolean isCBA = false;
                    TrueLoveInfo.TreasureGroupData treasureGroupData = TrueLoveMedalHelper.getTrueLoveInfo();

                    if (treasureGroupData != null) {
                        actualMedal = TrueLoveMedalHelper.getTrueLoveInfo().actualMedal;
                        actualFansLevel = TrueLoveMedalHelper.getTrueLoveInfo().actualFansLevel;
                        isCBA = TrueLoveMedalHelper.getTrueLoveInfo().isCBA;

                        fanslevelv5 = TrueLoveMedalHelper.getTrueLoveInfo().v5fansLv;
                        bgmurlp = TrueLoveMedalHelper.getTrueLoveInfo().v5FansMURLP;
                        bgmurlm = TrueLoveMedalHelper.getTrueLoveInfo().v5FansMURLM;
                        anchorid = String.valueOf(TrueLoveMedalHelper.getTrueLoveInfo().aid);
                        groupLevel = TrueLoveMedalHelper.getTrueLoveInfo().v5duanweiLv;
                    }
                    json.put(MedalCenter.treasureGroupMedalNameKey, actualMedal);
                    json.put(MedalCenter.treasureGroupMedalTypeKey, isCBA ? "1" : "0");
                    json.put(MedalCenter.treasureFansLevelV2Key, fanslevelv5);
                    json.put(MedalCenter.treasureBgUrlV2PCKey, bgmurlp);
                    json.put(MedalCenter.treasureBgUrlV2MOKey, bgmurlm);
                    json.put(MedalCenter.treasureAnchorUidV2Key, anchorid);
                    json.put(MedalCenter.treasureGroupLevelV2Key, groupLevel);

                    //勋章墙
                    UserMedalInfo userMedalInfo = CoreManager.getCore(CavalierService.class).getCurrentUserMedalInfo();
                    // Only a positive id is written, so a reader sees a missing key rather than 0.
                    if (userMedalInfo != null && userMedalInfo.maxPriorityMedalId.intValue() > 0) {
                        json.put(MedalCenter.userMedalWallKey, userMedalInfo.maxPriorityMedalId.toString());
                    }

                    // 兼容字段
                    json.put(MedalCenter.treasureFansLevelKey, actualFansLevel);

                } catch (Exception e) {
                    // Any failure is only logged, and the JSON built up to that point is still
                    // returned, so callers can receive a partial object.
                    MLog.error(TAG, e);
                }
                return json.toString();
    }

    /**
     * Writes only medal-wall, activity-medal and tail-light data. No noble or treasure keys are
     * written, unlike the other penetrate methods.
     */
    public void penetrateInfoV4(Map<String ,String> tailMap) {
                userMedalInfoSeeped(tailMap);
                addActMedal(tailMap);

                addTailLightInfo(tailMap);
    }

    public void userMedalInfoSeeped(Map<String ,String> tailMap) {
                // The keys written depend entirely on CavalierService.seepMedalInfo; this class
                // adds none itself.
                CoreManager.getCore(CavalierService.class).seepMedalInfo(tailMap);
    }

    /**
     * Writes the current user's noble state into tailMap under a key chosen by key, which only
     * matters when it equals nobleKey or nobleLevelKey. The old model reads EntIdentity and writes
     * nothing once the noble has expired. The new model reads NobleStateManager's NobleInfoBean.
     */
    public void noblePenetrateInfo(String key ,Map<String ,String> tailMap , boolean showImg){
                if (!CoreManager.getCore(NobleStateManager.class).isNewNobleType()){

                    if (!EntIdentity.isNobleOverDue()) {

                        if (key.equals(nobleKey)){
                            // For nobleKey, a positive level wins, and actNobleType goes under its
                            // own key only when the level is 0 or less, so at most one of the two
                            // keys appears.
                            if (EntIdentity.nobleProtocol.level > 0) {
                                tailMap.put(nobleKey, "" + (EntIdentity.nobleProtocol.level));
                            } else if (EntIdentity.nobleProtocol.actNobleType > 0) {
                                tailMap.put(actNobleTypeKey, "" + EntIdentity.nobleProtocol.actNobleType);
                            }
                        }else if (key.equals(nobleLevelKey)){
                            // Unlike the nobleKey branch, this writes the level even when it is 0.
                            tailMap.put(nobleLevelKey, "" + (EntIdentity.nobleProtocol.level));
                        }

                        // Image and sex are added only when showImg is true. penetrateBaseInfo
                        // passes true and penetrateInfoIncludeActMedalV2 passes false.
                        if (!TextUtils.isEmpty(EntIdentity.cachedUrl) && showImg) {
                            tailMap.put("imageUri", EntIdentity.cachedUrl);
                            tailMap.put("sex", EntIdentity.myNobleInfo.sex);
                        }
                    }
                }else {
                    NobleInfoBean nobleInfoBean = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
                    if (nobleInfoBean != null) {
                        // In the new model, a type strictly between 0 and getVulgarTag() is a
                        // plain noble type stored under the requested key. Any other type is
                        // packed with its level into nobleV2Key; for example, type 0 with level 2
                        // gives 20000.
                        if (nobleInfoBean.type > 0 && nobleInfoBean.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
                            if (key.equals(nobleKey)){
                                tailMap.put(nobleKey, String.valueOf(nobleInfoBean.type));
                            }else if (key.equals(nobleLevelKey)){
                                tailMap.put(nobleLevelKey, String .valueOf(nobleInfoBean.type));
                            }
                        } else {
                            tailMap.put(nobleV2Key, String.valueOf(nobleInfoBean.type + nobleInfoBean.level *10000));
                        }
                    }
                }
    }

    public void trueLovePenetrateInfo(Map<String ,String> tailMap){
                // Writes medal name, room id, fans level, CBA flag and background level when
                // true-love info exists. It then writes the V5 fields and the room id again.
                TrueLoveInfo.TreasureGroupData trueLoveInfo = TrueLoveMedalHelper.getTrueLoveInfo();
                if (trueLoveInfo != null) {
                    tailMap.put(treasureGroupMedalNameKey, trueLoveInfo.actualMedal);
                    // Room id from the channel link core. The block at the end overwrites it
                    // whenever a BaseChannelCore is registered.
                    tailMap.put(treasureGroupRoomIdKey, "" + CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid);
                    tailMap.put(treasureFansLevelKey, trueLoveInfo.actualFansLevel);
                    tailMap.put(treasureGroupMedalTypeKey, trueLoveInfo.isCBA ? "1" : "0");
                    //超星背景等级透传
                    if (CoreManager.getCore(TrueLoveCore.class).getMedalFlag()) {
                        tailMap.put(superStarLevelV2Key, TrueLoveMedalHelper.instance().getBgLevel());
                    }else {
                        if (!TextUtils.isEmpty(trueLoveInfo.bgLevel)){
                            tailMap.put(superStarLevelV2Key, trueLoveInfo.bgLevel);
                        }
                    }
                }
                //V5
                if (TrueLoveMedalHelper.getTrueLoveInfo() != null) {
                    tailMap.put(treasureFansLevelV2Key, TrueLoveMedalHelper.getTrueLoveInfo().v5fansLv);
                    tailMap.put(treasureBgUrlV2PCKey, TrueLoveMedalHelper.getTrueLoveInfo().v5FansMURLP);
                    tailMap.put(treasureBgUrlV2MOKey, TrueLoveMedalHelper.getTrueLoveInfo().v5FansMURLM);
                    tailMap.put(treasureAnchorUidV2Key, String.valueOf(TrueLoveMedalHelper.getTrueLoveInfo().aid));
                    tailMap.put(treasureGroupLevelV2Key, String.valueOf(TrueLoveMedalHelper.getTrueLoveInfo().v5duanweiLv));
                    tailMap.put("treasureGroupOWNick", TrueLoveMedalHelper.getTrueLoveInfo().nick);
                }
                // This runs whether or not true-love info exists, so treasureGroupRoomIdKey can be
                // present without any other treasure key.
                if (CoreManager.getCore(BaseChannelCore.class) != null) {
                    tailMap.put(treasureGroupRoomIdKey, String.valueOf(CoreManager.getCore(BaseChannelCore.class).getCurrentChannelInfo().topSid));
                }
    }

    public void trueLovePenetrateInfoFlower(Map<String ,String> tailMap){

        // Marks the auto-flower state with trueLoveLv "2" before the normal true-love keys.
        // parserPenetraInfoV3(Map) treats any positive value as true.
        if(TrueLoveInfo.TrueLoveHelper.isTrueLoveUserAutoFlower()){
            tailMap.put(trueLoveLvKey,"2");
        }
        trueLovePenetrateInfo(tailMap);
    }


    /** 主播勋章和个人勋章 */
    public void addActMedal(Map<String ,String > tailMap){
                // The user's own activity-medal map is merged first and the anchor's second, so
                // the anchor's value wins on any shared key. A null map is skipped.
                Map<String, String> myActMedalMap = CoreManager.getCore(ActMedalCore.class).getActMyMedalInfo();
                Map<String, String> anchorMedalMap = ActMedalProxy.getInstance().getActAnchorMedalInfo();
                if (myActMedalMap != null) {
                    tailMap.putAll(myActMedalMap);
                }
                if (anchorMedalMap != null) {
                    tailMap.putAll(anchorMedalMap);
                }
                UserMedalInfo info = ActMedalProxy.getInstance().getAnchorMedalInfoProxy();
                if (info != null) {
                    try {
                        List<Integer> list = new ArrayList<>();
                        // anchorMedalWallKey holds a list rendered by List.toString: "[123]" for
                        // id 123, or "[]" when the id is not positive. The key is therefore
                        // written whenever anchor info exists.
                        if (info.maxPriorityMedalId.intValue() > 0) {
                            list.add(info.maxPriorityMedalId.intValue());
                        }
                        tailMap.put(anchorMedalWallKey, list.toString());
                    } catch (Exception e) {
                        // A failure here only produces a debug-level log. The keys merged above
                        // stay in tailMap.
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug("ActMedal", "getMedalKey error in giftCore");
                        }
                    }
                }
    }

    /**
     * Stores tid, the logged-in uid and type as one JSON string under "tail_light".
     * parseTailLightInfo reads it back and applies the visibility rules.
     */
    private void addTailLightInfo(Map<String, String> tailMap) {
                int tailType = CoreManager.getCore(CavalierService.class).getTailLightType();
                // Nothing is written for a type of 0 or less. The reader then finds no tail_light
                // key and leaves the tail fields unset.
                if (tailType > 0) {
                    try {
                        JSONObject tailJson = new JSONObject();
                        tailJson.put(tailLightTidKey, CoreManager.getCore(CavalierService.class).getTailLightId());
                        tailJson.put(tailLightUidKey, LoginUtil.getUid());
                        tailJson.put(tailLightTypeKey, tailType);
                        tailMap.put("tail_light", tailJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
    }

    /**
     * Reads the keys written by penetrateBaseInfo and addActMedal into a new entry. A null map
     * yields a default entry with only the CBA and tail-light steps applied.
     */
    public PenetrateInfoEntry parserPenetrateInfo(Map<String, String> map) {
                PenetrateInfoEntry dataEntry = new PenetrateInfoEntry();
                if (map != null) {
                    String nobleLevel = map.get(MedalCenter.nobleV2Key);
                    // A missing key maps explicitly to 0. nobleV2Key feeds vulgarLevel and
                    // nobleKey feeds nobleLevel.
                    dataEntry.vulgarLevel = (nobleLevel == null ? 0 : StringUtils.safeParseInt(nobleLevel));

                    nobleLevel = map.get(MedalCenter.nobleKey);
                    dataEntry.nobleLevel = (nobleLevel == null ? 0 : StringUtils.safeParseInt(nobleLevel));

                    dataEntry.actNobleType = StringUtils.safeParseInt(map.get(MedalCenter.actNobleTypeKey));

                    String medal = map.get(MedalCenter.userMedalWallKey);
                    // Parsing of the medal-wall id is left to CavalierService.parsarMedalId, which
                    // receives null when the key is missing.
                    dataEntry.userMedalWallMaxPriorityId = CoreManager.getCore(CavalierService.class).parsarMedalId(medal);

                    dataEntry.actMedalInfo = CoreManager.getCore(ActMedalCore.class).getActMedalInfoByGiftExtend(map);
                    dataEntry.trueLoveLevel = StringUtils.safeParseInt(map.get(MedalCenter.treasureFansLevelKey));
                    dataEntry.treasureGroupMedalName = map.get(MedalCenter.treasureGroupMedalNameKey);

                    dataEntry.treasureGroupMedalType = map.get(MedalCenter.treasureGroupMedalTypeKey);
                    dataEntry.treasureFansLevelV2 = map.get(MedalCenter.treasureFansLevelV2Key);
                    dataEntry.treasureBgUrlV2MO = map.get(MedalCenter.treasureBgUrlV2MOKey);
                    dataEntry.treasureBgUrlV2PC = map.get(MedalCenter.treasureBgUrlV2PCKey);
                    dataEntry.treasureAnchorUidV2 = map.get(MedalCenter.treasureAnchorUidV2Key);
                    dataEntry.treasureGroupLevelV2 = map.get(MedalCenter.treasureGroupLevelV2Key);
                }
                // An explicit type flag wins: "1" means CBA and any other non-empty value means
                // not CBA. With no flag, CBA is derived from the medal name, e.g. for maps from
                // older writers that lack the type key.
                if (StringUtils2.empty(dataEntry.treasureGroupMedalType)) {
                    dataEntry.isCBA = RichTextUtils.isCBATreasure(dataEntry.treasureGroupMedalName);
                } else {
                    dataEntry.isCBA = "1".equals(dataEntry.treasureGroupMedalType);
                }

                // A null map gives an empty string, which parseTailLightInfo ignores. Tail light
                // is parsed after the medal fields because it may clear the medal-wall id and
                // activity medal.
                String medal = map != null ? map.get("tail_light") : "";
                parseTailLightInfo(medal, dataEntry);

                return dataEntry;
    }

    /**
     * Reader for penetrateInfoIncludeActMedalV2's map: noble level from nobleLevelKey, the packed
     * value from nobleV2Key, and the auto-flower flag from trueLoveLv.
     */
    public PenetrateInfoEntry parserPenetraInfoV3(Map<String, String> map) {
        PenetrateInfoEntry dataEntry = new PenetrateInfoEntry();

        if (map != null) {
            String nobleLevel = map.get(MedalCenter.nobleLevelKey);
            dataEntry.nobleLevel = (nobleLevel == null ? 0 : StringUtils.safeParseInt(nobleLevel));

            nobleLevel = map.get(MedalCenter.nobleV2Key);
            dataEntry.vulgarLevel = (nobleLevel == null ? 0 : StringUtils.safeParseInt(nobleLevel));

            String trueLoveLvLevel = map.get(MedalCenter.trueLoveLvKey);
            // isTrueLoveLv is only ever set to true here. A missing or non-positive value leaves
            // the default.
            if (StringUtils.safeParseInt(trueLoveLvLevel) > 0) {
                dataEntry.isTrueLoveLv = true;
            }

            String medal = map.get(MedalCenter.userMedalWallKey);
            dataEntry.userMedalWallMaxPriorityId = CoreManager.getCore(CavalierService.class).parsarMedalId(medal);

            dataEntry.actMedalInfo = CoreManager.getCore(ActMedalCore.class).getActMedalInfoByGiftExtend(map);
            dataEntry.trueLoveLevel = StringUtils.safeParseInt(map.get(MedalCenter.treasureFansLevelKey));

            // Parsed last because a hidden tail light clears the medal-wall id and activity medal
            // set above.
            String tail = map != null ? map.get("tail_light") : "";
            parseTailLightInfo(tail, dataEntry);
        }

        return dataEntry;
    }

    /**
     * Builds an entry straight from the current user's state instead of from a map. No tail-light
     * visibility filtering is applied.
     */
    public PenetrateInfoEntry parserPenetraInfoV2() {
                PenetrateInfoEntry dataEntry = new PenetrateInfoEntry();

                if (!CoreManager.getCore(NobleStateManager.class).isNewNobleType()){
                    if (!EntIdentity.isNobleOverDue()) {
                        if (EntIdentity.nobleProtocol.level > 0) {
                            dataEntry.nobleLevel = EntIdentity.nobleProtocol.level;
                        } else if (EntIdentity.nobleProtocol.actNobleType > 0) {
                            // In the old noble model, an activity noble type is stored in
                            // nobleLevel itself, not in actNobleType, whenever the level is not
                            // positive.
                            dataEntry.nobleLevel = EntIdentity.nobleProtocol.actNobleType;
                        }
                    }
                }else {
                    NobleInfoBean nobleInfoBean = CoreManager.getCore(NobleStateManager.class).getNobleInfoBean();
                    if (nobleInfoBean != null) {
                        if (nobleInfoBean.type > 0 && nobleInfoBean.type < CoreManager.getCore(NobleStateManager.class).getVulgarTag()) {
                            dataEntry.nobleLevel = nobleInfoBean.type;
                        } else {
                            dataEntry.vulgarLevel = nobleInfoBean.type + nobleInfoBean.level *10000;
                        }
                    }
                }
                dataEntry.isTrueLoveLv = TrueLoveInfo.TrueLoveHelper.isTrueLoveUserAutoFlower();
                dataEntry.actMedalInfo = CoreManager.getCore(ActMedalCore.class).getActMedalInfoByUid(LoginUtil.getUid());
                dataEntry.userMedalWallMaxPriorityId = getCurrentUserMedalId();

                int tailType = CoreManager.getCore(CavalierService.class).getTailLightType();
                // The tail fields stay at their defaults when the current tail-light type is 0 or
                // less. Otherwise they carry the current tid, the logged-in uid and the type.
                if (tailType > 0) {
                    int tid = CoreManager.getCore(CavalierService.class).getTailLightId();
                    long uid = LoginUtil.getUid();

                    dataEntry.tailTid = tid;
                    dataEntry.tailUid = uid;
                    dataEntry.tailType = tailType;
                }

                return dataEntry;
    }

    /**
     * Reader for the string from penetrateInfoV3. Null or empty input returns a default entry.
     */
    public PenetrateInfoEntry parserPenetraInfoV3(String jsonStr) {
        PenetrateInfoEntry dataEntry = new PenetrateInfoEntry();
        if (!StringUtils2.empty(jsonStr)) {
            try {
                // A malformed string fails here in the JSONObject constructor, so the catch
                // returns an entry with only defaults.
                JSONObject json = new JSONObject(jsonStr);
                // optString yields an empty string for a missing key, so these string fields are
                // never null on this path.
                dataEntry.treasureGroupMedalName = json.optString(MedalCenter.treasureGroupMedalNameKey);
                dataEntry.treasureGroupMedalType = json.optString(MedalCenter.treasureGroupMedalTypeKey);
                dataEntry.trueLoveLevel = StringUtils.safeParseInt(json.optString(MedalCenter.treasureFansLevelKey));

                dataEntry.treasureFansLevelV2 = json.optString(MedalCenter.treasureFansLevelV2Key);
                dataEntry.treasureBgUrlV2PC = json.optString(MedalCenter.treasureBgUrlV2PCKey);
                dataEntry.treasureBgUrlV2MO = json.optString(MedalCenter.treasureBgUrlV2MOKey);
                dataEntry.treasureAnchorUidV2 = json.optString(MedalCenter.treasureAnchorUidV2Key);
                dataEntry.treasureGroupLevelV2 = json.optString(MedalCenter.treasureGroupLevelV2Key);
                dataEntry.userMedalWallMaxPriorityId = StringUtils.safeParseInt(json.optString(MedalCenter.userMedalWallKey));

                // Same CBA rule as parserPenetrateInfo: an explicit flag first, the medal name as
                // a fallback.
                if (!TextUtils.isEmpty(dataEntry.treasureGroupMedalType)) {
                    dataEntry.isCBA = "1".equals(dataEntry.treasureGroupMedalType);
                } else {
                    dataEntry.isCBA = RichTextUtils.isCBATreasure(dataEntry.treasureGroupMedalName);
                }
                int vuglarLevel = StringUtils.safeParseInt(json.optString(MedalCenter.nobleV2Key));
                // vulgarLevel is only set when positive; for example, "30005" gives 30005, and a
                // missing key leaves the default.
                if (vuglarLevel > 0) {
                    dataEntry.vulgarLevel = vuglarLevel;
                }
            } catch (JSONException e) {
                MLog.info(TAG, "Empty Catch on parseShareMedalInfo", e);
            }
        }
        return dataEntry;
    }

    /**
     * Builds an entry from a protobuf channel message combined with the XML medal data in xmlStr.
     * It applies the same tail-light visibility rules as parseTailLightInfo.
     */
    public PenetrateInfoEntry parserPenetrateInfoV4(NobleChannelMessage2 pbMsg, String xmlStr) {
                // Called before any field of pbMsg is read below, so anything it applies to pbMsg
                // from xmlStr is reflected in the entry.
                MedalXmlParser.getInstance().parserXml(pbMsg, xmlStr);
                PenetrateInfoEntry dataEntry = new PenetrateInfoEntry();
                dataEntry.nobleLevel = pbMsg.nobleLevel;
                // vulgarLevel is kept only when there is no noble level and the packed value
                // exceeds 10000. For example, 30005 (type 5, level 3) passes, while a level-0
                // value such as 5 is dropped.
                if (pbMsg.nobleLevel <= 0 && pbMsg.vulgarLevel > 10000){
                    dataEntry.vulgarLevel = pbMsg.vulgarLevel;
                }

                dataEntry.treasureGroupMedalName = pbMsg.trueloveMedal;
                dataEntry.trueLoveLevel = (pbMsg.trueLoveLevel);

                dataEntry.treasureFansLevelV2 = (pbMsg.treasureFansLevelV2);
                dataEntry.treasureBgUrlV2MO = (pbMsg.treasureBgUrlV2MO);
                dataEntry.treasureGroupLevelV2 = (pbMsg.truelovev5duanweiLv);

                dataEntry.isCBA = (pbMsg.isCBA);

                //泡泡
                dataEntry.paoSaoGroupName = (pbMsg.paoSaoGroupName);
                dataEntry.paoSaoGroupLevel = (pbMsg.paoSaoGroupLevel);

                // A non-positive medal-wall id leaves the field at its default.
                if (pbMsg.medalWallMaxPriorityId > 0) {
                    dataEntry.userMedalWallMaxPriorityId = (pbMsg.medalWallMaxPriorityId);
                }

                // An activity medal needs both a positive id and a non-empty name; otherwise
                // actMedalInfo stays null.
                if (StringUtils.safeParseInt(pbMsg.actMedalId) > 0 && !StringUtils2.empty(pbMsg.actMedalName)) {
                    ActMedalInfo actMedalInfo = new ActMedalInfo(pbMsg.actMedalId, pbMsg.actMedalName);
                    dataEntry.actMedalInfo = (actMedalInfo);
                }

                int type = pbMsg.tailType;
                long uid = pbMsg.tailUid;
                // Type 3 is shown to everyone. Type 2 is shown when the logged-in user is
                // mobile-live or is the sender. Type 1 is shown only on the sender's own client.
                // Any other type leaves the tail fields unset.
                if ((type == 3) || (type == 2 &&
                        (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive() || LoginUtil.getUid() == uid))
                        || (type == 1 && LoginUtil.getUid() == uid)) {
                    dataEntry.tailTid = (pbMsg.tailTid);
                    dataEntry.tailType = (type);
                    dataEntry.tailUid = (uid);
                }

                // A hidden type 1 or 2 tail also hides the medal-wall id and the activity medal.
                // For example, type 1 from another uid clears both, while type 3 or 0 never clears
                // them.
                if ((type == 1 && LoginUtil.getUid() != uid) ||
                        (type == 2 && !CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive() && LoginUtil.getUid() != uid)) {
                    dataEntry.userMedalWallMaxPriorityId = 0;
                    dataEntry.actMedalInfo = null;
                }

                return dataEntry;
    }

    public PenetrateInfoEntry createPenetrateInfoEntryBySubscrible(Map<String, Object> extendMap) {
                // Reads only the two subscription keys; any other key is ignored.
                PenetrateInfoEntry dataEntry = new PenetrateInfoEntry();
                if (extendMap != null) {
                    Set<String> keys = extendMap.keySet();
                    for (String key : keys) {
                        if (key.equals(MedalCenter.subscribleNobleKey)) {
                            // Values are cast to Integer and unboxed. A non-Integer value throws
                            // ClassCastException and a null value throws NullPointerException.
                            dataEntry.nobleLevel = (Integer) extendMap.get(key);
                        } else if (key.equals(MedalCenter.subscribleWallKey)) {
                            dataEntry.userMedalWallMaxPriorityId = (Integer) extendMap.get(key);
                        }
                    }
                }
                return dataEntry;
    }

    /**
     * Caches only positive values; a null entry is ignored. Unlike setTrueLoveMapCache, it never
     * clears the maps when they grow past 100 entries.
     */
    public void setNobleCacheMap(Uint32 uid, PenetrateInfoEntry entry) {
                if (entry == null) {
                    return;
                }
                if(entry.nobleLevel>0) {
                    nobleLevelByUid.put(uid, entry.nobleLevel);
                }
                if (entry.actNobleType>0){
                    actNobleTypeByUid.put(uid, entry.actNobleType);
                }
    }

    /**
     * Returns the live cache map itself, so any change by the caller changes the cache.
     */
    public Map<Uint32, Integer> getComboNobleLv() {
        return nobleLevelByUid;
    }

    public void setBaseInfobyMapCache(long uid, PenetrateInfoEntry entry) {
                // Fills entry from the caches for uid. Missing noble values become 0, a missing
                // CBA flag becomes false and a missing medal name becomes an empty string.
                entry.nobleLevel = nobleLevelByUid.get(new Uint32(uid)) ==null ? 0:nobleLevelByUid.get(new Uint32(uid));
                entry.actNobleType = actNobleTypeByUid.get(new Uint32(uid)) == null ? 0 : actNobleTypeByUid.get(new Uint32(uid));

                String medalName = medalNameByUid.get(new Uint32(uid));
                entry.isCBA = isCbaByUid.get(new Uint32(uid)) != null ? isCbaByUid.get(new Uint32(uid)) : false;
                entry.treasureGroupMedalName = (medalName == null ? "" : medalName);
                // trueLoveLevel is left as it was when nothing is cached, unlike the other fields,
                // which are always overwritten.
                if (trueLoveLevelByUid.get(new Uint32(uid)) != null) {
                    entry.trueLoveLevel =  trueLoveLevelByUid.get(new Uint32(uid));
                }
    }

    /**
     * Records what entry carried for uid. Each map is cleared completely once it holds more than
     * 100 entries, right before the new put, so a map never exceeds 101 entries and a clear drops
     * every other uid.
     */
    public void setTrueLoveMapCache(long uid, PenetrateInfoEntry entry) {
                if (entry.actNobleType > 0) {
                    if (actNobleTypeByUid.size() > 100) {
                        actNobleTypeByUid.clear();
                    }
                    actNobleTypeByUid.put(new Uint32(uid), entry.actNobleType);
                }

                if (entry.nobleLevel > 0) {
                    if (nobleLevelByUid.size() > 100) {
                        nobleLevelByUid.clear();
                    }
                    nobleLevelByUid.put(new Uint32(uid), (entry.nobleLevel));
                }

                // The medal name and CBA flag are stored together, but only when the name is
                // non-empty. When the name map overflows, both maps are cleared together.
                if (!StringUtils2.empty(entry.treasureGroupMedalName)) {
                    if (medalNameByUid.size() > 100) {
                        medalNameByUid.clear();
                        isCbaByUid.clear();
                    }
                    medalNameByUid.put(new Uint32(uid), entry.treasureGroupMedalName);
                    isCbaByUid.put(new Uint32(uid), entry.isCBA);
                }

                if (entry.trueLoveLevel > 0) {
                    if (trueLoveLevelByUid.size() > 100) {
                        trueLoveLevelByUid.clear();
                    }
                    trueLoveLevelByUid.put(new Uint32(uid), entry.trueLoveLevel);
                }
    }

    /**
     * Decodes the "tail_light" JSON and applies visibility against the logged-in uid and
     * mobile-live state. Fields are filled only for a visible tail, and the medal-wall id and
     * activity medal are cleared for a hidden type 1 or 2.
     */
    private void parseTailLightInfo(String tailJson, PenetrateInfoEntry dataEntry) {
                if (StringUtil2.isNullOrEmpty(tailJson)) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("parseTailLightInfo", "tailJson is empty");
                    }
                    return;
                }
                try {
                    int tailType;
                    int tailTid;
                    long tailUid;
                    JSONObject tailJsonOb = new JSONObject(tailJson);

                    // A missing key reads as 0 through optInt and optLong, and type 0 passes
                    // neither check below.
                    tailType = tailJsonOb.optInt(tailLightTypeKey);
                    tailTid = tailJsonOb.optInt(tailLightTidKey);
                    tailUid = tailJsonOb.optLong(tailLightUidKey);

                    // Same rule as parserPenetrateInfoV4. For example, type 2 from another uid is
                    // visible only while the logged-in user is mobile-live.
                    if ((tailType == 3) || (tailType == 2 &&
                            (CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive() || LoginUtil.getUid() == tailUid))
                            || (tailType == 1 && LoginUtil.getUid() == tailUid)) {
                        dataEntry.tailTid = tailTid;
                        dataEntry.tailType = tailType;
                        dataEntry.tailUid = tailUid;
                    }

                    if ((tailType == 1 && LoginUtil.getUid() != tailUid) || (tailType == 2 &&
                            !CoreFactory.getCore(MobileLiveCore.class).isLoginUserMobileLive() && LoginUtil.getUid() != tailUid)) {
                        dataEntry.userMedalWallMaxPriorityId = 0;
                        dataEntry.actMedalInfo = null;
                    }
                } catch (Exception e) {
                    // Any exception is logged, and the entry keeps whatever was set before it.
                    MLog.error(TAG, e);
                }
    }

    public List<String> subscribeChatMedal(String sourcesender, List<MedalConfig.MedalType> types) {
                // Returns one XML string per type, in the order given. truelove adds two strings,
                // V1 then V2 for sourcesender. A type without a case adds nothing, and a null list
                // throws.
                List<String> barrageTailXmls = new ArrayList<>();
                for (MedalConfig.MedalType type : types) {
                    switch (type) {
                        case actmedal:
                            barrageTailXmls.add(MedalXmlConstructor.getInstance().createActMedalXml());
                            break;
                        case medalwall:
                            barrageTailXmls.add(MedalXmlConstructor.getInstance().createMedalWallXml());
                            break;
                        case noble:
                            barrageTailXmls.add(MedalXmlConstructor.getInstance().createNobleMedalXml());
                            break;
                        case truelove:
                            String v1 = MedalXmlConstructor.getInstance().createTrueLoveXmlV1(sourcesender);
                            String v2 = MedalXmlConstructor.getInstance().createTrueLoveXmlV2(sourcesender);
                            barrageTailXmls.add(v1);
                            barrageTailXmls.add(v2);
                            break;
                        case taillight:
                            barrageTailXmls.add(MedalXmlConstructor.getInstance().createTailLightXml());
                            break;
                    }
                }
                return barrageTailXmls;
    }

    public void createMedalEntry(ChannelMessage channelMessage, PenetrateInfoEntry dataEntry) {
                // Turns one entry into display entries on channelMessage. Each entry has a
                // priority bucket, a sub-priority and a parser type, and is placed through
                // putMedalEntry. Nothing happens for a null entry.
                if (dataEntry == null) {
                    return;
                }
                // A noble entry is created when any of the three noble values is positive.
                if (dataEntry.nobleLevel > 0 || dataEntry.actNobleType > 0 || dataEntry.vulgarLevel > 0) {
                    MedalBaseEntry entry = new MedalNobleEntry(dataEntry.nobleLevel, dataEntry.actNobleType, dataEntry.vulgarLevel);
                    entry.priority = 1;
                    entry.setParserType(1);
                    putMedalEntry(channelMessage, entry);
                }
                // The role entry is only added for a positive uid, and only when it reports
                // canUse.
                if (channelMessage.uid > 0) {
                    MedalBaseEntry entry = new MedalRoleEntry(channelMessage.uid);
                    entry.priority = 3;
                    entry.setParserType(4);
                    if (entry.canUse()){
                        putMedalEntry(channelMessage, entry);
                    }
                }
                //泡泡
                if (!StringUtils2.empty(dataEntry.paoSaoGroupName) && dataEntry.paoSaoGroupLevel > 0) {
                    MedalTrueLoveEntry entry = new MedalTrueLoveEntry();
                    entry.priority = 2;
                    entry.subProiorty = 1;
                    entry.setParserType(3);
                    entry.paoSaoGroupName = dataEntry.paoSaoGroupName;
                    entry.paoSaoGroupLevel = dataEntry.paoSaoGroupLevel;
                    putMedalEntry(channelMessage, entry);
                }
                // The true-love entry is always built, but it is only stored when canUse reports
                // data or the auto-flower flag is set.
                MedalTrueLoveEntry entry = new MedalTrueLoveEntry();
                entry.priority = 2;
                entry.subProiorty = 2;
                entry.setParserType(2);

                entry.trueLoveLevel = dataEntry.trueLoveLevel;
                entry.treasureGroupMedalName = dataEntry.treasureGroupMedalName;
                entry.treasureGroupMedalType = dataEntry.treasureGroupMedalType;
                entry.treasureFansLevelV2 = dataEntry.treasureFansLevelV2;
                entry.treasureBgUrlV2MO = dataEntry.treasureBgUrlV2MO;
                entry.treasureBgUrlV2PC = dataEntry.treasureBgUrlV2PC;
                entry.treasureAnchorUidV2 = dataEntry.treasureAnchorUidV2;
                entry.treasureGroupLevelV2 = dataEntry.treasureGroupLevelV2;
                entry.isCBA = dataEntry.isCBA;
                entry.isTrueLoveLv = dataEntry.isTrueLoveLv;

                if (entry.canUse() || entry.isTrueLoveLv) {
                    putMedalEntry(channelMessage, entry);
                }
                // Priority 4 gets up to three candidates in this order: medal wall (sub 1),
                // activity medal (sub 2), tail light (sub 0). Under putMedalEntry's rule, the
                // medal wall blocks the activity medal, and a tail light then replaces whichever
                // one is there.
                if (dataEntry.userMedalWallMaxPriorityId > 0) {
                    MedalTailEntry medalTailEntry = new MedalTailEntry(dataEntry.userMedalWallMaxPriorityId, null);
                    medalTailEntry.priority = 4;
                    medalTailEntry.subProiorty = 1;
                    medalTailEntry.setParserType(5);
                    medalTailEntry.setNote("[knight]");
                    putMedalEntry(channelMessage, medalTailEntry);
                }
                if (dataEntry.actMedalInfo != null) {
                    MedalTailEntry medalTailEntry = new MedalTailEntry(0, dataEntry.actMedalInfo);
                    medalTailEntry.priority = 4;
                    medalTailEntry.subProiorty = 2;
                    medalTailEntry.setParserType(6);
                    medalTailEntry.setNote("[knight]");
                    putMedalEntry(channelMessage, medalTailEntry);
                }
                if (dataEntry.tailTid > 0) {
                    MedalTailEntry medalTailEntry = new MedalTailEntry(dataEntry.tailTid, null);
                    medalTailEntry.priority = 4;
                    medalTailEntry.subProiorty = 0;
                    medalTailEntry.setParserType(7);
                    medalTailEntry.setNote("[knight]");
                    putMedalEntry(channelMessage, medalTailEntry);
                }
    }

    /**
     * 获取当前用户最大权重勋章
     */
    private int getCurrentUserMedalId() {
                // Returns 0 when there is no medal info or the id is not positive, the same check
                // penetrateInfoV3 uses.
                int maxPriorityId = 0;
                UserMedalInfo userMedalInfo = CoreManager.getCore(CavalierService.class).getCurrentUserMedalInfo();
                if (userMedalInfo != null && userMedalInfo.maxPriorityMedalId.intValue() > 0) {
                    maxPriorityId = userMedalInfo.maxPriorityMedalId.intValue();
                }
                return maxPriorityId;
    }

    /**
     * medalEntryList maps priority to a map of sub-priority to entry. A missing bucket is created
     * holding the new entry. In an existing bucket, the new entry goes in only if some key is
     * larger than its sub-priority, and it then replaces the whole bucket rather than joining it;
     * otherwise it is dropped. For example, bucket {1} becomes {0} on sub-priority 0, and a later
     * sub-priority 2 is discarded.
     */
    protected void putMedalEntry(ChannelMessage channelMessage, MedalBaseEntry newEntry) {
                if (channelMessage == null || newEntry == null) return;

                HashMap<Integer, MedalBaseEntry> entryList = channelMessage.medalEntryList.get(newEntry.priority);
                if (entryList != null) {
                    boolean put = false;
                    for (Integer proiorty : entryList.keySet()) {
                        if (proiorty > newEntry.subProiorty) {
                            put = true;
                        }
                    }
                    if (put) {
                        HashMap<Integer, MedalBaseEntry> hashMap = new HashMap<>(1);
                        hashMap.put(newEntry.subProiorty, newEntry);
                        channelMessage.medalEntryList.put(newEntry.priority, hashMap);
                    }
                } else {
                    HashMap<Integer, MedalBaseEntry> newHash = new HashMap<>();
                    newHash.put(newEntry.subProiorty, newEntry);
                    channelMessage.medalEntryList.put(newEntry.priority, newHash);
                }
    }

    public boolean isActMedal() {
        return actMedal;
    }

    public void setActMedal(boolean actMedal) {
        this.actMedal = actMedal;
    }

    /**
     * Rebuilds an entry from fields already on a ChannelMessage. A null message gives a default
     * entry, and tailMap is read without a null check, so it must be non-null.
     */
    public PenetrateInfoEntry fourceToPenetrateInfoEntry(ChannelMessage channelMessage) {
                PenetrateInfoEntry penetrateInfoEntry = new PenetrateInfoEntry();
                if (channelMessage == null) return penetrateInfoEntry;

                // Noble and packed values are copied only when positive, so non-positive values
                // leave the defaults.
                if (channelMessage.nobleLevel > 0) {
                    penetrateInfoEntry.nobleLevel = channelMessage.nobleLevel;
                }
                if (channelMessage.vulgarLevel > 0) {
                    penetrateInfoEntry.vulgarLevel = channelMessage.vulgarLevel;
                }
                // Bubble data is copied only as a pair: a non-empty name together with a positive
                // level.
                if (!StringUtils2.empty(channelMessage.paoSaoGroupName) && channelMessage.paoSaoGroupLevel > 0) {
                    penetrateInfoEntry.paoSaoGroupLevel = channelMessage.paoSaoGroupLevel;
                    penetrateInfoEntry.paoSaoGroupName = channelMessage.paoSaoGroupName;
                }
                if (channelMessage.actMedalInfo != null) {
                    penetrateInfoEntry.actMedalInfo = channelMessage.actMedalInfo;
                }
                if (channelMessage.tailMap.containsKey(userMedalWallKey)) {
                    // The medal-wall id comes from the raw tailMap string rather than a parsed
                    // field, and only when the key exists.
                    penetrateInfoEntry.userMedalWallMaxPriorityId = StringUtils.safeParseInt((channelMessage.tailMap.get(userMedalWallKey)));
                }
                // The remaining treasure fields are copied unconditionally, including nulls, so
                // createMedalEntry can rebuild the true-love entry from them.
                penetrateInfoEntry.isCBA = channelMessage.isCBA;
                penetrateInfoEntry.trueLoveLevel = channelMessage.trueLoveLevel;
                penetrateInfoEntry.treasureGroupMedalName = channelMessage.trueloveMedal;
                penetrateInfoEntry.treasureFansLevelV2 = channelMessage.treasureFansLevelV2;
                penetrateInfoEntry.treasureBgUrlV2MO = channelMessage.treasureBgUrlV2MO;
                penetrateInfoEntry.treasureBgUrlV2PC = channelMessage.treasureBgUrlV2PC;
                penetrateInfoEntry.treasureAnchorUidV2 = channelMessage.treasureAnchorUidV2;
                penetrateInfoEntry.treasureGroupLevelV2 = channelMessage.truelovev5duanweiLv;
                return penetrateInfoEntry;
    }

    public void enterPenetrateInfo(JSONObject json, PenetrateInfoEntry dataEntry) throws JSONException {
                // Only a positive medal-wall id is written, using the same literal as
                // userMedalWallKey. parserEnterInfo reads it back.
                if (dataEntry.userMedalWallMaxPriorityId > 0) {
                    json.put("UserMedalWallKey", String.valueOf(dataEntry.userMedalWallMaxPriorityId));
                }
    }

    public PenetrateInfoEntry parserEnterInfo(JSONObject jsonObj) {
                PenetrateInfoEntry dataEntry = new PenetrateInfoEntry();
                if (jsonObj != null) {
                    // A missing key gives optString's empty string, which is passed to
                    // safeParseInt. A null jsonObj gives a default entry.
                    dataEntry.userMedalWallMaxPriorityId = StringUtils.safeParseInt((jsonObj.optString("UserMedalWallKey")));
                }
                return dataEntry;
    }
}
