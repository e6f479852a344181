/*
 * Holds the app's endpoint and page URLs as public static strings that the rest of the program
 * reads directly. At class load, the field initializers and the static block run in textual order
 * and fill every field with production values. These are built from EnvUriSetting.Product's data
 * domain, DomainManager's hosts and fixed literals. init then picks one of three environment
 * methods, and each one overwrites only the fields it names; initTestUri first runs initDevUri and
 * then overrides part of that result. A field a call leaves untouched keeps its class-load value
 * or the value from the previous init call, so switching environments does not reset the whole
 * set.
 */
package com.garvato.core;

import com.yy.mobile.model.constant.AppChecker;
import com.garvato.core.domain.DomainManager;

/**
 * Every member is static, so the process holds one shared set of URLs. A string copied out of a
 * field keeps the URL it had when it was read, and a later init call does not update that copy, so
 * reading the field at the point of use picks up the current environment.
 */
public class UriProvider {
    /**
     * Gets its value in the static block, and only initTestUri reassigns it. After init(Dev) or
     * init(Product) it is therefore the production logo host, unless an earlier Test call left the
     * test address in place.
     */
    public static String LogoBaseUrl;
    /**
     * {1} and {2} are literal placeholders kept in the string, and nothing in this class
     * substitutes them. initDevUri moves this field and UgcTopicUrl to the test.clip host, and no
     * other init method reassigns either one.
     */
    public static String ShareUserGameUrl;
    public static String UgcTopicUrl;

    public static String LiveUserUrl = ("http://" + DomainManager.getMYYCom() + "/live/u");
    public static String NobleIndexUrl = ("http://" + DomainManager.getMYYCom() + "/ents/noble/nobleIndex.action");
    public static String ChannelNobleUrl = ("http://" + DomainManager.getMYYCom() + "/ents/noble/channelNobel.action");
    public static String RenobleIndexUrl = ("http://" + DomainManager.getMYYCom() + "/ents/noble/renobleIndex.action");
    /**
     * initDevUri rebuilds this from EnvUriSetting.Test's data domain and initTestUri leaves that
     * value, so Dev and Test share one switch endpoint. initProductUri returns it to the Product
     * data domain.
     */
    public static String SwitchInfoUrl = ("http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info");
    /**
     * The trailing ? lets query parameters be appended directly: adding a=1&b=2 gives
     * .../guildStaticDataReport.action?a=1&b=2. The Dev value keeps the ? as well, so appending
     * code works the same in each environment.
     */
    public static String GuildStaticDataReportUrl = ("http://" + DomainManager.getMYYCom() + "/ents/guildStaticDataReport.action?");
    /**
     * The artist-service URLs are plain literals. initDevUri moves each one to the test.artist
     * host and initProductUri writes the production string back. An endpoint added here follows
     * the environment only once it is also added to both methods.
     */
    public static String BaikeShowUrl = "http://artist.app.example/star/api/getBaikeShowByUid.action";
    public static String ArtistWikiUrl = "http://artist.app.example/wiki/";
    public static String MessageTypeConfigUrl = "http://res.3g.appstatic.example/message/m/android/messageTypeV5.json";
    public static String MessageQueryUrl = ("http://" + EnvUriSetting.Product.getDataDomain() + "/message/v2/query");
    public static String FindAlbumsUrl = "http://artist.app.example/star/api/findAlbums.action";
    public static String FindAlbumPhotosUrl = "http://artist.app.example/star/api/findAlbumPhotos.action";
    public static String DeletePhotosUrl = "http://artist.app.example/star/api/deletePhotos.action";
    public static String AddAlbumUrl = "http://artist.app.example/star/api/addAlbum.action";
    public static String UpdateAlbumInfoUrl = "http://artist.app.example/star/api/updateAlbumInfo.action";
    public static String DeleteAlbumUrl = "http://artist.app.example/star/api/deleteAlbum.action";
    public static String FindAlbumAuthsUrl = "http://artist.app.example/star/api/findAlbumAuths.action";
    public static String AddPhotoUrl = "http://artist.app.example/star/api/addPhoto.action";
    public static String FindPhotoInfoUrl = "http://artist.app.example/star/api/findPhotoInfo.action";
    /**
     * initDevUri points the three upload URLs at a fixed address on port 8090. initTestUri then
     * replaces them with another address on port 8097, and initProductUri restores these
     * hostnames.
     */
    public static String UploadVideoUrl = "http://upload.clip.app.example/3g/uploadVideo";
    public static String UploadAuthorityUrl = "http://upload.clip.app.example/3g/uploadAuthority";
    public static String UploadVideoMsgUrl = "http://upload.clip.app.example/3g/uploadVideoMsg";
    /**
     * Each of the three init methods assigns this same string, so the value is identical in every
     * environment.
     */
    public static String VodIdUrl = "http://rest.vod.cloud.example/cvodid";
    /**
     * Neither parents-mode URL appears in any init method, so both keep these production values
     * whatever environment is chosen.
     */
    public static String PARENTS_MODE_VERIFY_URL = "https://aq.app.example/parentmode/verify";
    public static String PARENTS_MODE_CALLBACK_URL = "https://aq.app.example/parentmode/callback";
    public static String InChannelCherishIndexUrl = ("http://" + DomainManager.getMYYCom() + "/ents/cherish/InChannelIndex.action");
    public static String CherishMyTabIndexUrl = ("http://" + DomainManager.getMYYCom() + "/ents/cherish/myTabIndex.action");
    public static String FindPhotoInfoWithCommentUrl = "http://artist.app.example/star/api/findPhotoInfoWithComment.action";
    public static String UpdatePhotoInfoUrl = "http://artist.app.example/star/api/updatePhotoInfo.action";
    public static String FindHotPhotosUrl = "http://artist.app.example/star/api/findHotPhotos.action";
    public static String FindRecentPhotosUrl = "http://artist.app.example/star/api/findRecentPhotos.action";
    public static String AddPhotoPraiseUrl = "http://artist.app.example/star/api/addPhotoPraise.action";
    public static String FindShareContentUrl = "http://artist.app.example/star/api/findShareContent.action";
    public static String AddPhotoCommentUrl = "http://artist.app.example/star/api/addPhotoComment.action";
    public static String AddCommentPraiseUrl = "http://artist.app.example/star/api/addCommentPraise.action";
    public static String FindMyCommentPraisesUrl = "http://artist.app.example/star/api/findMyCommentPraises.action";
    public static String ReportShareResultUrl = "http://artist.app.example/star/api/reportShareResult.action";
    public static String DecodeSwitchConfigUrl = "http://res.3g.appstatic.example/config/m/android/decodeSwitchV2.json";
    /**
     * The initializer carries port 8088, while initProductUri assigns the same host with no port,
     * so after init(Product) requests go to HTTP's default port. initDevUri uses a test. host that
     * keeps 8088.
     */
    public static String LogReportUrl = "http://logreport.clip.app.example:8088/report";
    /**
     * Only initTestUri moves this to the datatest host. initProductUri writes this production
     * value back, and initDevUri leaves it alone.
     */
    public static String MobileRedirectUrl = "http://data.3g.app.example/mobile/redirect";
    /**
     * None of the mNoble and cherish H5 page URLs from here down to NewMyNobleUrl is reassigned by
     * an init method. They keep the host DomainManager.getMYYCom() returned at class load in every
     * environment.
     */
    public static String MNobleMyTabIndexUrl = ("http://" + DomainManager.getMYYCom() + "/earn/mNoble/v3/myTabIndex.html");
    public static String OpenNobleShowUrl = ("http://" + DomainManager.getMYYCom() + "/earn/mNoble/v3/openNobleShow.html");
    public static String NewRenewalsNobleUrl = ("http://" + DomainManager.getMYYCom() + "/earn/mNoble/v3/new_renewals_noble.html");
    public static String CherishPageUrl = ("http://" + DomainManager.getMYYCom() + "/earn/cherish/v1/mobile/cherish.html");
    /**
     * Holds the same string as CherishPageUrl but is a separate field, so reassigning one leaves
     * the other unchanged.
     */
    public static String CherishPageCopyUrl = ("http://" + DomainManager.getMYYCom() + "/earn/cherish/v1/mobile/cherish.html");
    public static String NobleInfoUrl = ("http://" + DomainManager.getMYYCom() + "/earn/mNoble/v3/info.html");
    public static String NobleSettingsUrl = ("http://" + DomainManager.getMYYCom() + "/earn/mNoble/v3/mNobleSet_v3.html");
    public static String NobleAccountUrl = ("http://" + DomainManager.getMYYCom() + "/earn/mNoble/v3/noble_account.html");
    public static String NewOpenNobleUrl = ("http://" + DomainManager.getMYYCom() + "/earn/mNoble/v3/new_open_noble.html");
    public static String CherishInfoUrl = ("http://" + DomainManager.getMYYCom() + "/earn/cherish/v1/mobile/info.html");
    public static String NobleGrowUrl = ("http://" + DomainManager.getMYYCom() + "/earn/mNoble/v4/noble_grow.html");
    public static String NewMyNobleUrl = ("http://" + DomainManager.getMYYCom() + "/earn/mNoble/v3/new_my_noble.html");
    public static String AlbumQrCodeUrl = "http://artist.app.example/star/api/getAlbumQRCode.action";
    public static String AddComposePhotoUrl = "http://artist.app.example/star/api/addComposePhoto.action";
    public static String FindHotPhotoCoversUrl = "http://artist.app.example/star/api/findHotPhotoCovers.action";
    public static String FindLatestPhotosUrl = "http://artist.app.example/star/api/findLastestPhotos.action";
    public static String MySlicePhotoUrl = "http://act.app.example/act/mySlicePhoto.html";
    /**
     * A host suffix with a leading dot, not a full URL: a label goes in front, so b plus
     * UploadBs2Domain gives b.bs2ul.app.example. Only initProductUri reassigns it, with the same
     * value, and the download suffix below is never reassigned.
     */
    public static String UploadBs2Domain = ".bs2ul.app.example";
    public static String DownloadBs2Domain = ".bs2dl.app.example";

    /**
     * initDevUri rebuilds this from EnvUriSetting.Test's data domain and initTestUri does not
     * touch it, so both non-product modes share that value.
     */
    public static String DiscoverInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/info";
    /**
     * Bead configs of the live room's bottom necklace (BeadsConfig list); the second is the op
     * flavor's.
     */
    public static String NECKLACE_CONFIG = "http://" + EnvUriSetting.Product.getDataDomain() + "/necklace/config";
    /**
     * No init method reassigns either necklace URL, so both are always built from the Product data
     * domain.
     */
    public static String OPPO_BEADS_CONFIG = "http://" + EnvUriSetting.Product.getDataDomain() + "/necklace/config/op";
    /**
     * Declared without a value, like the fields down to AppealConfigUrl. Each of them gets its
     * production value in the static block below.
     */
    public static String DiscoverV2InfoUrl;
    public static String DiscoverRedStarUrl;
    public static String ChannelArtistUrl;
    public static String ScheduleOffchUrl;
    public static String ScheduleListUrl;
    public static String PreviewV2Url;
    /**
     * Ends with ? so the share query is appended directly. The Dev and Test hosts keep the same
     * shape.
     */
    public static String ShareHtmlUrl;
    public static String ShareXUrl;

    /**
     * initDevUri does not assign this field, so in Dev mode it keeps the production value from
     * class load, or the Test value if init(Test) ran earlier. Only initTestUri and initProductUri
     * rebuild it.
     */
    public static String MOBILE_LIVE_PREVIEW;
    public static String TopicDataUrl;
    public static String TopicPageUrl;
    public static String TopicInfoListUrl;
    public static String NavInfoListUrl;
    public static String TabNavUrl;
    public static String IndexInfoListUrl;
    public static String PreviewShareUrl;
    public static String SensitiveWordsConfigUrl;
    /**
     * Scheme and host only, with no path or trailing slash. Dev and Test both switch it to the
     * gate-test host.
     */
    public static String PayGateDomain;
    /**
     * Only the static block and initProductUri assign this, both to the same string, so it is the
     * same host in every environment.
     */
    public static String IllegalDomain;
    /**
     * Like WeekCardUrl, EarnSwitchUrl and AppealConfigUrl, this is set once in the static block
     * and never reassigned by an init method.
     */
    public static String RealnameAuthUrl;// 实名认证
    public static String WeekCardUrl;// 周卡
    public static String EarnSwitchUrl;

    public static String AppealConfigUrl ;// 申诉列表配置

    /**
     * Not reassigned by any init method, so it stays on this host in every environment.
     */
    public static String RechargeHelpUrl = "http://act.app.example/act/rechargeHelp/index.html";

    static {
        //外网地址
        LogoBaseUrl = "https://uphdlogos.app.example/hdlogo";
        // The static block runs once at class load, in textual order among the field initializers.
        // It reads only EnvUriSetting.Product and DomainManager, never another field of this
        // class, so moving it does not change any value.
        ShareUserGameUrl = "http://clip.3g.app.example/share/u/{1}/g/{2}";
        UgcTopicUrl = "http://clip.3g.app.example/ugc/topic/{1}";
        DiscoverV2InfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/v2/info";
        DiscoverRedStarUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/v2/redStar";
        ChannelArtistUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/artist";
        ScheduleOffchUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/offch";
        ScheduleListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/list";
        // Ends with / so a path segment is appended directly: adding 42 gives
        // .../mob/preview/v2/42. TopicPageUrl and TabNavUrl below end the same way.
        PreviewV2Url = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/v2/";
        ShareHtmlUrl = "http://w.3g.app.example/s/share/share.html?";
        ShareXUrl = "https://www.app.example/share/x/";
        MOBILE_LIVE_PREVIEW = ("http://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/infoList");
        TopicDataUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/v2/topic/data";
        TopicPageUrl = "http://w.3g.app.example/s/topic/";
        TopicInfoListUrl = ("http://" + EnvUriSetting.Product.getDataDomain() + "/mob/topic/infoList");
        NavInfoListUrl = ("http://" + EnvUriSetting.Product.getDataDomain() + "/mob/nav/infoList");
        TabNavUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/tab/nav/";
        IndexInfoListUrl = ("http://" + EnvUriSetting.Product.getDataDomain() + "/mob/index/infoList");
        // Ends with share_ so a suffix is joined straight on: adding 7 gives
        // .../s/preview/share_7.
        PreviewShareUrl = "http://w.3g.app.example/s/preview/share_";
        SensitiveWordsConfigUrl = "http://res.3g.appstatic.example/config/m/android/sensitiveWords.json";
        PayGateDomain = "https://payplf-gate.app.example";

        IllegalDomain = "https://illegal.app.example";

        RealnameAuthUrl = "https://aq.app.example/p/realnameMix/m/index.do";
        // Built from DomainManager.getMYYCom() at class load and never rebuilt, unlike the
        // DomainManager URLs that the init methods reassign.
        WeekCardUrl =  "http://" + DomainManager.getMYYCom() + "/earn/weekcard/mobile/index.html";
        EarnSwitchUrl =  "http://earn.appstatic.example/earn/file/mobile/switch.txt";
        AppealConfigUrl =  "http://co.app.example/html/appeal/config.txt";
    }

    /**
     * The fields from here on are initialized after the static block. None of these expressions
     * reads another field of this class, so that order does not affect their values.
     */
    public static String VideoCutConfigUrl = "http://res.3g.app.example/config/m/android/videoCutConfig.json";
    public static String ZonePushUrl = ("http://" + DomainManager.getMYYCom() + "/zone/getPushUrl.action");
    /**
     * Declared final, so no init method can switch it. Like MyIncomeUrl, it keeps the production
     * host from class load in every environment.
     */
    public static final String MobileLotteryUrl =  "http://" + DomainManager.getMYYCom() + "/act/lottery/mobileLottery2.html";
    /**
     * Ends with uid= so the user id is appended: adding 1001 gives .../money.html?uid=1001.
     */
    public static final String MyIncomeUrl =  "http://" + DomainManager.getMYYCom() + "/earn/myIncome/money.html?uid="; // 收入

    /**
     * The initializer always picks share2.json. The shareMelon.json variant is chosen from
     * AppChecker.isMelonApp() only when an init method runs.
     */
    public static String ShareConfigUrl = "https://res.3g.app.example/config/m/android/share2.json";
    /**
     * Both share-language URLs end with ? so the query is appended directly. Dev and Test move
     * them to the datatest host.
     */
    public static String ShareLanguageDefaultUrl = "http://data.3g.app.example/shareLanguage/default?";
    public static String ShareLanguagePersonalUrl = "http://data.3g.app.example/shareLanguage/personal?";
    public static String OrderAuthApplyUrl = "http://order.app.example/order/mobile/html/auth/apply.html";
    public static String HeapPreferenceUrl = "https://res.3g.app.example/config/m/android/heapPreference.json";
    public static String ZoneH5IndexUrl = "http://" + DomainManager.getMYYCom() + "/zone/h5/index.html";
    public static String SoundEffectConfigUrl = "http://res.3g.appstatic.example/config/m/android/soundEffect.json";
    /**
     * initDevUri leaves this field, so only initTestUri, with its test. prefix, and initProductUri
     * change it.
     */
    public static String ZoneRpInfoUrl = "http://" + DomainManager.getMYYCom() + "/zone/h5/rpinfo.html";

    /**
     * This URL and the next three are reassigned only by initTestUri. A later init(Dev) or
     * init(Product) after init(Test) leaves the Test data domain in them.
     */
    public static String MobliveSwitchInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info?typeKey=moblive";
    public static String StickerListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/sticker/list/1,2";
    public static String BgMusicRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bgMusic/recommend";
    public static String BgMusicSearchUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bgMusic/search";

    public static String MobileIndexV2Url = "https://aq.app.example/p/mb/mob/mnew/indexv2.do";

    /**
     * The initializer uses the webtest host. initProductUri switches it to the web host, and Dev
     * and Test keep webtest.
     */
    public static String OfficialDescUrl = "https://webtest.app.example/group_embed/officalDesc/index.html";
    public static String PluginAllUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/plugin/all";

    /**
     * initDevUri writes this same string, and only initTestUri moves it to the test host.
     * initProductUri does not reassign it.
     */
    public static String SameCityUrl = "http://clip-tv.app.example/switch/square/sameCity";

    public static String RedPointUrl = "http://wap.app.example/mobileweb/box/redPoint";

    /**
     * Dev and Test switch this to the http page-test host, and initProductUri writes this https
     * value back.
     */
    public static String QaTaskUrl = "https://page.app.example/qatask/index.html";

    //最近列表
    public static String RecentQueryUrl = "http://data.3g.app.example/recent/query";

    /**
     * System.currentTimeMillis() is read once at class load, so both VIP URLs carry one fixed flag
     * for the life of the process. Loaded at millisecond 123456, every read gives
     * ...vip.html?flag=123456, and no init method rebuilds them.
     */
    public static String VipPageUrl = "https://web.app.example/vip/vip.html?flag=" + System.currentTimeMillis();
    public static String VipIndexUrl = "https://web.app.example/vip/index.html?flag=" + System.currentTimeMillis();
    /**
     * initProductUri replaces this with a different host, so the value before any init call
     * differs from the value after init(Product). Dev and Test use the wtest host.
     */
    public static String ShareCodeGetUrl = "http://data.3g.app.example/sharecode/get";
    public static String TwiceCheckAuthUrl= "https://ca.app.example/v2/twicechk/s/authentication.do"; //2次验身

    /**
     * Like TwiceCheckAuthUrl above, not reassigned by any init method.
     */
    public static String PayCallbackUrl = "http://www.app.example/callbackurl20180504";

    /**
     * The union-channel URLs take their host from DomainManager.getWUnionChannelYyCom() at class
     * load. initDevUri moves only the nav and vivo-button URLs to the test host, and initTestUri
     * adds the act-init and box-setting URLs. initProductUri restores only nav and vivo-button.
     */
    public static String UnionNavConfigUrl = "http://" + DomainManager.getWUnionChannelYyCom() + "/nav/config";
    /**
     * Ends with ? so the query is appended directly.
     */
    public static String UnionActInitUrl = "http://" + DomainManager.getWUnionChannelYyCom() + "/act/181201/init?";
    public static String UnionBoxSettingUrl = "http://" + DomainManager.getWUnionChannelYyCom() + "/material/mat_boxsetting/96";
    public static String UnionVivoLiveButtonUrl = "http://" + DomainManager.getWUnionChannelYyCom() + "/material/mat_vivoLiveButton/108";
    /**
     * Only initTestUri reassigns this, to the wtest-mi host, and no other init method writes it
     * back.
     */
    public static String PayActivityStatusUrl = "https://w-mi.app.example/payactivity/status?";
    /**
     * The host comes from DomainManager.getWebYYCom() at class load. initTestUri replaces these
     * web pages with fixed webtest literals instead of another DomainManager call, and
     * initProductUri rebuilds most of them from getWebYYCom().
     */
    public static String MountsIndexUrl = "https://" + DomainManager.getWebYYCom() + "/mountsindex/index.html";
    public static String WalletIndexUrl = "https://" + DomainManager.getWebYYCom() + "/mp_wallet/index.html";
    public static String WalletBillUrl = "https://" + DomainManager.getWebYYCom() + "/mp_wallet/bill.html";
    public static String WalletGoldUrl = "https://" + DomainManager.getWebYYCom() + "/mp_wallet/gold.html";
    /**
     * initDevUri and initTestUri move this to the webtest host, but initProductUri does not
     * reassign it.
     */
    public static String WatchAnchorHelpUrl = "https://" + DomainManager.getWebYYCom() + "/mp_help/watch_anchor.html";

    public static String WalletListUrl = "https://" + DomainManager.getWebYYCom() + "/mp_wallet/list.html";

    /**
     * Declares two fields on one line, and every init method assigns both.
     */
    public static String DialIndexUrl = "https://" + DomainManager.getWebYYCom() + "/mp_dial/index.html", OpDialIndexUrl = "https://" + DomainManager.getWebYYCom() + "/op_dial/index.html";

    public static String DialPopupUrl = "https://" + DomainManager.getWebYYCom() + "/mp_dial/popup.html";

    /**
     * Every init method assigns this field: the wtest-oppo host for Dev and Test, and w-oppo for
     * Product.
     */
    public static String  OppoLiveButtonUrl = "https://w-oppo.partner.example/material/mat_oppoLiveButton/6";

    public static String ArgiftIndexUrl = "https://web.partner.example/op_argift/index.html";

    /**
     * %s is a String.format slot for the tab value: String.format(RankAnchorUrl, "day") gives
     * .../anchor.html?tab=day. The initializer uses the webtest host, and only initProductUri
     * switches it and RankUserUrl to the web host.
     */
    public static String RankAnchorUrl = "https://webtest.partner.example/op_rank/anchor.html?tab=%s";

    public static String RankUserUrl = "https://webtest.partner.example/op_rank/user.html?tab=%s";
    /**
     * The query string is fixed and identical in every environment, and the init methods vary only
     * the host.
     */
    public static String HappyGiftPackUrl = "https://webtest.partner.example/op_gift_pack/happy.html?joy=198&lotto=50&success=0";
    public static String HappyGiftPackSuccessUrl = "https://webtest.partner.example/op_gift_pack/happy.html?success=1";

    public static String OppoShakeAllUrl = "https://w-oppo.partner.example/shake/live/all";

    /**
     * The partner flavor's slip channel list: the live rooms a vertical swipe in the live room moves
     * through (SlipChannelProvider hands it to SlipChannelLoader).
     */
    public static String OPPO_SLIP_CHANNEL = "https://w-oppo.partner.example/slip/live/list";

    /**
     * Not reassigned by any init method, and neither is OPPO_SLIP_CHANNEL above, so both stay on
     * these hosts in every environment.
     */
    public static String ReviewRuleUrl = "http://artist.app.example/star/notice/reviewRule.html";

    /**
     * Compares setting by identity against the three constants, so null or any other value matches
     * no branch and leaves every field as it is. A second call does not undo the first: fields the
     * new branch assigns take new values, and the others keep the earlier ones.
     */
    public static void init(EnvUriSetting setting) {
        if (setting == EnvUriSetting.Dev) {
            initDevUri();
        } else if (setting == EnvUriSetting.Product) {
            initProductUri();
        } else if (setting == EnvUriSetting.Test) {
            initTestUri();
        }
    }

    /**
     * Public, so it can be called without init. It rebuilds hosts in three ways: a test. or dev.
     * prefix on DomainManager.getMYYCom(), the Dev or Test data domain from EnvUriSetting, or
     * fixed test hostnames. Fields it does not name keep their current values.
     */
    public static void initDevUri() {
        ShareUserGameUrl = "http://test.clip.3g.app.example/share/u/{1}/g/{2}";
        UgcTopicUrl = "http://test.clip.3g.app.example/ugc/topic/{1}";

        LiveUserUrl = ("http://test." + DomainManager.getMYYCom() + "/live/u");
        NobleIndexUrl = ("http://test." + DomainManager.getMYYCom() + "/ents/noble/nobleIndex.action");
        ChannelNobleUrl = ("http://test." + DomainManager.getMYYCom() + "/ents/noble/channelNobel.action");
        RenobleIndexUrl = ("http://test." + DomainManager.getMYYCom() + "/ents/noble/renobleIndex.action");
        SwitchInfoUrl = ("http://" + EnvUriSetting.Test.getDataDomain() + "/switch/info");
        GuildStaticDataReportUrl = ("http://test." + DomainManager.getMYYCom() + "/ents/guildStaticDataReport.action?");
        BaikeShowUrl = "http://test.artist.app.example/star/api/getBaikeShowByUid.action";
        ArtistWikiUrl = "http://test.artist.app.example/wiki/";
        MessageTypeConfigUrl = "http://restest.3g.app.example/message/m/android/messageTypeV5.json";
        // Uses the Dev data domain, and initTestUri later overwrites it with the Test one.
        MessageQueryUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/message/v2/query";
        FindAlbumsUrl = "http://test.artist.app.example/star/api/findAlbums.action";
        FindAlbumPhotosUrl = "http://test.artist.app.example/star/api/findAlbumPhotos.action";
        DeletePhotosUrl = "http://test.artist.app.example/star/api/deletePhotos.action";
        AddAlbumUrl = "http://test.artist.app.example/star/api/addAlbum.action";
        UpdateAlbumInfoUrl = "http://test.artist.app.example/star/api/updateAlbumInfo.action";
        DeleteAlbumUrl = "http://test.artist.app.example/star/api/deleteAlbum.action";
        FindAlbumAuthsUrl = "http://test.artist.app.example/star/api/findAlbumAuths.action";
        AddPhotoUrl = "http://test.artist.app.example/star/api/addPhoto.action";
        FindPhotoInfoUrl = "http://test.artist.app.example/star/api/findPhotoInfo.action";
        UploadVideoUrl = "http://203.0.113.34:8090/3g/uploadVideo";
        UploadAuthorityUrl = "http://203.0.113.34:8090/3g/uploadAuthority";
        UploadVideoMsgUrl = "http://203.0.113.34:8090/3g/uploadVideoMsg";
        VodIdUrl = "http://rest.vod.cloud.example/cvodid";
        InChannelCherishIndexUrl = ("http://test." + DomainManager.getMYYCom() + "/ents/cherish/InChannelIndex.action");
        CherishMyTabIndexUrl = ("http://test." + DomainManager.getMYYCom() + "/ents/cherish/myTabIndex.action");
        FindPhotoInfoWithCommentUrl = "http://test.artist.app.example/star/api/findPhotoInfoWithComment.action";
        UpdatePhotoInfoUrl = "http://test.artist.app.example/star/api/updatePhotoInfo.action";
        FindHotPhotosUrl = "http://test.artist.app.example/star/api/findHotPhotos.action";
        FindRecentPhotosUrl = "http://test.artist.app.example/star/api/findRecentPhotos.action";
        AddPhotoPraiseUrl = "http://test.artist.app.example/star/api/addPhotoPraise.action";
        FindShareContentUrl = "http://test.artist.app.example/star/api/findShareContent.action";
        AddPhotoCommentUrl = "http://test.artist.app.example/star/api/addPhotoComment.action";
        AddCommentPraiseUrl = "http://test.artist.app.example/star/api/addCommentPraise.action";
        FindMyCommentPraisesUrl = "http://test.artist.app.example/star/api/findMyCommentPraises.action";
        ReportShareResultUrl = "http://test.artist.app.example/star/api/reportShareResult.action";
        DecodeSwitchConfigUrl = "http://restest.3g.app.example/config/m/android/decodeSwitchV2.json";
        LogReportUrl = "http://test.logreport.clip.app.example:8088/report";
        AlbumQrCodeUrl = "http://test.artist.app.example/star/api/getAlbumQRCode.action";
        AddComposePhotoUrl = "http://test.artist.app.example/star/api/addComposePhoto.action";
        FindHotPhotoCoversUrl = "http://test.artist.app.example/star/api/findHotPhotoCovers.action";
        FindLatestPhotosUrl = "http://test.artist.app.example/star/api/findLastestPhotos.action";
        MySlicePhotoUrl = "http://test.act.app.example/act/mySlicePhoto.html";

        // DiscoverInfoUrl takes the Test data domain, while the two discover/v2 URLs below take
        // Dev's. initTestUri later moves those two to Test.
        DiscoverInfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/discover/info";
        DiscoverV2InfoUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/discover/v2/info";
        DiscoverRedStarUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/discover/v2/redStar";

        ShareHtmlUrl = "http://wdev.3g.app.example/s/share/share.html?";
        ShareXUrl = "http://www.app.example/share/x/";
        TopicDataUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/mob/v2/topic/data";
        TopicPageUrl = "http://wdev.3g.app.example/s/topic/";
        TopicInfoListUrl = ("http://" + EnvUriSetting.Dev.getDataDomain() + "/mob/topic/infoList");
        NavInfoListUrl = ("http://" + EnvUriSetting.Dev.getDataDomain() + "/mob/nav/infoList");
        TabNavUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/mob/tab/nav/";
        // Built from the Test data domain. initTestUri keeps it and initProductUri does not
        // reassign it, so once set here it stays for the rest of the process.
        IndexInfoListUrl = ("http://" + EnvUriSetting.Test.getDataDomain() + "/mob/index/infoList");
        PreviewShareUrl = "http://wdev.3g.app.example/s/preview/share_";
        ChannelArtistUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/channel/artist";

        //paylist 测试环境
        SensitiveWordsConfigUrl = "http://restest.3g.app.example/config/m/android/sensitiveWords.json";
        PayGateDomain = "https://payplf-gate-test.app.example";

        VideoCutConfigUrl = "http://restest.3g.app.example/config/m/android/videoCutConfig.json";
        // AppChecker.isMelonApp() is checked on each call and chooses shareMelon.json over
        // share2.json. Dev uses http for both, while initTestUri and initProductUri use https.
        if (AppChecker.isMelonApp()) {
            //西瓜测试资源地址
            ShareConfigUrl = "http://restest.3g.app.example/config/m/android/shareMelon.json";
        } else {
            ShareConfigUrl = "http://restest.3g.app.example/config/m/android/share2.json";
        }

        ShareLanguageDefaultUrl = "http://datatest.3g.app.example/shareLanguage/default?";
        ShareLanguagePersonalUrl = "http://datatest.3g.app.example/shareLanguage/personal?";
        HeapPreferenceUrl = "https://restest.3g.app.example/config/m/android/heapPreference.json";
        ZoneH5IndexUrl = "http://test." + DomainManager.getMYYCom() + "/zone/h5/index.html";

        ScheduleOffchUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/offch";
        ScheduleListUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/schedule/list";
        PreviewV2Url = "http://" + EnvUriSetting.Dev.getDataDomain() + "/mob/preview/v2/";
        // Points at the resdev host, and initTestUri replaces it with restest.
        SoundEffectConfigUrl = "http://resdev.3g.app.example/config/m/android/soundEffect.json";

        OfficialDescUrl = "https://webtest.app.example/group_embed/officalDesc/index.html";
        PluginAllUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/plugin/all";

        // Prefixes dev. where the other Dev URLs prefix test., and initTestUri replaces it with a
        // test. prefix.
        ZonePushUrl = ("http://dev." + DomainManager.getMYYCom() + "/zone/getPushUrl.action");

        SameCityUrl = "http://clip-tv.app.example/switch/square/sameCity";

        QaTaskUrl = "http://page-test.app.example/qatask/index.html";
        ShareCodeGetUrl = "http://wtest.app.example/sharecode/get"; //测试环境内部分享码

        UnionNavConfigUrl = "http://" + DomainManager.getWUnionChannelTestYyCom() + "/nav/config";

        UnionVivoLiveButtonUrl = "http://" + DomainManager.getWUnionChannelTestYyCom() + "/material/mat_vivoLiveButton/108";

        // Fixed webtest literals rather than DomainManager.getWebYYCom(), so these no longer
        // follow that host once Dev is applied.
        WatchAnchorHelpUrl = "https://webtest.app.example/mp_help/watch_anchor.html";

        WalletListUrl = "https://webtest.app.example/mp_wallet/list.html";

        DialIndexUrl = "https://webtest.app.example/mp_dial/index.html";

        OpDialIndexUrl = "https://webtest.app.example/op_dial/index.html";

        DialPopupUrl = "https://webtest.app.example/mp_dial/popup.html";

        OppoLiveButtonUrl = "https://wtest-oppo.partner.example/material/mat_oppoLiveButton/6";

        OppoShakeAllUrl = "https://wtest-oppo.partner.example/shake/live/all";

        ArgiftIndexUrl = "https://webtest.partner.example/op_argift/index.html";

        RankAnchorUrl = "https://webtest.partner.example/op_rank/anchor.html?tab=%s";

        RankUserUrl = "https://webtest.partner.example/op_rank/user.html?tab=%s";

        HappyGiftPackUrl = "https://webtest.partner.example/op_gift_pack/happy.html?joy=198&lotto=50&success=0";
        HappyGiftPackSuccessUrl = "https://webtest.partner.example/op_gift_pack/happy.html?success=1";
    }

    /**
     * Writes the production value of each field it names, mostly the same strings the initializers
     * give, so it undoes a Dev or Test call for those fields. Among the fields it does not name
     * are LogoBaseUrl, ShareUserGameUrl, IndexInfoListUrl, WatchAnchorHelpUrl, SameCityUrl,
     * RecentQueryUrl, PayActivityStatusUrl, the union act-init and box-setting URLs, and the
     * moblive, sticker and music URLs, which all keep any earlier value.
     */
    public static void initProductUri() {
        LiveUserUrl = ("http://" + DomainManager.getMYYCom() + "/live/u");
        NobleIndexUrl = ("http://" + DomainManager.getMYYCom() + "/ents/noble/nobleIndex.action");
        ChannelNobleUrl = ("http://" + DomainManager.getMYYCom() + "/ents/noble/channelNobel.action");
        RenobleIndexUrl = ("http://" + DomainManager.getMYYCom() + "/ents/noble/renobleIndex.action");
        SwitchInfoUrl = ("http://" + EnvUriSetting.Product.getDataDomain() + "/switch/info");
        GuildStaticDataReportUrl = ("http://" + DomainManager.getMYYCom() + "/ents/guildStaticDataReport.action?");
        BaikeShowUrl = "http://artist.app.example/star/api/getBaikeShowByUid.action";
        ArtistWikiUrl = "http://artist.app.example/wiki/";
        MessageTypeConfigUrl = "http://res.3g.appstatic.example/message/m/android/messageTypeV5.json";
        MessageQueryUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/message/v2/query";
        FindAlbumsUrl = "http://artist.app.example/star/api/findAlbums.action";
        FindAlbumPhotosUrl = "http://artist.app.example/star/api/findAlbumPhotos.action";
        DeletePhotosUrl = "http://artist.app.example/star/api/deletePhotos.action";
        AddAlbumUrl = "http://artist.app.example/star/api/addAlbum.action";
        UpdateAlbumInfoUrl = "http://artist.app.example/star/api/updateAlbumInfo.action";
        DeleteAlbumUrl = "http://artist.app.example/star/api/deleteAlbum.action";
        FindAlbumAuthsUrl = "http://artist.app.example/star/api/findAlbumAuths.action";
        AddPhotoUrl = "http://artist.app.example/star/api/addPhoto.action";
        FindPhotoInfoUrl = "http://artist.app.example/star/api/findPhotoInfo.action";
        UploadVideoUrl = "http://upload.clip.app.example/3g/uploadVideo";
        UploadAuthorityUrl = "http://upload.clip.app.example/3g/uploadAuthority";
        UploadVideoMsgUrl = "http://upload.clip.app.example/3g/uploadVideoMsg";
        VodIdUrl = "http://rest.vod.cloud.example/cvodid";
        InChannelCherishIndexUrl = ("http://" + DomainManager.getMYYCom() + "/ents/cherish/InChannelIndex.action");
        CherishMyTabIndexUrl = ("http://" + DomainManager.getMYYCom() + "/ents/cherish/myTabIndex.action");
        FindPhotoInfoWithCommentUrl = "http://artist.app.example/star/api/findPhotoInfoWithComment.action";
        UpdatePhotoInfoUrl = "http://artist.app.example/star/api/updatePhotoInfo.action";
        FindHotPhotosUrl = "http://artist.app.example/star/api/findHotPhotos.action";
        FindRecentPhotosUrl = "http://artist.app.example/star/api/findRecentPhotos.action";
        AddPhotoPraiseUrl = "http://artist.app.example/star/api/addPhotoPraise.action";
        FindShareContentUrl = "http://artist.app.example/star/api/findShareContent.action";
        AddPhotoCommentUrl = "http://artist.app.example/star/api/addPhotoComment.action";
        AddCommentPraiseUrl = "http://artist.app.example/star/api/addCommentPraise.action";
        FindMyCommentPraisesUrl = "http://artist.app.example/star/api/findMyCommentPraises.action";
        ReportShareResultUrl = "http://artist.app.example/star/api/reportShareResult.action";
        DecodeSwitchConfigUrl = "http://res.3g.appstatic.example/config/m/android/decodeSwitchV2.json";
        LogReportUrl = "http://logreport.clip.app.example/report";
        AlbumQrCodeUrl = "http://artist.app.example/star/api/getAlbumQRCode.action";
        FindHotPhotoCoversUrl = "http://artist.app.example/star/api/findHotPhotoCovers.action";
        FindLatestPhotosUrl = "http://artist.app.example/star/api/findLastestPhotos.action";
        AddComposePhotoUrl = "http://artist.app.example/star/api/addComposePhoto.action";
        MySlicePhotoUrl = "http://act.app.example/act/mySlicePhoto.html";
        UploadBs2Domain = ".bs2ul.app.example";
        ChannelArtistUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/artist";

        DiscoverInfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/info";
        DiscoverV2InfoUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/v2/info";
        DiscoverRedStarUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/discover/v2/redStar";

        ShareHtmlUrl = "http://w.3g.app.example/s/share/share.html?";
        ShareXUrl = "https://www.app.example/share/x/";
        MOBILE_LIVE_PREVIEW = ("http://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/infoList");
        TopicDataUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/v2/topic/data";
        TopicPageUrl = "http://w.3g.app.example/s/topic/";
        TopicInfoListUrl = ("http://" + EnvUriSetting.Product.getDataDomain() + "/mob/topic/infoList");
        NavInfoListUrl = ("http://" + EnvUriSetting.Product.getDataDomain() + "/mob/nav/infoList");
        TabNavUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/tab/nav/";
        PreviewShareUrl = "http://w.3g.app.example/s/preview/share_";

        //paylist 外网环境
        SensitiveWordsConfigUrl = "http://res.3g.appstatic.example/config/m/android/sensitiveWords.json";
        PayGateDomain = "https://payplf-gate.app.example";

        IllegalDomain = "https://illegal.app.example";

        VideoCutConfigUrl = "http://res.3g.app.example/config/m/android/videoCutConfig.json";
        // Checked again on each call, so the melon variant follows AppChecker at the time init
        // runs.
        if (AppChecker.isMelonApp()) {
            //西瓜外网使用资源地址
            ShareConfigUrl = "https://res.3g.app.example/config/m/android/shareMelon.json";
        } else {
            ShareConfigUrl = "https://res.3g.app.example/config/m/android/share2.json";
        }

        ShareLanguageDefaultUrl = "http://data.3g.app.example/shareLanguage/default?";
        ShareLanguagePersonalUrl = "http://data.3g.app.example/shareLanguage/personal?";
        HeapPreferenceUrl = "https://res.3g.app.example/config/m/android/heapPreference.json";
        ZoneH5IndexUrl = "http://" + DomainManager.getMYYCom() + "/zone/h5/index.html";
        SoundEffectConfigUrl = "http://res.3g.appstatic.example/config/m/android/soundEffect.json";

        ScheduleOffchUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/offch";
        ScheduleListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/schedule/list";
        PreviewV2Url = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/preview/v2/";

        ZoneRpInfoUrl = "http://" + DomainManager.getMYYCom() + "/zone/h5/rpinfo.html";
        OfficialDescUrl = "https://web.app.example/group_embed/officalDesc/index.html";
        PluginAllUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/plugin/all";
        ZonePushUrl = ("http://" + DomainManager.getMYYCom() + "/zone/getPushUrl.action");

        MobileRedirectUrl = "http://data.3g.app.example/mobile/redirect";

        RedPointUrl = "http://wap.app.example/mobileweb/box/redPoint";

        QaTaskUrl = "https://page.app.example/qatask/index.html";
        ShareCodeGetUrl = "http://w.app.example/sharecode/get"; //线上部分分享码

        //联运主页地址
        UnionNavConfigUrl = "http://" + DomainManager.getWUnionChannelYyCom() + "/nav/config";

        UnionVivoLiveButtonUrl = "http://" + DomainManager.getWUnionChannelYyCom() + "/material/mat_vivoLiveButton/108";

        // Rebuilt from DomainManager.getWebYYCom() at call time, so the wallet, mounts and dial
        // pages follow whatever host it returns then.
        MountsIndexUrl =  "https://" + DomainManager.getWebYYCom() + "/mountsindex/index.html";

        WalletIndexUrl = "https://" + DomainManager.getWebYYCom() + "/mp_wallet/index.html";

        WalletBillUrl = "https://" + DomainManager.getWebYYCom() + "/mp_wallet/bill.html";

        WalletGoldUrl = "https://" + DomainManager.getWebYYCom() + "/mp_wallet/gold.html";

        WalletListUrl = "https://" + DomainManager.getWebYYCom() + "/mp_wallet/list.html";

        DialIndexUrl = "https://" + DomainManager.getWebYYCom() + "/mp_dial/index.html";

        OpDialIndexUrl = "https://" + DomainManager.getWebYYCom() + "/op_dial/index.html";

        DialPopupUrl = "https://" + DomainManager.getWebYYCom() + "/mp_dial/popup.html";

        OppoLiveButtonUrl = "https://w-oppo.partner.example/material/mat_oppoLiveButton/6";

        OppoShakeAllUrl = "https://w-oppo.partner.example/shake/live/all";

        ArgiftIndexUrl = "https://web.partner.example/op_argift/index.html";

        // Only this method moves the rank URLs to the web host; the initializers use webtest.
        RankAnchorUrl = "https://web.partner.example/op_rank/anchor.html?tab=%s";

        RankUserUrl = "https://web.partner.example/op_rank/user.html?tab=%s";

        HappyGiftPackUrl = "https://web.partner.example/op_gift_pack/happy.html?joy=198&lotto=50&success=0";

        HappyGiftPackSuccessUrl = "https://web.partner.example/op_gift_pack/happy.html?success=1";
    }

    /**
     * 内网测试地址
     */
    public static void initTestUri() {
        //内网测试直接使用DEV配置
        initDevUri();

        // Every assignment below relies on running after initDevUri, because if it moved above
        // that call, Dev's values would overwrite it. Fields not reassigned here keep what
        // initDevUri set, such as SwitchInfoUrl and IndexInfoListUrl.
        LogoBaseUrl = "http://203.0.113.192:8080/hdlogo";

        // Replaces Dev's port-8090 upload address with another address on port 8097.
        UploadVideoUrl = "http://203.0.113.30:8097/3g/uploadVideo";
        UploadAuthorityUrl = "http://203.0.113.30:8097/3g/uploadAuthority";
        UploadVideoMsgUrl = "http://203.0.113.30:8097/3g/uploadVideoMsg";
        VodIdUrl = "http://rest.vod.cloud.example/cvodid";

        // ChannelArtistUrl and the preview, topic, nav and discover URLs that follow are switched
        // to the Test data domain.
        ChannelArtistUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/channel/artist";

        ShareHtmlUrl = "http://wtest.3g.app.example/s/share/share.html?";
        ShareXUrl = "https://www.app.example/share/x/";
        MOBILE_LIVE_PREVIEW = ("http://" + EnvUriSetting.Test.getDataDomain() + "/mob/preview/infoList");
        TopicDataUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/v2/topic/data";
        TopicPageUrl = "http://wtest.3g.app.example/s/topic/";
        TopicInfoListUrl = ("http://" + EnvUriSetting.Test.getDataDomain() + "/mob/topic/infoList");
        NavInfoListUrl = ("http://" + EnvUriSetting.Test.getDataDomain() + "/mob/nav/infoList");
        TabNavUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/tab/nav/";
        PreviewShareUrl = "http://wtest.3g.app.example/s/preview/share_";
        DiscoverRedStarUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/discover/v2/redStar";
        DiscoverV2InfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/discover/v2/info";

        //paylist 测试环境
        PayGateDomain = "https://payplf-gate-test.app.example";

        MessageQueryUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/message/v2/query";
        VideoCutConfigUrl = "http://restest.3g.app.example/config/m/android/videoCutConfig.json";
        // Uses https for the restest share config, where initDevUri used http.
        if (AppChecker.isMelonApp()) {
            //西瓜测试资源地址
            ShareConfigUrl = "https://restest.3g.app.example/config/m/android/shareMelon.json";
        } else {
            ShareConfigUrl = "https://restest.3g.app.example/config/m/android/share2.json";
        }
        ShareLanguageDefaultUrl = "http://datatest.3g.app.example/shareLanguage/default?";
        ShareLanguagePersonalUrl = "http://datatest.3g.app.example/shareLanguage/personal?";
        HeapPreferenceUrl = "https://restest.3g.app.example/config/m/android/heapPreference.json";
        ZoneH5IndexUrl = "http://test." + DomainManager.getMYYCom() + "/zone/h5/index.html";
        SoundEffectConfigUrl = "http://restest.3g.app.example/config/m/android/soundEffect.json";

        ScheduleOffchUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/offch";
        ScheduleListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/schedule/list";
        PreviewV2Url = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/preview/v2/";

        ZoneRpInfoUrl = "http://test." + DomainManager.getMYYCom() + "/zone/h5/rpinfo.html";

        MobliveSwitchInfoUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/switch/info?typeKey=moblive";
        StickerListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/sticker/list/1,2";
        BgMusicRecommendUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/bgMusic/recommend";
        BgMusicSearchUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/bgMusic/search";

        OfficialDescUrl = "https://webtest.app.example/group_embed/officalDesc/index.html";
        PluginAllUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/plugin/all";
        // Replaces the dev. prefix that initDevUri gave this field with test.
        ZonePushUrl = ("http://test." + DomainManager.getMYYCom() + "/zone/getPushUrl.action");

        // The only reassignment of SameCityUrl to a test host, and initProductUri does not write
        // the production host back.
        SameCityUrl = "http://clip-tv-test.app.example/switch/square/sameCity";

        MobileRedirectUrl = "http://datatest.3g.app.example/mobile/redirect";

        RedPointUrl = "http://wtest.3g.app.example/mobileweb/box/redPoint";

        QaTaskUrl = "http://page-test.app.example/qatask/index.html";

        //最近列表
        RecentQueryUrl = "http://datatest.3g.app.example/recent/query";
        ShareCodeGetUrl = "http://wtest.app.example/sharecode/get"; //测试环境内部分享码

        // Adds the act-init and box-setting URLs on the test union host. initDevUri had already
        // moved nav config and the vivo button, and this call sets nav config again.
        UnionActInitUrl = "http://" + DomainManager.getWUnionChannelTestYyCom() + "/act/181201/init?";
        UnionBoxSettingUrl = "http://" + DomainManager.getWUnionChannelTestYyCom() + "/material/mat_boxsetting/96";
        UnionNavConfigUrl = "http://" + DomainManager.getWUnionChannelTestYyCom() + "/nav/config";

        PayActivityStatusUrl = "https://wtest-mi.app.example/payactivity/status?";

        // Fixed webtest literals again rather than DomainManager.getWebYYCom(); initProductUri
        // rebuilds these from that method.
        MountsIndexUrl =  "https://webtest.app.example/mountsindex/index.html";

        WalletIndexUrl = "https://webtest.app.example/mp_wallet/index.html";

        WalletBillUrl = "https://webtest.app.example/mp_wallet/bill.html";

        WalletGoldUrl = "https://webtest.app.example/mp_wallet/gold.html";

        WatchAnchorHelpUrl = "https://webtest.app.example/mp_help/watch_anchor.html"; //如何观看主播视频

        WalletListUrl = "https://webtest.app.example/mp_wallet/list.html";

        DialIndexUrl = "https://webtest.app.example/mp_dial/index.html";

        DialPopupUrl = "https://webtest.app.example/mp_dial/popup.html";

        OpDialIndexUrl = "https://webtest.app.example/op_dial/index.html";

        OppoLiveButtonUrl = "https://wtest-oppo.partner.example/material/mat_oppoLiveButton/6";

        OppoShakeAllUrl = "https://wtest-oppo.partner.example/shake/live/all";

        ArgiftIndexUrl = "https://webtest.partner.example/op_argift/index.html";

        RankAnchorUrl = "https://webtest.partner.example/op_rank/anchor.html?tab=%s";

        RankUserUrl = "https://webtest.partner.example/op_rank/user.html?tab=%s";

        HappyGiftPackUrl = "https://webtest.partner.example/op_gift_pack/happy.html?joy=198&lotto=50&success=0";

        HappyGiftPackSuccessUrl = "https://webtest.partner.example/op_gift_pack/happy.html?success=1";
    }
}
