/*
 * Global table of service URLs kept in public static fields. Each field starts with a value set
 * when the class loads, some built from EnvUriSetting or DomainManager domains at that moment;
 * init then picks one of initDevUri, initProductUri or initTestUri to overwrite a subset of them.
 * Each of those methods sets a different set of fields, and a field it skips keeps whatever it
 * held before, whether from class load or an earlier init call. The final fields and several
 * others are never touched by init and stay the same in every environment.
 */
package com.garvato.core;

import com.garvato.core.domain.DomainManager;

/**
 * 存放环境变量
 *
 */
public class UriConfig {

    /**
     * 违禁词
     */
    public static String SENSITIVE_WORDS_URL = "http://res.3g.static.example/config/m/android/sensitiveWords.json";

    /**
     * 直播头像上传
     */
    public static String UPLOAD_PHOTO_URL = "http://order.live.example/order/uploadPhotoWithBucket.action";

    /**
     * 我的钱包
     */
    public static final String MY_WALLET_URL = "https://web.live.example/group_product/myWallet/?nowTime=";

    /**
     * Why not
     */
    public static final String WHY_NOT_URL = "http://order.live.example/order/openlive/whynot.action?";

    /**
     * 贡献明星悬浮窗配置
     */
    public static final String CONTRIBUTION_AD_CONFIG_URL = "http://ys.m.live.example/getContributionAdConfig/";

    /**
     * 最后一个版本的sdk
     */
    public static String LAST_SDK_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/link/lastsdk";

    /**
     * 分享
     */
    public static String SHARE_URL = "http://www.live.example/share/i/";

    /**
     * 监管使用成功率统计
     */
    public static String SUPERVISION_SUCCESS_RATE_URL = "http://statistics.live.example/statistics/MobileSupervisionSuccessRateStatisticsAction.json";

    /**
     * 摇一摇静态频道
     * yyConfig
     */
    public static String SHAKE2_URL = "http://res0.3g.static.example/config/m/android/shake2.json";

    /**
     * 弹幕关键字
     * yyConfig
     */
    public static String DANMU_URL = "http://res.3g.live.example/config/m/android/danmu.json";

    /**
     * 频道 appid 配置
     * yyConfig
     */
    public static String AppIdConfigUrl = "http://res.3g.live.example/config/m/android/appid.json";

    /***
     * 新摇一摇
     */
    public static String SHAKE_SEARCH_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/search";

    /***
     * shake2 推荐信息流
     */
    public static String SHAKE_TREND_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/trend";

    /**
     * 摇一摇全部列表
     */
    public static String SHAKE_LIVE_ALL_URL = "http://" + DomainManager.getWUnionChannelYyCom() + "/shake/live/all";

    /**
     * 分享用的jsonURL
     */
    public static String SHARE_JSON_URL = "http://res.3g.static.example/config/m/android/share.json";

    /**
     * 获取分享数据
     */
    public static String SHARE_INFO_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/share/info";

    /**
     * 用户签到历史url
     */
    public static String SIGN_IN_RECORDS_URL = "http://ws.3g.live.example/signIn/records.html";

    /**
     * 主播签到历史url
     */
    public static String SIGN_IN_RECORDS_ANCHOR_URL = "http://ws.3g.live.example/signIn/records4anchor.html";

    /**
     * 用户签到排行榜url
     */
    public static String SIGN_IN_RANKINGS_URL = "http://ws.3g.live.example/signIn/rankings.html";

    /**
     * 主播签到排行榜url
     */
    public static String SIGN_IN_RANKINGS_ANCHOR_URL = "http://ws.3g.live.example/signIn/rankings4anchor.html";

    /**
     * 媒体相关配置
     * yyConfig
     */
    public static String MEDIA_CONFIG_URL = "http://res.3g.static.example/config/m/android/mediaconfig.json";

    /**
     * 广播分组过滤配置
     */
    public static String BROADCAST_GROUP_FILTER_URL = "http://res.3g.live.example/config/m/android/broadCastGroupFilter.json";


    /**
     * 频道词语
     */
    public static String CHANNEL_WORDS_URL = "http://data.3g.live.example/channel/words";


    //region 直播间相关的配置
    /**
     * 分辨率切换配置
     * */
    public static String RESOLUTION_CONFIG_URL = "http://res.3g.static.example/config/m/android/resolutionConfig.json";

    /**
     * 网络状态提示类型
     * */
    public static String NET_PROMPT_MODE_URL = "http://res.3g.live.example/config/m/android/netPromptMode.json";

    /**
     * 主播印象标签
     * */
    public static String ANCHOR_TAGS_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/anchor/tags";

    /**
     * 主播印象标签
     * */
    public static String ANCHOR_IMPRESS_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/anchorImpress/info?aid=";

    //endregion

    /**
     *   下播推荐
     */
    public static String OFFLINE_RECOMMEND_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/live/offlinerecommend/";

    /**
     * mic2mic配置
     */
    public static String MIC2MIC_URL = "http://res.3g.live.example/config/m/android/mic2mic.json";

    /**
     * 连麦boot
     */
    public static String LIAN_MAI_BOOT_URL = "http://order.live.example/order/mobile/html/lianMai/boot.html#!/index";

    /**
     * 视频预约-获取未来一段时间最快的一场预约
     */
    public static String SCHEDULE_NEXT_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/next";

    /**
     * 视频预约-获取用户预约列表
     */
    public static String SCHEDULE_LIST_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/list";

    /**
     * 根据子频道获取预约
     */
    public static String SCHEDULE_OFFCH_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/offch";

    /**
     * rpinfo H5页面
     */
    public static String RP_INFO_URL = "http://" + DomainManager.getMYYCom() + "/zone/h5/rpinfo.html";


    /**
     * No init method assigns it, so every environment uses this value.
     */
    public static String BENCH_GAME_URL = "http://act.live.example/act/benchGame.html";
    /**
     * 直播间配置
     */
    public static String LIVEROOM_SETTING_URL = "http://order.live.example/order/mobile/html/liveroom/setting.html";

    /**
     * 结束直播间
     */
    public static String CANCEL_LIVE_ROOM_URL = "https://order.live.example/order/mobile/html/liveroom/cancelLiveRoom.html";

    /**
     * Static and mutable like the URLs; every init branch rewrites it.
     */
    public static int ACTIVITY_ID = 133;

    /**
     * paosao H5地址
     */
    public static String PAOSAO_URL = "http://web.live.example/paosao/";


    //wallet相关链接配置
    public static String CHERISH_URL="https://web.live.example/cherish/?inChannel=true";
    /**
     * Unlike CHERISH_URL beside it, no init method rewrites this one.
     */
    public static String RED_DIAMOND_URL="https://web.live.example/wallet/index.html#/redDiamond?from=1";

    //宝箱活动
    public static String TREASURE_CHEST_URL="https://web.live.example/treasure_chest_xm/index.html";

    //合作活动
    public static String PARTNER_ACT_URL="https://web.live.example/partner_act_20190326/index.html";

    /**
     * 按环境设置内部变量.
     */
    public static void init(EnvUriSetting setting) {
        // Any other setting, or null, matches none of the branches and leaves every field as it
        // is; each match runs exactly one of the three methods below.
        if (setting == EnvUriSetting.Dev) {
            initDevUri();
        } else if (setting == EnvUriSetting.Product) {
            initProductUri();
        } else if (setting == EnvUriSetting.Test) {
            initTestUri();
        }
    }



    /**
     * Leaves MEDIA_CONFIG_URL, RESOLUTION_CONFIG_URL, SHARE_JSON_URL, RP_INFO_URL, MIC2MIC_URL and
     * LAST_SDK_URL untouched, so they keep their previous values.
     */
    public static void initDevUri() {
        SENSITIVE_WORDS_URL = "http://restest.3g.live.example/config/m/android/sensitiveWords.json";
        SHAKE2_URL = "http://resdev.3g.live.example/config/m/android/shake2.json";
        DANMU_URL = "http://restest.3g.live.example/config/m/android/danmu.json";

        // Search and trend use the Dev data domain from EnvUriSetting, while the all-list takes
        // DomainManager's test host.
        SHAKE_SEARCH_URL = "http://" + EnvUriSetting.Dev.getDataDomain() + "/shake2/search";
        SHAKE_LIVE_ALL_URL = "http://" + DomainManager.getWUnionChannelTestYyCom() + "/shake/live/all";

        SHAKE_TREND_URL = "http://" + EnvUriSetting.Dev.getDataDomain() + "/shake2/trend";
        // Dev moves the four sign-in pages to test hosts; initTestUri has no matching lines.
        SIGN_IN_RECORDS_URL = "http://wstest.3g.live.example/signIn/records.html";
        SIGN_IN_RECORDS_ANCHOR_URL = "http://wstest.3g.live.example/signIn/records4anchor.html";
        SIGN_IN_RANKINGS_URL = "http://wstest.3g.live.example/signIn/rankings.html";
        SIGN_IN_RANKINGS_ANCHOR_URL = "http://wstest.3g.live.example/signIn/rankings4anchor.html";
        CHANNEL_WORDS_URL = "http://datatest.3g.live.example/channel/words";
        SHARE_INFO_URL = "http://" + EnvUriSetting.Dev.getDataDomain() + "/share/info";
        NET_PROMPT_MODE_URL = "http://resdev.3g.live.example/config/m/android/netPromptMode.json";
        ANCHOR_TAGS_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/anchor/tags";


        ANCHOR_IMPRESS_URL  = "http://" + EnvUriSetting.Test.getDataDomain() + "/anchorImpress/info?aid=";

        OFFLINE_RECOMMEND_URL = "http://" + EnvUriSetting.Dev.getDataDomain() + "/live/offlinerecommend/";

        // 下次直播
        SCHEDULE_NEXT_URL = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/next";

        // 预约列表
        SCHEDULE_LIST_URL = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/list";

        // offch type
        SCHEDULE_OFFCH_URL = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/offch";

        BROADCAST_GROUP_FILTER_URL = "http://restest.3g.live.example/config/m/android/broadCastGroupFilter.json";

        // Set to 133 so that switching back from Test restores it.
        ACTIVITY_ID = 133;

        PAOSAO_URL = "http://webtest.live.example/paosao/ ";

        CHERISH_URL = "https://webtest.live.example/cherish/?inChannel=true";

        TREASURE_CHEST_URL="https://web.live.example/treasure_chest_xm/index.html";



        PARTNER_ACT_URL="https://web.live.example/partner_act_20190326/index.html";
    }

    /**
     * Mostly puts back the values the fields get at class load, and also moves LAST_SDK_URL and
     * the three schedule URLs, which start on the Test domain, to the Product domain. It does not
     * set MIC2MIC_URL, so after init(Test) then init(Product) that field keeps its test value.
     */
    public static void initProductUri() {
        SENSITIVE_WORDS_URL = "http://res.3g.static.example/config/m/android/sensitiveWords.json";
        SHAKE2_URL = "http://res0.3g.static.example/config/m/android/shake2.json";

        DANMU_URL = "http://res.3g.live.example/config/m/android/danmu.json";

        // Rebuilt from the Product data domain, undoing an earlier Dev or Test switch.
        SHAKE_SEARCH_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/search";
        SHAKE_LIVE_ALL_URL = "http://" + DomainManager.getWUnionChannelYyCom() + "/shake/live/all";

        SHAKE_TREND_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/shake2/trend";

        // 分享用的jsonURL
        SHARE_JSON_URL = "http://res.3g.static.example/config/m/android/share.json";

        SHARE_JSON_URL = "http://res.3g.static.example/config/m/android/share.json";
        // Restores the sign-in pages that initDevUri moved; initTestUri has no such step, so this
        // is the only way back from the Dev values.
        SIGN_IN_RECORDS_URL = "http://ws.3g.live.example/signIn/records.html";
        SIGN_IN_RECORDS_ANCHOR_URL = "http://ws.3g.live.example/signIn/records4anchor.html";
        SIGN_IN_RANKINGS_URL = "http://ws.3g.live.example/signIn/rankings.html";
        SIGN_IN_RANKINGS_ANCHOR_URL = "http://ws.3g.live.example/signIn/rankings4anchor.html";


        MEDIA_CONFIG_URL = "http://res.3g.static.example/config/m/android/mediaconfig.json";
        BROADCAST_GROUP_FILTER_URL = "http://res.3g.live.example/config/m/android/broadCastGroupFilter.json";
        CHANNEL_WORDS_URL = "http://data.3g.live.example/channel/words";

        // RESOLUTION_CONFIG_URL gets its load-time value back here, which matters only after
        // initTestUri changed it.
        RESOLUTION_CONFIG_URL = "http://res.3g.static.example/config/m/android/resolutionConfig.json";
        SHARE_INFO_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/share/info";
        NET_PROMPT_MODE_URL = "http://res.3g.live.example/config/m/android/netPromptMode.json";
        ANCHOR_TAGS_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/anchor/tags";
        ANCHOR_IMPRESS_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/anchorImpress/info?aid=";
        OFFLINE_RECOMMEND_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/live/offlinerecommend/";
        // Only initProductUri sets LAST_SDK_URL; in Dev and Test it keeps the load-time value
        // built from the Test data domain.
        LAST_SDK_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/link/lastsdk";
        // 下次直播
        SCHEDULE_NEXT_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/next";
        // 预约列表
        SCHEDULE_LIST_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/list";
        // offch type
        SCHEDULE_OFFCH_URL = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/offch";

        // Same as the load-time value, so it only matters after initTestUri has added its test.
        // prefix.
        RP_INFO_URL = "http://" + DomainManager.getMYYCom() + "/zone/h5/rpinfo.html";
        ACTIVITY_ID = 133;

        PAOSAO_URL = "http://web.live.example/paosao/";

        CHERISH_URL = "https://web.live.example/cherish/?inChannel=true";

        TREASURE_CHEST_URL="https://web.live.example/treasure_chest_xm/index.html";



        PARTNER_ACT_URL="https://web.live.example/partner_act_20190326/index.html";
    }

    /**
     * Does not set SENSITIVE_WORDS_URL or the four SIGN_IN_ URLs, so they keep their load-time
     * value, or the Dev value if initDevUri ran first. Example: init(Dev) then init(Test) leaves
     * SIGN_IN_RECORDS_URL on its Dev value while DANMU_URL takes the Test value.
     */
    public static void initTestUri() {
        SHAKE2_URL = "http://restest.3g.live.example/config/m/android/shake2.json";
        DANMU_URL = "http://restest.3g.live.example/config/m/android/danmu.json";
        SHAKE_LIVE_ALL_URL = "http://" + DomainManager.getWUnionChannelTestYyCom() + "/shake/live/all";
        SHAKE_TREND_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/shake2/trend";
        SHAKE_SEARCH_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/shake2/search";
        // 分享用的jsonURL
        SHARE_JSON_URL = "http://restest.3g.live.example/config/m/android/share.json";

        // MEDIA_CONFIG_URL and RESOLUTION_CONFIG_URL are set here and in Product, but never in
        // Dev.
        MEDIA_CONFIG_URL = "http://restest.3g.live.example/config/m/android/mediaconfig.json";
        CHANNEL_WORDS_URL = "http://datatest.3g.live.example/channel/words";
        //标清。高清。超清。
        RESOLUTION_CONFIG_URL = "http://restest.3g.live.example/config/m/android/resolutionConfig.json";
        BROADCAST_GROUP_FILTER_URL = "http://restest.3g.live.example/config/m/android/broadCastGroupFilter.json";
        SHARE_INFO_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/share/info";
        NET_PROMPT_MODE_URL = "http://restest.3g.live.example/config/m/android/netPromptMode.json";
        ANCHOR_TAGS_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/anchor/tags";
        ANCHOR_IMPRESS_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/anchorImpress/info?aid=";

        // Only initTestUri sets MIC2MIC_URL; a later initProductUri or initDevUri leaves this
        // value in place.
        MIC2MIC_URL = "http://restest.3g.live.example/config/m/android/mic2mic.json";
        OFFLINE_RECOMMEND_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/live/offlinerecommend/";
        // 下次直播
        SCHEDULE_NEXT_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/next";

        // 预约列表
        SCHEDULE_LIST_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/list";

        // offch type
        SCHEDULE_OFFCH_URL = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/offch";

        // Prefixes test. to the host returned by DomainManager.getMYYCom(), unlike Product, which
        // uses that host as it is.
        RP_INFO_URL = "http://test." + DomainManager.getMYYCom() + "/zone/h5/rpinfo.html";
        // Test is the only branch with a different ACTIVITY_ID; Dev and Product set 133.
        ACTIVITY_ID = 60108;

        PAOSAO_URL = "http://webtest.live.example/paosao/ ";

        CHERISH_URL = "https://webtest.live.example/cherish/?inChannel=true";

        // Only Test moves TREASURE_CHEST_URL and PARTNER_ACT_URL to test hosts; Dev keeps the same
        // values as Product.
        TREASURE_CHEST_URL="https://webtest.live.example/treasure_chest_xm/index.html";


        PARTNER_ACT_URL="https://webtest.live.example/partner_act_20190326/index.html";

    }

    /**
     * Channel presence (beacon) report, sent as a GET with its fields in the query string.
     */
    public static String BeaconBUrl = "http://statistics.live.example/beacon/b";

    /**
     * Log upload: the upload token for the log store, the feedback (with its small log pack),
     * the log switch config, where an uploaded file's url is recorded, and the feedback
     * categories. Settings: a test points them at its own server.
     */
    public static String UPLOAD_TOKEN_URL = "http://feedback.live.example/upload/token";
    /**
     * Fixed in every environment: no init method assigns these fields or BeaconBUrl.
     */
    public static String FEEDBACK_URL = "http://feedback.live.example/feedback/submit";
    public static String SwitchInfoOtherUrl = "http://res.3g.live.example/config/m/android/logSwitchInfo.json";
    public static String RecordUploadUrl = "http://feedback.live.example/upload/record";
    public static String FeedbackConfigUrl = "http://res.3g.live.example/config/m/android/feedbackConfig.json";
}
