/*
 * Supplies the identifiers used for third-party login and sharing: platform names, numeric source
 * codes, a kickoff flag key and per-platform signing app keys. The three getters choose between
 * two key sets on each call by asking AppChecker whether this is the Melon app, so the key is
 * picked at call time, not fixed when the class loads.
 */
package com.garvato.core.auth;

import com.yy.mobile.model.constant.AppChecker;

public class AuthSignKeys {
    public static final String SOURCE_QQ = "newqq"; // 腾讯QQ登陆的source
    public static final String SINA_PLATFORM_NAME = "sina";
    public static final String WEIBO_PLATFORM_NAME = "weibo";
    public static final String SINA_LOGIN_SOURCE = "5184"; // 新浪微博登陆的source
    public static final String SINA_SHARE_SOURCE = "5190"; // 新浪微博分享的source
    /**
     * Each platform has a private Melon key and a default key, and code outside this class can
     * reach them only through the matching getter below.
     */
    private static final String SINA_SIGN_APPKEY_MELON = "SINA_APP_KEY_MELON_PLACEHOLDER";
    private static final String SINA_SIGN_APPKEY_DEFAULT = "SINA_APP_KEY_PLACEHOLDER";
    public static final String WEIBO_SHARE_NAME = "weibo";
    public static final String QQ_SHARE_SOURCE = "5677";
    private static final String QQ_SIGN_APPKEY_MELON = "QQ_APP_ID_MELON_PLACEHOLDER";
    private static final String QQ_SIGN_APPKEY_DEFAULT = "QQ_APP_ID_PLACEHOLDER";
    public static final String WECHAT_PLATFORM_NAME = "wechatU";
    public static final String QQ_PLATFORM_NAME = "qq";
    private static final String WECHAT_SIGN_APPKEY_MELON = "WECHAT_APP_ID_MELON_PLACEHOLDER";
    private static final String WECHAT_SIGN_APPKEY_DEFAULT = "WECHAT_APP_ID_PLACEHOLDER";
    public static final String PANDORA_PLATFORM_NAME = "pandora";
    public static final String XIAOMI_PLATFORM_NAME = "xiaomi";
    public static final String XIAOMI_SHARE_SOURCE = "5795";
    public static final String KICKOFF_FLAG_KEY = "has_been_kickoff";

    /**
     * Returns the Melon key when AppChecker.isMelonApp() is true and the default key otherwise;
     * the QQ and WeChat getters follow the same rule.
     */
    public static String getSINA_SIGN_APPKEY() {
        if (AppChecker.isMelonApp()) {
            return SINA_SIGN_APPKEY_MELON;
        }
        return SINA_SIGN_APPKEY_DEFAULT;
    }

    public static String getQQ_SIGN_APPKEY() {
        if (AppChecker.isMelonApp()) {
            return QQ_SIGN_APPKEY_MELON;
        }
        return QQ_SIGN_APPKEY_DEFAULT;
    }

    public static String getWECHAT_SIGN_APPKEY() {
        if (AppChecker.isMelonApp()) {
            return WECHAT_SIGN_APPKEY_MELON;
        }
        return WECHAT_SIGN_APPKEY_DEFAULT;
    }
}
