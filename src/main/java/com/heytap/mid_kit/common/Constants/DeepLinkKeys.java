/*
 * Groups the string keys and fixed URI values used for deep links and push launches, such as the
 * yoli splash and main URIs and the http and https prefixes. Most values repeat same-named
 * AppConstants fields as separate constants, but KEY_TAB_ID is tabId here and tab_id there.
 */
package com.heytap.mid_kit.common.Constants;

public class DeepLinkKeys {

    public static final String sourceKey = "source";
    public static final String fromWebDeepLinkKey = "from_web_deepLink";

    public static final String pushDataKey = "pushData";
    public static final String fromAppPushKey = "from_app_push";
    public static final String fromDeepLinkKey = "from_deep_link";
    public static final String fromPushKey = "fromPush";
    public static final String backUrlKey = "back_url";

    public static final String videoUrlKey = "videoUrl";
    public static final String splashDeepLink = "yoli://splash";
    public static final String mainDeepLink = "yoli://main";

    /**
     * Both prefixes include the scheme separator, so a startsWith test on a raw link checks the
     * whole scheme.
     */
    public static final String httpPrefix = "http://";
    public static final String httpsPrefix = "https://";
    public static final String fromMcsBridgeKey = "from_mcs_bridge";
    public static final String oldPushKey = "oldpush";

    public static final String idKey = "id";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_TAB_ID = "tabId";
    public static final String KEY_DATA_URI = "uri_data";

}
