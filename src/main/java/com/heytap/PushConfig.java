/*
 * Holds fixed push and WeChat credential strings, and the push key and secret getters choose
 * between a test value and a normal value using one static flag.
 */
package com.heytap;

public class PushConfig {

    // Selects the test-environment credentials when true
    private static final boolean useTestEnv;

    static {
        // This is always false, so both getters return the normal value and never the test one.
        useTestEnv = false;
    }

    public static String getPushAppkey() {
        return useTestEnv ? "YOUR_TEST_PUSH_APP_KEY" : "YOUR_PUSH_APP_KEY";
    }

    public static String getPushAppSecret() {
        return useTestEnv ? "YOUR_TEST_PUSH_APP_SECRET" : "YOUR_PUSH_APP_SECRET";
    }

    public static final String pushTokenPrimary = "YOUR_PRIMARY_PUSH_TOKEN";
    public static final String pushIdPrimary = "YOUR_PRIMARY_PUSH_ID";

    public static final String pushTokenSecondary = "YOUR_SECONDARY_PUSH_TOKEN";
    public static final String pushIdSecondary = "YOUR_SECONDARY_PUSH_ID";

    /**
     * WeChat app id
     */
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

    /**
     * Returns true unconditionally.
     */
    public static boolean getNeedUpgrade() {
        return true;
    }
}
