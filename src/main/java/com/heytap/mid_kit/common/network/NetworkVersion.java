/*
 * Holds string version codes as private constants and two static getters: getVersion returns the
 * value held in code40Alt, and the deprecated getBuglyVersion returns a fixed "1" that does not
 * depend on any constant.
 */
package com.heytap.mid_kit.common.network;

public class NetworkVersion {


    /**
     * Each code constant holds its own number as a decimal string, for example code21 is "21";
     * code40 and code40Alt both hold "40".
     */
    private static final String code8 = "8";

    private static final String code9 = "9";
    private static final String code10 = "10";
    private static final String code11 = "11";
    private static final String code12 = "12";
    private static final String code13 = "13";

    private static final String code20 = "20";

    private static final String code21 = "21";

    private static final String code22 = "22";

    private static final String code23 = "23";

    private static final String code24 = "24";

    private static final String code25 = "25";

    private static final String code30 = "30";

    private static final String code31 = "31";

    private static final String code32 = "32";

    private static final String code33 = "33";

    private static final String code34 = "34";

    private static final String code35 = "35";

    private static final String code36 = "36";

    private static final String code37 = "37";

    private static final String code38 = "38";

    private static final String code39 = "39";

    private static final String code40 = "40";

    private static final String code40Alt = "40";

    /**
     * 获取埋点版本号
     */
    public static String getVersion() {
        // Returns a compile-time constant, so every call yields "40", with no state or input
        // involved.
        return code40Alt;
    }

    /**
     * Gets bugly version.
     *
     * @return the bugly version
     */
    @Deprecated
    public static String getBuglyVersion() {
        // A literal rather than one of the code constants, so editing those constants leaves this
        // result at "1".
        return "1";
    }


}
