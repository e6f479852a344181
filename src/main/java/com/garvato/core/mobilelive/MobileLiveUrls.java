/*
 * Holds web and API addresses for mobile-live features, plus one config id, as mutable static
 * fields. At class load each field gets a production-style value, and data-domain addresses are
 * built from EnvUriSetting.Product. init then runs one of three environment methods, and each of
 * them overwrites the same sixteen fields. Thirteen fields are assigned by no init method and keep
 * their initial values in every environment. Readers get whatever was last assigned, so for a
 * non-production environment init must run before any field is read.
 */
package com.garvato.core.mobilelive;

import com.garvato.core.EnvUriSetting;

public class MobileLiveUrls {

    /**
     * Id of the free gift of game templates. No source in the tree names it, so it is 0, which
     * no gift type takes, until a configuration sets it.
     */
    public static int GAME_FREE_GIFT_ID = 0;

    /**
     * Never reassigned by init, so this address is the same in every environment; the same holds
     * for the other page addresses declared up to nobleUserUrl, except drawlotsRuleUrl.
     */
    public static String shareUrl = "http://www.live-app.example/share/";

    public static String hoursListUrl = "http://web.live-app.example/group_act/hoursList/#/roomCurList";

    public static String paosaoInfoUrl = "http://web.live-app.example/paosao/#/info/";

    public static String nobleGiftUrl = "https://web.live-app.example/noble/nobleGift.html";
    public static String nobleDescriptionUrl = "https://web.live-app.example/noble/description.html";
    public static String nobleChatPopUrl = "https://web.live-app.example/noble/nobleChatPop.html";

    //树洞规则详解
    public static String treeHoleRuleUrl = "https://web.live-app.example/tree_hole/#/rule";
    public static String drawlotsRuleUrl = "https://webtest.live-app.example/drawlots/rule.html";
    public static String nobleUserUrl = "https://web.live-app.example/noble/user.html";

    /**
     * Evaluated once at class load. The concatenation expects getDataDomain to return a bare host
     * without a scheme, and init later replaces the value with the chosen environment's domain.
     */
    public static String bgMusicRightsUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bgMusic/rights";
    public static String mobGameLiveConfigUrl = "http://res1.live-static.example/config/m/android/mobGameLive.json";
    public static String gameListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/game/list?os=android";
    public static String expressionCommonUrl = "https://expr.live-app.example/expression/common";
    /**
     * The channel query value is a fixed token; the test setup swaps in a different token, and the
     * dev and product setups keep this one.
     */
    public static String expressionCommonChannelUrl = "https://expr.live-app.example/expression/common?channel=7aa3ab3319";
    public static String nobleGiftPageUrl = "https://web.live-app.example/noble/nobleGift.html";
    public static String offlineRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/offline/recommend";
    public static String replayBacktrackUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/replay/backtrack";

    //是否吃鸡
    public static String isChickenUrl = ("http://" + EnvUriSetting.Product.getDataDomain() + "/gametype/isChicken/");
    public static String isGameBattleUrl =  ("http://" + EnvUriSetting.Product.getDataDomain() + "/gametype/isGameBattle");

    public static String quizIndexUrl = "http://web.live-app.example/quiz/index.html";
    /**
     * Ends in an empty aid= parameter, so the address is complete only once a value is appended;
     * cherishUrl works the same way with piUid=.
     */
    public static String quizRankUrl = "http://web.live-app.example/quiz/rank.html?aid=";
    public static String inviteUrl = "https://api.live-app.example/api/internal/assistnewer/getInviteUrl.json";
    public static String cherishUrl = "https://web.live-app.example/cherish/index.html?piUid=";
    public static String nobleDukeUrl = "https://web.live-app.example/noble/user.html#/duke";
    public static String nobleDukeRankUrl = "https://web.live-app.example/noble/user.html?rankAnchor=1#/duke";

    public static String teamUrl = "http://data.live-app.example/channel/game/team";

    public static String wallMedalUrl ="https://web.live-app.example/wall-for-medal/index.html";
    /**
     * Plain number with no unit; the product setup assigns 5098, and both the dev and test setups
     * assign 40092.
     */
    public static int configId = 5098;

    /**
     * Compares by identity against three constants. Any other value, including null, changes
     * nothing, and calling init again simply overwrites the same sixteen fields with the newly
     * chosen set.
     */
    public static void init(EnvUriSetting env) {
        if (env == EnvUriSetting.Dev) {
            initDevUri();
        } else if (env == EnvUriSetting.Product) {
            initProductUri();
        } else if (env == EnvUriSetting.Test) {
            initTestUri();
        }
    }

    /**
     * Public, so it can also be called directly without init. The quiz, invite, cherish, team and
     * drawlots addresses point at the test hosts, while the data-domain addresses use the Dev
     * domain.
     */
    public static void initDevUri() {
        bgMusicRightsUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/bgMusic/rights";
        mobGameLiveConfigUrl = "http://res1.live-static.example/config/m/android/mobGameLive.json";
        gameListUrl = "http://" + EnvUriSetting.Product.getDataDomain()  + "/mob/game/list?os=android";
        expressionCommonUrl = "https://expr.live-app.example/expression/common";
        expressionCommonChannelUrl = "https://expr.live-app.example/expression/common?channel=7aa3ab3319";
        offlineRecommendUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/channel/offline/recommend";
        replayBacktrackUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/replay/backtrack";
        isChickenUrl = "http://" + EnvUriSetting.Dev.getDataDomain()  + "/gametype/isChicken/";
        isGameBattleUrl = "http://" + EnvUriSetting.Dev.getDataDomain()  + "/gametype/isGameBattle";
        quizIndexUrl = "http://webtest.live-app.example/quiz/index.html";
        quizRankUrl = "http://webtest.live-app.example/quiz/rank.html?aid=";
        inviteUrl = "https://apitest.live-app.example/api/internal/assistnewer/getInviteUrl.json";
        cherishUrl = "https://webtest.live-app.example/cherish/index.html?piUid=";
        teamUrl = "http://datatest.live-app.example/channel/game/team";
        configId = 40092;
        drawlotsRuleUrl = "https://webtest.live-app.example/drawlots/rule.html";
    }

    /**
     * Reassigns the sixteen environment fields with production values. The quiz addresses here use
     * https, so after this runs they differ from their http initializers.
     */
    public static void initProductUri() {
        bgMusicRightsUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bgMusic/rights";

        mobGameLiveConfigUrl = "http://" + "res1.live-static.example/config/m/android/mobGameLive.json";
        gameListUrl = "http://" + EnvUriSetting.Product.getDataDomain()  + "/mob/game/list?os=android";
        expressionCommonUrl = "https://" + "expr.live-app.example/expression/common";
        expressionCommonChannelUrl = "https://" + "expr.live-app.example/expression/common?channel=7aa3ab3319";

        offlineRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/offline/recommend";
        replayBacktrackUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/replay/backtrack";
        isChickenUrl = "http://" + EnvUriSetting.Product.getDataDomain()  + "/gametype/isChicken/";
        isGameBattleUrl = "http://" + EnvUriSetting.Product.getDataDomain()  + "/gametype/isGameBattle";
        quizIndexUrl = "https://" + "web.live-app.example/quiz/index.html";
        quizRankUrl = "https://" + "web.live-app.example/quiz/rank.html?aid=";
        inviteUrl = "https://" + "api.live-app.example/api/internal/assistnewer/getInviteUrl.json";
        cherishUrl = "https://" + "web.live-app.example/cherish/index.html?piUid=";
        teamUrl = "http://data.live-app.example/channel/game/team";
        configId = 5098;
        drawlotsRuleUrl = "https://web.live-app.example/drawlots/rule.html";
    }


    /**
     * Uses the Test data domain and the test hosts throughout, and assigns the same config id as
     * the dev setup.
     */
    public static void initTestUri() {
        bgMusicRightsUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/bgMusic/rights";

        mobGameLiveConfigUrl = "http://restest.live-app.example/config/m/android/mobGameLive.json";
        gameListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/game/list?os=android";
        expressionCommonUrl = "http://exprtest.live-app.example/expression/common";
        expressionCommonChannelUrl = "http://exprtest.live-app.example/expression/common?channel=6033c85c80";

        offlineRecommendUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/channel/offline/recommend";
        replayBacktrackUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/replay/backtrack";
        isChickenUrl = "http://" + EnvUriSetting.Test.getDataDomain()  + "/gametype/isChicken/";
        isGameBattleUrl = "http://" + EnvUriSetting.Test.getDataDomain()  + "/gametype/isGameBattle";
        inviteUrl = "https://apitest.live-app.example/api/internal/assistnewer/getInviteUrl.json";
        quizIndexUrl = "http://webtest.live-app.example/quiz/index.html";
        quizRankUrl = "http://webtest.live-app.example/quiz/rank.html?aid=";
        cherishUrl = "https://webtest.live-app.example/cherish/index.html?piUid=";
        teamUrl = "http://datatest.live-app.example/channel/game/team";
        configId = 40092;
        drawlotsRuleUrl = "https://webtest.live-app.example/drawlots/rule.html";
    }

}
