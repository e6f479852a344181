/*
 * Exposes the push app key and secret, read from com.heytap.PushConfig when this class
 * initializes.
 */
package com.heytap.yoli.push;

public class PushConfig {
    public static String appKey = com.heytap.PushConfig.getPushAppkey();
    public static String appSecret = com.heytap.PushConfig.getPushAppSecret();
}
