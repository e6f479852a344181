/*
 * Holds fixed account, channel and app credentials, and chooses between the production and test
 * copies of the M and S secrets by a single compile-time flag.
 */
package com.heytap;

public class AppCredentials {
    public static final String appKey = "YOUR_WECHAT_APP_ID";

    public static final String accountId = "YOUR_ACCOUNT_ID";
    public static final String accountKey = "YOUR_ACCOUNT_KEY";
    public static final String channelId = "YOUR_CHANNEL_ID";
    public static final String channelKey = "YOUR_CHANNEL_KEY";
    // M 秘钥
    private static String appSecretM = "YOUR_APP_SECRET_M";
    private static String appSecretTestM = "YOUR_TEST_APP_SECRET_M";

    // S 秘钥
    private static String appSecretS = "YOUR_APP_SECRET_S";
    private static String appSecretTestS = "YOUR_TEST_APP_SECRET_S";

    // 为 true 时使用测试秘钥
    private static final boolean testMode = false;

    /**
     * Always returns true; nothing is checked.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * With testMode false, as set here, this and getSecretM return the production secrets;
     * changing the flag switches both getters together.
     */
    public static String getSecretS() {
        return testMode ? appSecretTestS : appSecretS;
    }

    public static String getSecretM() {
        return testMode ? appSecretTestM : appSecretM;
    }
}
