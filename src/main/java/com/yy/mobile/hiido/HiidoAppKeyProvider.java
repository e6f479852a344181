/*
 * Holds the Hiido statistics app key, exposed through a getter, and a public test server address.
 */
package com.yy.mobile.hiido;

/**
 * Hiido数据统计服务，用于存储Hiido数据接口ID信息
 */

public class HiidoAppKeyProvider {
    public static String testServerUrl = "http://datatest.hiido.com/c.gif";

    private static String appKey = "YOUR_HIIDO_APP_KEY";

    public static String getHiidoAppKey() {
        return appKey;
    }
}
