/*
 * Holds the endpoint and page addresses the live module reads, as mutable static fields, plus one
 * integer appId. The fields start from their initializers when the class loads. applyEnvironment
 * then picks one of three apply methods, and each of them overwrites the same seventeen fields
 * (sixteen URLs and appId) with that environment's values. Fields outside that set, such as
 * shareUrl or the noble pages, keep their initial values whatever environment is applied. Code
 * that reads a field before applyEnvironment runs sees the initializer value, so that call has to
 * come first.
 */
package com.garvato.core.mobilelive;

import com.garvato.core.EnvUriSetting;

public class LiveUrls {

    /**
     * None of the apply methods touch these three fields. The same goes for the noble gift,
     * description, chat-pop, user and duke addresses, treeHoleRuleUrl and wallForMedalUrl, so all
     * of these stay fixed across environments.
     */
    public static String shareUrl = "http://www.stream.example/share/";
    public static String hoursListUrl = "http://web.stream.example/group_act/hoursList/#/roomCurList";
    public static String paoSaoInfoUrl = "http://web.stream.example/paosao/#/info/";

    /**
     * The data domain here is read from EnvUriSetting.Product once, during class initialization.
     * After that, a different environment reaches this field only through the apply methods.
     */
    public static String bgMusicRightsUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bgMusic/rights";
    public static String mobGameLiveJsonUrl = "http://res1.3g.streamstatic.example/config/m/android/mobGameLive.json";
    public static String gameListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/game/list?os=android";
    public static String expressionCommonUrl = "https://ovo.stream.example/expression/common";
    public static String expressionCommonChannelUrl = "https://ovo.stream.example/expression/common?channel=7aa3ab3319";
    public static String nobleGiftUrl = "https://web.stream.example/noble/nobleGift.html";
    /**
     * Copies the reference that nobleGiftUrl holds at load time, so assigning a new string to
     * nobleGiftUrl later does not change this field.
     */
    public static String nobleGiftDefaultUrl = nobleGiftUrl;
    public static String nobleDescriptionUrl = "https://web.stream.example/noble/description.html";
    public static String nobleChatPopUrl = "https://web.stream.example/noble/nobleChatPop.html";

    public static String offlineRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/offline/recommend";
    public static String replayBacktrackUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/replay/backtrack";
    public static String isChickenUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/gametype/isChicken/";
    public static String isGameBattleUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/gametype/isGameBattle";
    public static String quizIndexUrl = "http://web.stream.example/quiz/index.html";
    /**
     * Ends with an empty aid value, so appending an id gives the full address: with 42 the result
     * ends in rank.html?aid=42.
     */
    public static String quizRankUrl = "http://web.stream.example/quiz/rank.html?aid=";
    public static String treeHoleRuleUrl = "https://web.stream.example/tree_hole/#/rule";
    /**
     * The initial value equals the one applyDevUris and applyTestUris assign, and applyProductUris
     * replaces it with the web host. bloodyListUrl likewise starts with the value the Dev and Test
     * methods set.
     */
    public static String drawLotsRuleUrl = "https://webtest.stream.example/drawlots/rule.html";
    public static String inviteUrl = "https://ysapi.stream.example/api/internal/assistnewer/getInviteUrl.json";
    public static String cherishUrl = "https://web.stream.example/cherish/index.html?piUid=";
    public static String nobleUserUrl = "https://web.stream.example/noble/user.html";
    public static String nobleDukeUrl = "https://web.stream.example/noble/user.html#/duke";
    public static String nobleDukeRankUrl = "https://web.stream.example/noble/user.html?rankAnchor=1#/duke";
    public static String gameTeamUrl = "http://data.3g.stream.example/channel/game/team";
    public static String wallForMedalUrl = "https://web.stream.example/wall-for-medal/index.html";

    /**
     * Starts at 5098, the value applyProductUris sets; the Dev and Test methods set 40092 instead.
     */
    public static int appId = 5098;
    public static String bloodyListUrl = "http://datatest.3g.stream.example/channel/bloody/list";



    /**
     * Compares env by reference against the three known constants, so null or any other value
     * matches none of them and leaves every field as it was. Calling it again with another
     * environment fully replaces the switched values, because each apply method writes the same
     * set of fields.
     */
    public static void applyEnvironment(EnvUriSetting env) {
        if(env == EnvUriSetting.Dev){
            applyDevUris();
        }else if(env == EnvUriSetting.Product){
            applyProductUris();
        }else if (env == EnvUriSetting.Test) {
            applyTestUris();
        }
    }

    /**
     * Sets appId to 40092, the id applyTestUris also uses. It points the quiz, invite, cherish,
     * game team, bloody list and draw-lots addresses at the same hosts as applyTestUris, but keeps
     * the initial resource and expression addresses.
     */
    public static void applyDevUris() {
        bgMusicRightsUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/bgMusic/rights";
        mobGameLiveJsonUrl = "http://res1.3g.streamstatic.example/config/m/android/mobGameLive.json";
        gameListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/game/list?os=android";
        expressionCommonUrl = "https://ovo.stream.example/expression/common";
        expressionCommonChannelUrl = "https://ovo.stream.example/expression/common?channel=7aa3ab3319";
        offlineRecommendUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/channel/offline/recommend";
        replayBacktrackUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/replay/backtrack";
        isChickenUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/gametype/isChicken/";
        isGameBattleUrl = "http://" + EnvUriSetting.Dev.getDataDomain() + "/gametype/isGameBattle";
        quizIndexUrl = "http://webtest.stream.example/quiz/index.html";
        quizRankUrl = "http://webtest.stream.example/quiz/rank.html?aid=";
        inviteUrl = "https://ysapitest.stream.example/api/internal/assistnewer/getInviteUrl.json";
        cherishUrl = "https://webtest.stream.example/cherish/index.html?piUid=";
        gameTeamUrl = "http://datatest.3g.stream.example/channel/game/team";

        appId = 40092;
        bloodyListUrl = "http://datatest.3g.stream.example/channel/bloody/list";
        drawLotsRuleUrl = "https://webtest.stream.example/drawlots/rule.html";
    }

    /**
     * Gives thirteen of the seventeen switched fields their initializer values again. It moves
     * quizIndexUrl and quizRankUrl to https, and moves bloodyListUrl and drawLotsRuleUrl off the
     * values the Dev and Test methods share.
     */
    public static void applyProductUris() {
        bgMusicRightsUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/bgMusic/rights";
        mobGameLiveJsonUrl = "http://res1.3g.streamstatic.example/config/m/android/mobGameLive.json";
        gameListUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/mob/game/list?os=android";
        expressionCommonUrl = "https://ovo.stream.example/expression/common";
        expressionCommonChannelUrl = "https://ovo.stream.example/expression/common?channel=7aa3ab3319";
        offlineRecommendUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/channel/offline/recommend";
        replayBacktrackUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/replay/backtrack";
        isChickenUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/gametype/isChicken/";
        isGameBattleUrl = "http://" + EnvUriSetting.Product.getDataDomain() + "/gametype/isGameBattle";
        quizIndexUrl = "https://web.stream.example/quiz/index.html";
        quizRankUrl = "https://web.stream.example/quiz/rank.html?aid=";
        inviteUrl = "https://ysapi.stream.example/api/internal/assistnewer/getInviteUrl.json";
        cherishUrl = "https://web.stream.example/cherish/index.html?piUid=";
        gameTeamUrl = "http://data.3g.stream.example/channel/game/team";

        appId = 5098;
        bloodyListUrl = "http://data.3g.stream.example/channel/bloody/list";
        drawLotsRuleUrl = "https://web.stream.example/drawlots/rule.html";
    }

    /**
     * Builds every domain-based address from EnvUriSetting.Test. It also moves mobGameLiveJsonUrl
     * and both expression addresses to their test hosts, where the Dev method leaves them at their
     * initial values.
     */
    public static void applyTestUris() {
        bgMusicRightsUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/bgMusic/rights";
        mobGameLiveJsonUrl = "http://restest.3g.stream.example/config/m/android/mobGameLive.json";
        gameListUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/mob/game/list?os=android";
        expressionCommonUrl = "http://ovotest.stream.example/expression/common";
        // The channel query value here differs from the one the other two methods assign.
        expressionCommonChannelUrl = "http://ovotest.stream.example/expression/common?channel=6033c85c80";
        offlineRecommendUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/channel/offline/recommend";
        replayBacktrackUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/replay/backtrack";
        isChickenUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/gametype/isChicken/";
        isGameBattleUrl = "http://" + EnvUriSetting.Test.getDataDomain() + "/gametype/isGameBattle";
        inviteUrl = "https://ysapitest.stream.example/api/internal/assistnewer/getInviteUrl.json";
        quizIndexUrl = "http://webtest.stream.example/quiz/index.html";
        quizRankUrl = "http://webtest.stream.example/quiz/rank.html?aid=";
        cherishUrl = "https://webtest.stream.example/cherish/index.html?piUid=";
        gameTeamUrl = "http://datatest.3g.stream.example/channel/game/team";

        appId = 40092;
        bloodyListUrl = "http://datatest.3g.stream.example/channel/bloody/list";
        drawLotsRuleUrl = "https://webtest.stream.example/drawlots/rule.html";
    }


}
