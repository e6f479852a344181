/*
 * Holds the backend interface version strings as constants. getVersion returns "30" through a
 * private helper, and the deprecated getLegacyVersion groups version values into "10", "13" or
 * "1".
 */
package com.heytap.mid_kit.common.network;

/**
 * 区分后台接口版本
 */
public class ApiVersion {

    private static final String VERSION_8 = "8";
    private static final String VERSION_9 = "9";
    private static final String VERSION_10 = "10";
    private static final String VERSION_11 = "11";
    private static final String VERSION_12 = "12";
    private static final String VERSION_13 = "13";
    private static final String VERSION_20 = "20";
    private static final String VERSION_21 = "21";
    private static final String VERSION_22 = "22";
    private static final String VERSION_23 = "23";
    private static final String VERSION_24 = "24";
    private static final String VERSION_25 = "25";
    private static final String VERSION_30 = "30";
    /**
     * Same value as VERSION_30. It stays out of the switch below because string case labels must
     * be distinct, and adding it beside VERSION_30 would not compile.
     */
    private static final String VERSION_30_ALIAS = "30";

    /**
     * 旧版本号统一看作旧版本，返回 "1"
     */
    @Deprecated
    public static String getLegacyVersion() {
        // The switch key is the literal "25", and string cases match with equals, so it lands in
        // the last group and the method returns "1".
        switch ("25") {
            case VERSION_10:
            case VERSION_30:
                return "10";
            case VERSION_12:
            case VERSION_13:
                return "13";
            case VERSION_8:
            case VERSION_9:
            case VERSION_11:
            case VERSION_23:
            case VERSION_24:
            case VERSION_25:
            default:
                return "1";
        }
    }

    public static String getVersion() {
        return getVersion30();
    }

    private static String getVersion30() {
        return VERSION_30_ALIAS;
    }
}
