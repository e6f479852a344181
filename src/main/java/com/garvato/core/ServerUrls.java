/*
 * Holds the server URLs as mutable static strings that start with production values and can be
 * switched to a development or test set. init picks one of three initializers by environment, then
 * rebuilds pluginsUrl from the new baseUrl. Each initializer overwrites the URL fields with
 * literal host strings rather than deriving them from baseUrl or buddyRootUrl. Code reading a
 * field sees whatever the last initializer wrote, so anything cached before init keeps the old
 * host.
 */
package com.garvato.core;

public class ServerUrls {

    private static final String PROD_HOST = "api.example";
    private static final String TEST_HOST = "apitest.example";

    /**
     * topicDataUrl and navBizUrl are built from these ALT hosts in every environment, while the
     * other fields use PROD_HOST or TEST_HOST.
     */
    private static final String PROD_HOST_ALT  = "api.example";
    private static final String TEST_HOST_ALT  = "apitest.example";

    /**
     * 服务器地址
     */
    public static String baseUrl = "http://" + PROD_HOST;

    /**
     * 插件获取配置
     */
    public static String pluginsUrl = baseUrl + "/link/plugins";

    /**
     * 侧边栏导航获取配置
     */
    public static String navsUrl = "http://"+ PROD_HOST +"/navs";

    /**
     * 开关获取配置
     */
    public static String switchInfoUrl = "http://" + PROD_HOST + "/switch/info?typeKey=idx";

    /**
     * 服务器地址
     */
    public static String buddyRootUrl = "http://" + PROD_HOST;

    /**
     * 首页接口服务器地址
     */
    public static String buddyHomeUrl = "http://" + PROD_HOST;

    public static String mobileDomainUrl = "http://d.3g.example";

    /**
     * Field initializers run once in textual order at class load, so these copy buddyRootUrl as it
     * is then. Reassigning buddyRootUrl later does not update them, which is why every initializer
     * sets them again explicitly.
     */
    public static String previewInfoListUrl = buddyRootUrl + "/previewV2/infoList";
    public static String previewUrl = buddyRootUrl + "/mob/preview/v2/";

    // 专题接口
    public static String topicInfoListUrl = buddyRootUrl + "/topic/infoList";
    public static String topicDataUrl = buddyRootUrl + "/mob/v2/topic/data";
    public static String topicShareUrl = "http://w.3g.example/s/topicv2/share_";

    // 频道列表接口
    public static String navBizUrl = buddyRootUrl + "/nav/biz";

    /**
     * 通用配置地址
     */
    public static String areaConfigUrl = "http://res.3g.example/config/m/android/area.json";
    public static String idxConfigUrl = "http://res.3g.example/config/m/android/idx.json";

    //channel
    public static String liveAnchorUrl = buddyRootUrl + "/channel/v2/liveAnchor?";

    //第三方接口(非业务)
    public static String copingIconUrl = buddyRootUrl + "/coping/extendedIcon";
    /**
     * Not reassigned by any initializer, so this URL and authApplyCapableUrl below stay the same
     * in every environment.
     */
    public static String schoolOfficialListUrl = "http://aq.example/p/school/officialList.do";

    //开通直播地址
    public static String authApplyCapableUrl = "http://order.example/order/mobile/getAuthApplyCapable.action";

    //游戏房间地址
    public static String playAssembleUrl = buddyRootUrl + "/play/assemble/";
    /**
     * web信息展示页面地址
     */
    public static String anchorInfoUrl = "https://web."+"example/" + "livePlay/anchor-info.html";

    //签到奖励地址
    public static String signinRewardUrl = "http://web."+"example/"+"sy_signin_reward/index.html";

    public static void init(EnvUriSetting env) {
        // Compared by identity against three enum constants; any other value, including null, runs
        // no initializer and leaves the current URLs in place.
        if (env == EnvUriSetting.Dev) {
            initDevUri();
        } else if (env == EnvUriSetting.Product) {
            initProductUri();
        } else if (env == EnvUriSetting.Test) {
            initTestUri();
        }
        pluginsUrl = baseUrl + "/link/plugins";

    }

    /**
     * Dev uses TEST_HOST for the API like the test set, but its own dev hosts for the mobile
     * domain, topic share, config files and anchor info page. A URL added here must also be added
     * to the other two initializers, or it keeps its last value.
     */
    public static void initDevUri() {
        baseUrl = "http://" + TEST_HOST;
        navsUrl = "http://" + TEST_HOST + "/navs";
        switchInfoUrl = "http://" + TEST_HOST + "/switch/info?typeKey=idx";
        buddyRootUrl = "http://" + TEST_HOST;
        buddyHomeUrl = "http://" + TEST_HOST;
        mobileDomainUrl = "http://ddev.3g.example";
        previewInfoListUrl = "http://" + TEST_HOST + "/previewV2/infoList";
        previewUrl = "http://" + TEST_HOST + "/mob/preview/v2/";
        topicInfoListUrl = "http://" + TEST_HOST + "/topic/infoList";
        topicDataUrl = "http://" + TEST_HOST_ALT + "/mob/v2/topic/data";
        topicShareUrl = "http://wdev.3g.example/s/topicv2/share_";
        navBizUrl = "http://"+ TEST_HOST_ALT +"/nav/biz";

        areaConfigUrl = "http://resdev.3g.example/config/m/android/area.json";
        idxConfigUrl = "http://resdev.3g.example/config/m/android/idx.json";

        liveAnchorUrl = "http://" + TEST_HOST + "/channel/v2/liveAnchor?";

        copingIconUrl = "http://" + TEST_HOST+"/coping/extendedIcon";

        playAssembleUrl = "http://" + TEST_HOST+"/play/assemble/";

        anchorInfoUrl = "https://webdev."+"example/" + "livePlay/anchor-info.html";

        // Dev and test both point the sign-in reward page at the same test host.
        signinRewardUrl = "http://webtest."+"example/"+"sy_signin_reward/index.html";
    }

    /**
     * Restores the same values as the field initializers, so switching back from another
     * environment works without reloading the class.
     */
    public static void initProductUri() {
        baseUrl = "http://" + PROD_HOST;
        navsUrl = "http://" + PROD_HOST + "/navs";
        switchInfoUrl = "http://" + PROD_HOST + "/switch/info?typeKey=idx";
        buddyRootUrl = "http://" + PROD_HOST;
        buddyHomeUrl = "http://" + PROD_HOST;
        mobileDomainUrl = "http://d.3g.example";
        previewInfoListUrl = "http://" + PROD_HOST + "/previewV2/infoList";
        previewUrl = "http://" + PROD_HOST + "/mob/preview/v2/";
        topicInfoListUrl = "http://" + PROD_HOST + "/topic/infoList";
        topicDataUrl = "http://" + PROD_HOST_ALT + "/mob/v2/topic/data";
        topicShareUrl = "http://w.3g.example/s/topicv2/share_";
        navBizUrl = "http://"+ PROD_HOST_ALT +"/nav/biz";
        areaConfigUrl = "http://res.3g.example/config/m/android/area.json";
        idxConfigUrl = "http://res.3g.example/config/m/android/idx.json";
        liveAnchorUrl = "http://" + PROD_HOST + "/channel/v2/liveAnchor?";
        copingIconUrl = "http://" + PROD_HOST+"/coping/extendedIcon";
        playAssembleUrl = "http://" + PROD_HOST+"/play/assemble/";

        anchorInfoUrl = "https://web."+"example/" + "livePlay/anchor-info.html";

        signinRewardUrl = "http://web."+"example/"+"sy_signin_reward/index.html";
    }

    public static void initTestUri() {
        // The order of assignments does not matter here, since each line uses only literal host
        // constants.
        navsUrl = "http://" + TEST_HOST + "/navs";
        switchInfoUrl = "http://" + TEST_HOST + "/switch/info?typeKey=idx";
        baseUrl = "http://" + TEST_HOST;
        buddyRootUrl = "http://" + TEST_HOST;
        buddyHomeUrl = "http://" + TEST_HOST;
        mobileDomainUrl = "http://dtest.3g.example";
        previewInfoListUrl = "http://" + TEST_HOST + "/previewV2/infoList";
        previewUrl = "http://" + TEST_HOST + "/mob/preview/v2/";
        topicInfoListUrl = "http://" + TEST_HOST + "/topic/infoList";
        topicDataUrl = "http://" + TEST_HOST_ALT + "/mob/v2/topic/data";
        topicShareUrl = "http://wtest.3g.example/s/topicv2/share_";
        navBizUrl = "http://"+ TEST_HOST_ALT +"/nav/biz";
        areaConfigUrl = "http://restest.3g.example/config/m/android/area.json";
        idxConfigUrl = "http://restest.3g.example/config/m/android/idx.json";
        liveAnchorUrl = "http://" + TEST_HOST + "/channel/v2/liveAnchor?";
        copingIconUrl = "http://" + TEST_HOST+"/coping/extendedIcon";
        playAssembleUrl = "http://" + TEST_HOST+"/play/assemble/";

        anchorInfoUrl = "https://webtest."+"example/" + "livePlay/anchor-info.html";

        signinRewardUrl = "http://webtest."+"example/"+"sy_signin_reward/index.html";
    }

}
