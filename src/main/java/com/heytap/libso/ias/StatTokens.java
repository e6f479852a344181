/*
 * Runs the native lookup once, at class initialization, for two indexes. Each result is
 * Base64-decoded and cached, and the getters just return those cached strings.
 */
package com.heytap.libso.ias;

import com.heytap.statistics.util.Base64Util;

/**
 * 获取statistics token
 */
public class StatTokens {


    private static String cnToken;
    private static String cfToken;

    static {
        StatisticsLibSo so = new StatisticsLibSo();
        cnToken = Base64Util.base64Decode(so.execute(StatisticsLibSo.CN_TOKEN_INDEX));
        cfToken = Base64Util.base64Decode(so.execute(StatisticsLibSo.CF_TOKEN_INDEX));
    }

    public static String getStatCnToken() {
        return cnToken;
    }

    public static String getStatCfToken() {
        return cfToken;
    }

}
