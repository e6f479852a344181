/*
 * Holds the logged-in user's noble and fan-club state and builds the web-page addresses the client
 * opens for them. Static address fields feed the append*Params builders, which pick a base address
 * by WebEntry and add user and channel ids as query parameters. NobleGrowthInfo and
 * NobleCardHonour are filled from NobleProtocols2 response objects. The static myNobleInfo record
 * drives isNobleOverDue, isNobleOpen and isEffectiveNoble, and each of these builds on the one
 * before it. The static block creates myNobleInfo and every list and map, and may replace
 * weekStarUrl, so it runs at class initialization before any of this state can be read.
 */
package com.garvato.core.noble;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193Vv;
import com.teldafen.mobile.spdt.annotation.Flavor193VvAlt;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.UriConfig;
import com.garvato.core.Urls;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.audience.ShowInfo;
import com.garvato.core.domain.DomainManager;
import com.garvato.core.user.UserInfoCore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class EntIdentity {
    public static String cachedUrl;

    public static NobleProtocols2.NobleActFlashLightRsp nobleInfoCache;
    /**
     * 免费区
     **/
    public static final int COMMON = 0;
    /**
     * 音浪消耗
     **/
    public static final int YINLANG = 1;
    public static final int AREA_TWO = 2;
    public static final int AREA_THREE = 3;

    /**
     * 我的贵族页面入口
     **/
    public static String nobleCenterOpenUrl = "http://m.host.example/earn/mNoble/v4/noble_center_open.html";

    public static String renewNobleUrl = "http://m.host.example/earn/mNoble/v4/renew_noble.html";

    public static String cherishChannelUrl = "https://web.host.example/cherish/?inChannel=true";

    /**
     * 特权页面入口
     **/
    public static String tequanUrl = "https://web.host.example/tequan/index.html";

    public static String cherishV1Url = "http://m.host.example/earn/cherish/v1/mobile/cherish.html";

    public static String cherishMobileUrl = "http://m.host.example/earn/cherish/v1/mobile/cherish.html";

    public static String nobleInfoUrl = "http://m.host.example/earn/mNoble/v4/info.html";

    public static String nobleSetUrl = "http://m.host.example/earn/mNoble/v4/nobleSet.html";

    public static String nobleAccountUrl = "http://m.host.example/earn/mNoble/v3/noble_account.html";

    public static String cherishInfoUrl = "http://m.host.example/earn/cherish/v1/mobile/info.html";

    public static String nobleGrowUrl = "http://m.host.example/earn/mNoble/v3/noble_grow.html";

    public static String nobleCenterRenewUrl = "http://m.host.example/earn/mNoble/v4/noble_center_renew.html";

    /**
     * 开通排麦特权
     **/
    public static String openAtmosphereUrl = "http://co.host.example/html/openAtmosphere/v2/index.html";

    /**
     * 频道商家页面 (portrait and landscape)
     **/
    public static String onlineBusinessUrl = "http://m.host.example/earn/onlineBusiness/index.html";

    public static String onlineBusinessLandscapeUrl = "http://m.host.example/earn/onlineBusiness/landscape.html";

    /**
     * 骑士系统入口
     */
    public static String knightUrl = "http://m.host.example/knight/knight_v2.html";

    public static String knightRechargeUrl = "http://m.host.example/knight/recharge/recharge.html";

    /**
     * Read from Urls once, when the class is first loaded, so the field keeps the string captured
     * then unless it is reassigned.
     */
    public static String personTaskListUrl = Urls.INSTANCE.getPERSON_TASK_LIST();

    public static String taskPopupLiveUrl = "https://web.host.example/tasksystem/taskPopupLive.html";
    /**
     * 骑士周任务
     */
    public static String knightWeekTaskUrl = "https://m.host.example/knight/weektask/index.html";
    /**
     * 玩法入口url
     */
    public static String tequanV3Url = "http://m.host.example/earn/cherish/v3/mobile/tequan.html";
    /**
     * 周星榜
     */
    public static String weekStarUrl = "http://web.host.example/weekStar";
    /**
     * 粉丝团信息url
     */
    public static String memberListUrl = "http://m.host.example/earn/cherish/v4/mobile/memberList.html";
    /**
     * 在线商城
     */
    public static String onlineMallUrl = "http://eb.host.example/ecommerce/onlineMall/mobile/onlineMall.html";

    public static String onlineMall2Url = "http://eb.host.example/ecommerce/onlineMall/mobile/onlineMall2.html";

    public static String taskPopupFirstLoginUrl = "https://web.host.example/tasksystem/taskPopupFirstLogin.html";
    /**
     * 首冲礼包地址
     */
    public static String firstRechargeUrl = "http://m.host.example/act/firstRecharge/mobile/index.html";

    /**
     * Type codes 0 to 7. The level switches below test the same numbers as literals rather than
     * through these names, and level 0 falls to their default branches.
     */
    public static final int nobleTypeNone = 0;
    public static final int nobleTypeOne = 1;
    public static final int nobleTypeOneAlt = 1;
    public static final int nobleTypeTwo = 2;
    public static final int nobleTypeThree = 3;
    public static final int nobleTypeFour = 4;
    public static final int nobleTypeFive = 5;
    public static final int nobleTypeSix = 6;
    public static final int nobleTypeSeven = 7;

    /**
     * Returns a one-character short title for myNobleInfo.nobleLevel, which is a character of the
     * full title getNobleName gives for the same level. Any level outside 1 to 7, including 0,
     * yields the empty string. It reads myNobleInfo without a null check, relying on the static
     * block having created it.
     */
    public static String getCurrentUserNobleSimpleLevelName() {
        String name = "";
        switch (EntIdentity.myNobleInfo.nobleLevel) {
            case 1:
                name = "王";
                break;
            case 2:
                name = "公";
                break;
            case 3:
                name = "侯";
                break;
            case 4:
                name = "伯";
                break;
            case 5:
                name = "子";
                break;
            case 6:
                name = "男";
                break;
            case 7:
                name = "勋";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Builds the page address for an entry. The switch picks a base address field, then piUid,
     * topSid, subSid and userUid are appended as a query in that fixed order, followed by
     * fromPage. Entries with no case here (ture_love_new_web, true_love_person_fans_web,
     * first_recharge) get an empty base, so the result starts with '?'. Example: channelNobleOpen
     * with ids 1, 2, 3, 4 while in a channel gives nobleCenterOpenUrl followed by
     * ?piUid=1&topSid=2&subSid=3&userUid=4&fromPage=1.
     */
    public static String appendUrlParams(WebEntry mwebEntry,
                                         long piUid,
                                         long topSid,
                                         long subSid,
                                         long userUid) {
        String url = "";
        switch (mwebEntry) {
            case profile: {
                url = tequanUrl;
                break;
            }
            // channelNobleOpen and open_noble both resolve to nobleCenterOpenUrl, so changing that
            // field affects both entries.
            case channelNobleOpen: {
                url = nobleCenterOpenUrl;
                break;
            }
            case channelNobleRecharge: {
                url = renewNobleUrl;
                break;
            }
            // cherishV1Url and cherishMobileUrl start out holding the same address, but they are
            // separate fields, so reassigning one changes only its own entry.
            case channelTrueLoveOpen: {
                url = cherishV1Url;
                break;
            }
            case channelTrueLoveRecharge: {
                url = cherishMobileUrl;
                break;
            }
            case moreItemNobleSet: {
                url = nobleSetUrl;
                break;
            }
            case moreItemNobleGrowup: {
                url = nobleInfoUrl;
                break;
            }
            case noble_grow_acount: {
                url = nobleAccountUrl;
                break;
            }
            case open_noble: {
                url = nobleCenterOpenUrl;
                break;
            }
            case truelove_introduce: {
                url = cherishInfoUrl;
                break;
            }
            case moreItemNolbeGrowupHistory: {
                url = nobleGrowUrl;
                break;
            }
            case noble_center: {
                url = nobleCenterRenewUrl;
                break;
            }
            case lamp_web:
                url = openAtmosphereUrl;
                break;
            case star_task_web:
                url = knightUrl;
                break;
            case recharge_task_web:
                url = knightRechargeUrl;
                break;
            case task_list_web:
                url = personTaskListUrl;
                break;
            case true_love_person_center_web:
                url = tequanV3Url;
                break;
            case week_task_reward_web:
                url = taskPopupLiveUrl;
                break;
            case task_shop_web:
                url = knightWeekTaskUrl;
                break;
            // The portrait and landscape business entries pick onlineMallUrl and onlineMall2Url
            // respectively, by screen orientation.
            case online_business_portait:
                url = onlineMallUrl;
                break;
            case online_business_landspace:
                url = onlineMall2Url;
                break;
            default:
                url = "";
                break;
        }
        // The base is always followed by '?', so none of the base addresses selected above may
        // already carry its own query string.
        StringBuffer urlStringBuffer = new StringBuffer(url);
        urlStringBuffer.append("?");
        urlStringBuffer.append("piUid=" + piUid);
        urlStringBuffer.append("&topSid=" + topSid);
        urlStringBuffer.append("&subSid=" + subSid);
        urlStringBuffer.append("&userUid=" + userUid);
        // fromPage reports where the page was opened: 1 only when the channel link core reports
        // In_Channel, and 2 for every other channel state.
        if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel)
        {//在频道内
            urlStringBuffer.append("&fromPage=1");
        }
        else
        {//在频道外
            urlStringBuffer.append("&fromPage=2");
        }
        // Only the privilege explanation entry gets these extra fixed parameters, and they are
        // appended after fromPage.
        if (mwebEntry == WebEntry.truelove_introduce) {//特权说明
            urlStringBuffer.append("&idx=2&allShow=0&subIdx=1");
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("EntIdentity", "noble web url=" + urlStringBuffer.toString());
        }
        return urlStringBuffer.toString();
    }

    /**
     * 珍爱专区新入口
     */
    public static String appendTreasureUrlParams(WebEntry mwebEntry, long piUid,
                                                 long topSid, long subSid, long userUid) {
        // Only ture_love_new_web selects UriConfig.CHERISH_URL, and any other entry leaves the
        // base empty. The ids are joined with '&' and no '?' is added here, so the base must
        // already contain the start of a query.
        String url = "";
        switch (mwebEntry) {
            case ture_love_new_web: {
                url = UriConfig.CHERISH_URL;
                break;
            }
        }
        StringBuffer urlStringBuffer = new StringBuffer(url);
        urlStringBuffer.append("&piUid=" + piUid);
        urlStringBuffer.append("&topSid=" + topSid);
        urlStringBuffer.append("&subSid=" + subSid);
        urlStringBuffer.append("&userUid=" + userUid);
        // The fragment goes after every parameter. Anything appended after it would land in the
        // fragment rather than the query.
        urlStringBuffer.append("#/index");
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("EntIdentity", "truelove new web url=" + urlStringBuffer.toString());
        }

        return urlStringBuffer.toString();
    }

    /**
     * Builds the fan-club member list address. Only true_love_person_fans_web selects
     * memberListUrl, and other entries give an empty base. isAnchor and medal are concatenated as
     * given, so a null argument appears as the text null.
     */
    public static String appendTureLoveFansUrlParams(WebEntry mwebEntry, long piUid, long
            topSid, long subSid, long userUid, String isAnchor, String medal) {
        String Url = "";
        switch (mwebEntry) {
            case true_love_person_fans_web:
                Url = memberListUrl;
                break;
        }
        StringBuffer urlStringBuffer = new StringBuffer(Url);
        urlStringBuffer.append("?");
        urlStringBuffer.append("isAnchor=" + isAnchor);
        urlStringBuffer.append("&piUid=" + piUid);
        urlStringBuffer.append("&userUid=" + userUid);
        urlStringBuffer.append("&medal=" + medal);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("EntIdentity", "[appendTureLoveFansUrlParams]," + "url=" + urlStringBuffer.toString());
        }

        return urlStringBuffer.toString();
    }


    /**
     * Only first_recharge selects firstRechargeUrl. The single resignDay parameter is appended as
     * given, with no channel state, no user ids and no debug log.
     */
    public static String appendFirstReChargeUrlParams(WebEntry mwebEntry, String resignDay) {
        String url = "";
        switch (mwebEntry) {
            case first_recharge: {
                url = firstRechargeUrl;
                break;
            }
        }
        StringBuffer urlStringBuffer = new StringBuffer(url);
        urlStringBuffer.append("?");
        urlStringBuffer.append("resignDay=" + resignDay);
        return urlStringBuffer.toString();
    }

    /**
     * Returns weekStarUrl plus /index.html, so the result follows whichever address the static
     * block chose for the current flavor and environment.
     */
    public static String appendWeekStarParams() {
        //只加一个index.html
        return weekStarUrl + "/index.html";
    }

    /**
     * Keys the append*Params builders. Each builder's switch covers only some of these constants,
     * and a constant it does not cover yields an empty base address.
     */
    public static enum WebEntry {
        profile,
        channelNobleOpen,
        channelNobleRecharge,
        channelTrueLoveOpen,
        channelTrueLoveRecharge,
        moreItemNobleSet,
        moreItemNobleGrowup,
        noble_grow_acount,
        open_noble,//开通贵族
        truelove_introduce,//特权级别说明页
        moreItemNolbeGrowupHistory,
        noble_center,//贵族中心页
        lamp_web,//开通麦序页
        ture_love_new_web,//珍爱专区新页
        star_task_web,//新人福利
        recharge_task_web,//充值福利
        task_list_web,//任务列表页
        true_love_person_center_web,//个人任务页
        true_love_person_fans_web,//粉丝团列表页面
        week_task_reward_web,//骑士周任务
        task_shop_web,//任务商店
        first_recharge,//首冲礼包
        online_business_portait,//在线商城
        online_business_landspace,//在线商城横屏
    }

    /**
     * 贵族成长信息
     */
    public static class NobleGrowthInfo {
        /**
         * Fields are public and mutable. Numeric ones default to 0 and strings to null until the
         * response constructor or reset sets them.
         */
        public long uid;
        public int nobleLevel;
        public long honourLevel;
        public long curHonour;
        public long goalHonour;
        /**
         * nobleEndTime and nobleUnvalidTime together decide expiry: isNobleOverDue needs
         * nobleEndTime at or below 0 and nobleUnvalidTime above 0. The overdue-day helpers divide
         * nobleUnvalidTime by 86400 as a count of seconds.
         */
        public long nobleEndTime;
        public long imageId;
        public long vipType;
        public long nobleUnvalidTime;
        public long hasHonourCapLimit;
        public long levelUpgradeType;
        public long shortCid;//贵族频道号
        //基本信息
        public String nick;
        public String sex;
        /**
         * A voucherNum above 0 makes isNobleOpen return false even when the noble is overdue past
         * the 30-day window.
         */
        public long voucherNum;
        public int showGif;  //贵族入场特效展示标识
        public long topcid;//贵族的vip频道的topcid
        public long subcid;//贵族的vip频道的subcid
        public long showGifCD;
        public boolean isFengDingUp;//是否支持封顶和升级
        public String upgradeTime;
        //贵族图片信息
        public String cardImgUri;
        public String upgradeGifUri;
        public String upgradePngUri;
        public String upgradeHalfUri;
        public String headUrl;
        public String backgroundUrl;
        public String chatFaceUrl;
        public String jifen;
        public boolean hasSeat;//是否开通音柱特权
        public String portriatUrl;
        //贵族升级确认信息
        public int actNobleType;
        public int actNobleWarnExp;
        public long showFengdingTime;

        public boolean redDiamondDue;//renewTipType为4时为true
        public int renewTipType;//续费通知类型
        public int ticketPercent;//兑换比例
        public long curLevelHonour;//本周期音符值
        public int toUnvalidTime;//距离强制失效的时间
        public boolean isNobleFirst;
        public long levelBaseHonour;//本级起点音符值
        public int growupCardCount;
        public boolean isSuper;//超级贵族标识
        public String superIconUrl;//超级贵族图标

        /**
         * Only redDiamondDue is set explicitly; every other field keeps its Java default. A
         * nobleLevel of 0 makes this an ordinary user for the expiry checks.
         */
        public NobleGrowthInfo() {
            this.redDiamondDue = false;
        }

        /**
         * Copies the fixed response fields through longValue and intValue, then reads optional
         * values from the extend string map. A key that is absent or maps to null leaves its field
         * at the default, and a null extend skips all of them.
         */
        public NobleGrowthInfo(NobleProtocols2.NobleGrowupCardRsp mRsp) {
            this.redDiamondDue = false;
            this.uid = mRsp.uid.longValue();
            this.nobleLevel = mRsp.nobleLevel.intValue();
            this.honourLevel = mRsp.honourLevel.longValue();
            this.curHonour = mRsp.curHonour.longValue();
            this.goalHonour = mRsp.goalHonour.longValue();
            this.nobleEndTime = mRsp.nobleEndTime.longValue();
            this.imageId = mRsp.imageId.longValue();
            this.vipType = mRsp.vipType.longValue();
            this.nobleUnvalidTime = mRsp.nobleUnvalidTime.longValue();
            this.hasHonourCapLimit = mRsp.hasHonourCap.longValue();
            this.levelUpgradeType = mRsp.levelUpgradeType.longValue();
            if (mRsp.extend != null && mRsp.extend.get("nick") != null) {
                this.nick = (mRsp.extend.get("nick"));
            }
            // Runs after the extend nick is read. For the logged-in user's own record, the
            // nickname cached by UserInfoCore replaces the one from the response whenever that
            // cache is present.
            if (uid == LoginUtil.getUid() && CoreManager.getCore(UserInfoCore.class).getCacheLoginUserInfo() != null) {
                this.nick = (CoreManager.getCore(UserInfoCore.class)
                        .getCacheLoginUserInfo().nickName);
            }
            if (mRsp.extend != null && mRsp.extend.get("sex") != null) {
                this.sex = (mRsp.extend.get("sex"));
            }
            if (mRsp.extend != null && mRsp.extend.get("upgradeTime") != null) {
                this.upgradeTime = (mRsp.extend.get("upgradeTime"));
            }
            if (mRsp.extend != null && mRsp.extend.get("cardImgUri") != null) {
                this.cardImgUri = (mRsp.extend.get("cardImgUri"));
            }
            if (mRsp.extend != null && mRsp.extend.get("upgradeGifUri") != null) {
                this.upgradeGifUri = (mRsp.extend.get("upgradeGifUri"));
            }
            if (mRsp.extend != null && mRsp.extend.get("upgradePngUri") != null) {
                this.upgradePngUri = (mRsp.extend.get("upgradePngUri"));
            }
            if (mRsp.extend != null && mRsp.extend.get("upgradeHalfUri") != null) {
                this.upgradeHalfUri = (mRsp.extend.get("upgradeHalfUri"));
            }
            if (mRsp.extend != null && mRsp.extend.get("headUrl") != null) {
                this.headUrl = (mRsp.extend.get("headUrl"));
            }
            if (mRsp.extend != null && mRsp.extend.get("voucherNum") != null) {
                this.voucherNum = StringUtils.safeParseLong(mRsp.extend.get("voucherNum"));
            }

            if (mRsp.extend != null && mRsp.extend.get("showGif") != null) {
                this.showGif = (StringUtils.safeParseInt(mRsp.extend.get("showGif")));
            }
            if (mRsp.extend != null && mRsp.extend.get("topcid") != null) {
                this.topcid = (StringUtils.safeParseLong(mRsp.extend.get("topcid")));
            }
            if (mRsp.extend != null && mRsp.extend.get("subcid") != null) {
                this.subcid = (StringUtils.safeParseLong(mRsp.extend.get("subcid")));
            }
            if (mRsp.extend != null && mRsp.extend.get("shortCid") != null) {
                this.shortCid = (StringUtils.safeParseLong(mRsp.extend.get("shortCid")));
            }
            if (mRsp.extend != null && mRsp.extend.get("showGifCD") != null) {
                this.showGifCD = (StringUtils.safeParseLong(mRsp.extend.get("showGifCD")));
            }
            if (mRsp.extend != null && mRsp.extend.get("showFengdingTime") != null) {
                this.showFengdingTime = (StringUtils.safeParseLong(mRsp.extend.get("showFengdingTime")));
            }
            // Flag values count as true only for the exact string 1. Any other value that is
            // present, such as true or 0, sets the flag to false.
            if (mRsp.extend != null && mRsp.extend.get("isFengDingUp") != null) {
                this.isFengDingUp = ("1".equals(mRsp.extend.get("isFengDingUp")));
            }
            // The chat face address is read from the key chatFaceUrl2, not chatFaceUrl.
            if (mRsp.extend != null && mRsp.extend.get("chatFaceUrl2") != null) {
                this.chatFaceUrl = mRsp.extend.get("chatFaceUrl2");
            }
            if (mRsp.extend != null && mRsp.extend.get("jifen") != null) {
                this.jifen = mRsp.extend.get("jifen");
            }
            if (mRsp.extend != null && mRsp.extend.get("hasSeat") != null) {
                this.hasSeat = "1".equals(mRsp.extend.get("hasSeat"));
            }
            if (mRsp.extend != null && mRsp.extend.get("portriatUrl") != null) {
                this.portriatUrl = mRsp.extend.get("portriatUrl");
            }
            if (mRsp.extend != null && mRsp.extend.get("actNobleType") != null) {
                this.actNobleType = StringUtils.safeParseInt(mRsp.extend.get("actNobleType"));
            }
            if (mRsp.extend != null && mRsp.extend.get("actNobleWarnExp") != null) {
                this.actNobleWarnExp = StringUtils.safeParseInt(mRsp.extend.get("actNobleWarnExp"));
            }

            // renewTipType is parsed twice. The first parse sets redDiamondDue, which is true only
            // when the parsed value is 4, and the second sets renewTipType itself, so the two
            // agree for the same response.
            if (mRsp.extend != null && mRsp.extend.get("renewTipType") != null) {
                this.redDiamondDue = StringUtils.safeParseInt(mRsp.extend.get("renewTipType")) == 4;
            }
            if (mRsp.extend != null && mRsp.extend.get("renewTipType") != null) {
                this.renewTipType = StringUtils.safeParseInt(mRsp.extend.get("renewTipType"));
            }
            if (mRsp.extend != null && mRsp.extend.get("ticketPercent") != null) {
                this.ticketPercent = StringUtils.safeParseInt(mRsp.extend.get("ticketPercent"));
            }
            if (mRsp.extend != null && mRsp.extend.get("toUnvalidTime") != null) {
                this.toUnvalidTime = StringUtils.safeParseInt(mRsp.extend.get("toUnvalidTime"));
            }
            if (mRsp.extend != null && mRsp.extend.get("curLevelHonour") != null) {
                this.curLevelHonour = StringUtils.safeParseLong(mRsp.extend.get("curLevelHonour"));
            }
            if (mRsp.extend != null && mRsp.extend.get("isNobleFirst") != null) {
                this.isNobleFirst = "1".equals(mRsp.extend.get("isNobleFirst"));
            }
            if (mRsp.extend != null && mRsp.extend.get("levelBaseHonour") != null) {
                this.levelBaseHonour = StringUtils.safeParseLong(mRsp.extend.get("levelBaseHonour"));
            }
            if (mRsp.extend != null && mRsp.extend.get("growupCardCount") != null) {
                this.growupCardCount = StringUtils.safeParseInt(mRsp.extend.get("growupCardCount"));
            }
            if (mRsp.extend != null && mRsp.extend.get("isSuper") != null) {
                this.isSuper = "1".equals(mRsp.extend.get("isSuper"));
            }
            if (mRsp.extend != null && mRsp.extend.get("superIconUrl") != null) {
                this.superIconUrl = mRsp.extend.get("superIconUrl");
            }
        }

        /**
         * Returns the record to a non-noble state: numbers go to 0, flags to false and strings to
         * the empty string rather than null. shortCid, backgroundUrl, actNobleType,
         * actNobleWarnExp, showFengdingTime and toUnvalidTime are not touched and keep their
         * values.
         */
        public void reset() {
            this.uid = 0;
            this.nobleLevel = 0;
            this.honourLevel = 0;
            this.curHonour = 0;
            this.goalHonour = 0;
            this.nobleEndTime = 0;
            this.imageId = 0;
            this.vipType = 0;
            this.nobleUnvalidTime = 0;
            this.hasHonourCapLimit = 0;
            this.levelUpgradeType = 0;
            this.nick = "";
            this.sex = "";
            this.upgradeTime = "";
            this.cardImgUri = "";
            this.upgradeGifUri = "";
            this.upgradePngUri = "";
            this.upgradeHalfUri = "";
            this.headUrl = "";
            this.topcid = 0;
            this.subcid = 0;
            this.voucherNum = 0;
            this.showGif = 0;
            this.isFengDingUp = false;
            this.showGifCD = 0;
            this.chatFaceUrl = "";
            this.jifen = "";
            this.hasSeat = false;
            this.portriatUrl = "";
            this.redDiamondDue = false;
            this.renewTipType = 0;
            this.ticketPercent = 0;
            this.curLevelHonour = 0;
            this.levelBaseHonour = 0;
            this.growupCardCount = 0;
            this.isNobleFirst = false;
            this.isSuper = false;
            this.superIconUrl = "";
        }

        /**
         * Prints a subset of the fields for logging. shortCid, backgroundUrl and every field from
         * actNobleType on are left out, except redDiamondDue. Some labels differ from the field
         * names, such as hasHonourCap for hasHonourCapLimit.
         */
        @Override
        public String toString() {
            return "NobleGrowthInfo{" +
                    "uid=" + uid +
                    ", nobelLevel=" + nobleLevel +
                    ", honourLevel=" + honourLevel +
                    ", curHonour=" + curHonour +
                    ", goalHonour=" + goalHonour +
                    ", nobleEndTime=" + nobleEndTime +
                    ", imageId=" + imageId +
                    ", vipType=" + vipType +
                    ", nobleUnvalidTime=" + nobleUnvalidTime +
                    ", hasHonourCap=" + hasHonourCapLimit +
                    ", levelUpgradeType=" + levelUpgradeType +
                    ", nick='" + nick + '\'' +
                    ", sex='" + sex + '\'' +
                    ", upgradeTime='" + upgradeTime + '\'' +
                    ", cardImgUri='" + cardImgUri + '\'' +
                    ", upgradeGifUri='" + upgradeGifUri + '\'' +
                    ", upgradePngUri='" + upgradePngUri + '\'' +
                    ", upgradeHalUri='" + upgradeHalfUri + '\'' +
                    ", headUrl='" + headUrl + '\'' +
                    ", voucherNum=" + voucherNum +
                    ", showGif=" + showGif +
                    ", topcid=" + topcid +
                    ", subcid=" + subcid +
                    ", showGifCD=" + showGifCD +
                    ", isFengDingUp=" + isFengDingUp +
                    ", chatFaceUrl=" + chatFaceUrl +
                    ", jifen=" + jifen +
                    ", hasSeat=" + hasSeat +
                    ", portriatUrl=" + portriatUrl +
                    ", isRedDiamondDue=" + redDiamondDue +
                    '}';
        }
    }

    /**
     * 贵族价格,作为兑换需要的平台币
     */
    public static String getNobleDiamondByLevel(int nobleLevel) {
        // Returns display text with a unit suffix, not a number, for levels 1 to 7. The price
        // falls as the level number rises, and any other level, 0 included, returns the empty
        // string.
        switch (nobleLevel) {
            case 1:
                //王
                return "3500万";
            case 2:
                //公
                return "350万";
            case 3:
                //侯
                return "175万";
            case 4:
                //伯
                return "70万";
            case 5:
                //子
                return "14万";
            case 6:
                //男
                return "11万";
            case 7:
                //勋
                return "2.2万";
            default:
                return "";
        }
    }

    /**
     * 贵族id转文案
     */
    public static String getNobleName(int nobleLevel) {
        // Levels 1 to 7 map in the same order as the price table above, where level 1 is the most
        // expensive. 0 and any out-of-range value return the ordinary-user text.
        switch (nobleLevel) {
            case 1:
                return "国王";
            case 2:
                return "公爵";
            case 3:
                return "侯爵";
            case 4:
                return "伯爵";
            case 5:
                return "子爵";
            case 6:
                return "男爵";
            case 7:
                return "勋爵";
            default:
                return "普通用户";
        }

    }

    /**
     * 我的贵族信息，默认为普通用户
     */
    public static NobleGrowthInfo myNobleInfo;
    /**
     * The logged-in user's noble state; its level and actNobleType are the NobleUserState ones.
     */
    public static NobleProtocol nobleProtocol = new NobleProtocol();

    /**
     * nobleList, tempNobleList, pendingNobleList and expiredNobleList start empty in the static
     * block. addAllMySelf can move a batch from one list into another, emptying the source list.
     */
    public static LinkedList<NobleGrowthInfo> nobleList;

    public static LinkedList<NobleGrowthInfo> tempNobleList;

    public static LinkedList<NobleGrowthInfo> pendingNobleList;

    public static LinkedList<NobleGrowthInfo> expiredNobleList;

    /**
     * 音符信息
     */
    public static LinkedList<NobleCardHonour> honourList;

    /**
     * 贵族进场动画播放开关
     */
    public static Map<Long, Boolean> showFlags;

    /**
     * vip进入房间信息
     */
    public static ArrayList<ShowInfo> enterChannelInfos;

    /**
     * 待显示期间vip信息
     */
    public static LinkedList<VipEnterChannelInfo> pendingEnterInfos;

    static {
        // weekStarUrl is replaced only for Flavor193Vv and Flavor193VvAlt, using an address built
        // from DomainManager. The test host is chosen when EnvUriSetting reports Test. This block
        // runs after the field initializers above, so it overrides the default literal.
        if(ServiceLocator.currentFlavor() instanceof Flavor193VvAlt|| ServiceLocator.currentFlavor() instanceof Flavor193Vv){
            if (EnvUriSetting.getUriSetting() == EnvUriSetting.Test){
                weekStarUrl = "http://" + DomainManager.getWebTestYYCom() + "/ly_weekstar";
            }else {
                weekStarUrl = "http://" + DomainManager.getWebYYCom() + "/ly_weekstar";
            }
        }
        // Every static collection and myNobleInfo are created here, at class initialization,
        // before any static method of EntIdentity can run. Readers such as mergeComboHonour and
        // the expiry checks therefore see non-null values unless a caller reassigns these fields.
        nobleList = new LinkedList<>();
        tempNobleList = new LinkedList<>();
        pendingNobleList = new LinkedList<>();
        expiredNobleList = new LinkedList<>();
        myNobleInfo = new NobleGrowthInfo();
        honourList = new LinkedList<>();
        showFlags = new HashMap<Long, Boolean>();
        enterChannelInfos = new ArrayList<ShowInfo>();
        pendingEnterInfos = new LinkedList<>();
    }

    /**
     * Splices newList into oldList right after the logged-in user's entry, or at the front when
     * that user is not present, keeping newList's order, and then empties newList. Example:
     * oldList [A, me, B] and newList [X, Y] become [A, me, X, Y, B] and []. A null list on either
     * side changes nothing.
     */
    public static void addAllMySelf(LinkedList<NobleGrowthInfo> oldList,
                                    LinkedList<NobleGrowthInfo> newList) {
        if (oldList == null || newList == null) {
            return;
        }
        // 插入到自己之后，找不到自己时插入到开头
        int index = 0;
        // The loop stops at the first match, so if the user appears more than once the batch goes
        // after the earliest entry.
        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).uid == LoginUtil.getUid()) {
                index = i + 1;
                break;
            }
        }
        oldList.addAll(index, newList);
        newList.clear();
        return;
    }

    /**
     * 是否过期
     */
    public static boolean isNobleOverDue() {
        // Overdue means a noble level is set, nobleEndTime is 0 or less, and nobleUnvalidTime,
        // which the helpers below turn into a day count, is above 0.
        return (null != EntIdentity.myNobleInfo && EntIdentity.myNobleInfo.nobleLevel > 0) && (EntIdentity.myNobleInfo.nobleUnvalidTime > 0 && EntIdentity.myNobleInfo.nobleEndTime <= 0);
    }

    /**
     * 过期时间文案
     */
    public static String getOverDueDateString() {
        // Picks the text by nobleUnvalidTime in seconds. Above 2592000 (30 days), or at most 86400
        // (one day), it returns the bare expired text. Between those bounds it appends the day
        // count rounded up. Example: 100000 seconds is 1.157 days, so the result ends in 2天.
        long nobleUnvalidTime = myNobleInfo.nobleUnvalidTime;

        if (nobleUnvalidTime > 2592000) {
            return "已过期";
        } else if (nobleUnvalidTime > 86400) {
            long day = 0;
            double days = (double) nobleUnvalidTime / 86400.000;
            day = (int) Math.ceil(days);

            return "已过期" + day + "天";
        } else {
            return "已过期";
        }
    }

    /**
     * 获得过期天数
     */
    public static int getOverDueDay() {
        long nobleUnvalidTime = myNobleInfo.nobleUnvalidTime;

        // Unlike getOverDueDateString, there is no 30-day cap here. Any value above 86400 gives
        // the rounded-up day count, so 2592001 seconds gives 31, while one day or less gives 0.
        // Example: 172800 seconds is exactly 2.0 days and stays 2.
        if (nobleUnvalidTime > 86400) {
            long day = 0;
            double days = (double) nobleUnvalidTime / 86400.000;
            day = (int) Math.ceil(days);
            return (int) day;
        } else {
            return 0;
        }
    }

    /***
     * 红钻到期
     */
    public static boolean isNobleOpen() {
        // True only when the noble is overdue, holds no vouchers, and nobleUnvalidTime is above
        // 2592000. Vouchers take priority, so a positive voucherNum keeps this false however long
        // the noble has been expired. A noble overdue by 30 days or less also stays false.
        boolean isOpen = false;
        if (isNobleOverDue()) {
            long nobleUnvalidTime = myNobleInfo.nobleUnvalidTime;
            long voucherNum = myNobleInfo.voucherNum;
            if (voucherNum > 0)
            {
                isOpen = false;
            } else if (nobleUnvalidTime > 2592000)//已经过了30天保留的时间
            {
                isOpen = true;
            }
        }
        return isOpen;
    }

    ;

    /**
     * 判断是否有有效的贵族
     */
    public static boolean isEffectiveNoble() {
        // A noble with a level counts as effective unless isNobleOpen is true. An overdue noble
        // therefore still counts while within the 30-day window or while holding vouchers. A null
        // myNobleInfo or level 0 gives false.
        boolean isNobleEfficient = false;
        if (null != myNobleInfo && myNobleInfo.nobleLevel > 0) {
            isNobleEfficient = !isNobleOpen();
        }
        return isNobleEfficient;
    }

    /**
     * Scales the input by 0.1 and formats the result by size. Above 10000000 it uses two decimals
     * and the 千万 unit; above 10000, three decimals and the 万 unit; below 1, three decimals;
     * otherwise a truncated whole number. Examples: 250000 gives 25000.0, so 2.500万; 1234 gives
     * 123.4, so 123; 5 gives 0.500. String.format uses the default locale, so the decimal
     * separator follows it.
     */
    public static String getMathValue(long length) {
        double value = length * 0.1;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("EntIdentity", "[getMathValue] value=" + value);
        }
        if (value > 10000000) {
            return String.format("%.2f", value / 10000000) + "千万";
        } else if (value > 10000.0) {
            return String.format("%.3f", value / 10000.0) + "万";
        } else if (value < 1.0) {
            return String.format("%.3f", value);
        } else {
            return String.format("%d", (int) value);
        }
    }

    /**
     * 购买贵族信息
     */
    public static class BuyNobleInfo {
        public BuyNobleInfo() {
        }

        /**
         * A null response leaves every field at its default. nick comes from the buyNick extend
         * key. time is the local clock when this object is built, formatted by TimeUtils, not a
         * time carried by the response.
         */
        public BuyNobleInfo(NobleProtocols2.NobleBuyInfoRsp mRsp) {
            if (mRsp != null) {
                buyUid = mRsp.buyUid.longValue();
                anchorUid = mRsp.anchorUid.longValue();
                nobleType = mRsp.nobleType.intValue();
                commissions = mRsp.commissions.longValue();
                if (mRsp.extendInfo != null && mRsp.extendInfo.get("buyNick") != null) {
                    nick = (mRsp.extendInfo.get("buyNick"));
                }
                time = TimeUtils.getTimeStringFromMillis(System.currentTimeMillis());
            }
        }

        public long buyUid;
        public long anchorUid;
        public int nobleType;
        public long commissions;
        public String nick;
        public String time;

        @Override
        public String toString() {
            return "{" +
                    "buyUid=" + buyUid +
                    ", anchorUid=" + anchorUid +
                    ", uNobleType=" + nobleType +
                    ", uCommissions=" + commissions +
                    ", nick='" + nick + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }

    /**
     * 购买贵族的广播消息
     */
    public static class BuyNobleBcInfo {
        public int level;
        public long uid;
        public String nick;
        public int type;

        @Override
        public String toString() {
            return "BuyNobleBcInfo{" +
                    "uid=" + uid +
                    ", level=" + level +
                    ", nick='" + nick + '\'' +
                    '}';
        }
    }

    /**
     * 贵族进入频道信息
     */
    public static class VipEnterChannelInfo {
        public String jifen;
        public long uid;
        public int grade;
        public String nick;
        public int showInChannel;
        public long showTime;

        @Override
        public String toString() {
            return "NobleVipEnterChannelInfo{" +
                    "uid=" + uid +
                    ", grade=" + grade +
                    ", nick='" + nick + '\'' +
                    ", jifen='" + jifen + '\'' +
                    ", showInChn=" + showInChannel +
                    ", showTime=" + showTime +
                    '}';
        }
    }

    public static class NobleProtocol extends NobleUserState {

        public int getLevel() {
            return level;
        }

        public int getActNobleType() {
            return actNobleType;
        }
    }

    /**
     * 贵族点亮信息
     */
    public static class NobleCardHonour {
        /**
         * type starts at -1, so a fresh instance is never mistaken for one of the type 0 entries
         * that mergeComboHonour merges.
         */
        public int type = -1;
        public long myUid = 0;
        public long honour = 0;
        public boolean hasHonourCap = false;
        public long showTime;
        public String source;
        public String presentId;

        public NobleCardHonour() {
        }

        /**
         * A null response keeps the defaults, type -1 included. Optional values come from extend:
         * showTime is parsed as a long, hasHonourCap is true only for the string 1, and the
         * present id is read from the lowercase key presentid.
         */
        public NobleCardHonour(NobleProtocols2.NobleCardHonour mRsp) {
            if (null == mRsp) {
                return;
            }

            this.type = mRsp.type.intValue();
            this.myUid = mRsp.myUid.longValue();
            this.honour = mRsp.honour.longValue();
            if (mRsp.extend.get("hasHonourCap") != null) {
                this.hasHonourCap = "1".equals(mRsp.extend.get("hasHonourCap"));
            }
            if (mRsp.extend.get("showTime") != null) {
                this.showTime = StringUtils.safeParseLong(mRsp.extend.get("showTime"));
            }
            if (mRsp.extend.get("source") != null) {
                this.source = mRsp.extend.get("source");
            }
            if (mRsp.extend.get("presentid") != null) {
                this.presentId = mRsp.extend.get("presentid");
            }
        }

        @Override
        public String toString() {
            return "NobelCardHonour{" +
                    "type=" + type +
                    ", myuid=" + myUid +
                    ", honour=" + honour +
                    ", hasHonourCap=" + hasHonourCap +
                    ", showTime=" + showTime +
                    ", source='" + source + '\'' +
                    ", presentid='" + presentId + '\'' +
                    '}';
        }
    }

    /**
     * 根据音符进行排序
     */
    public static class HonourLevelComparator implements Comparator<NobleGrowthInfo> {
        @Override
        public int compare(NobleGrowthInfo lhs, NobleGrowthInfo rhs) {
            // Orders by ascending honourLevel, using the difference of the two values cast to int.
            return (int) (lhs.honourLevel - rhs.honourLevel);
        }
    }

    /**
     * Collapses every type 0 entry of honourList into one entry pushed to the front, and leaves
     * the other entries in their order. honour is summed, while the remaining fields take the
     * values of the last type 0 entry met. Example: [type 0 honour 5, type 1, type 0 honour 3]
     * becomes [type 0 honour 8, type 1].
     */
    public static void mergeComboHonour() {
        if (honourList.size() == 0) {
            return;
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("merge", "merge front size=" + honourList.size());
        }

        // The accumulator starts with type -1, so it is pushed only when the loop copied at least
        // one type 0 entry into it.
        NobleCardHonour info = new NobleCardHonour();
        final Iterator<NobleCardHonour> iterator = honourList.iterator();
        NobleCardHonour temp;
        while (iterator.hasNext()) {
            temp = iterator.next();
            if (temp.type == 0) {
                info.type = temp.type;
                info.myUid = temp.myUid;
                info.honour += temp.honour;
                info.source = temp.source;
                info.hasHonourCap = temp.hasHonourCap;
                info.showTime = temp.showTime;
                info.presentId = temp.presentId;
                // Removing through the iterator is what allows deletion during the walk. Calling
                // honourList.remove here would make the next step throw
                // ConcurrentModificationException.
                iterator.remove();
            }
        }

        if (info.type == 0) {
            honourList.push(info);
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("merge", "merge last size=" + honourList.size());
        }
    }

    /**
     * Applies the same rule as the no-argument isNobleOverDue to values passed in instead of
     * myNobleInfo, so it needs no null check.
     */
    public static boolean isNobleOverDue(int nobleLevel, long nobleUnvalidTime, long nobleEndTime) {
        return nobleLevel > 0 && nobleUnvalidTime > 0 && nobleEndTime <= 0;
    }
}
