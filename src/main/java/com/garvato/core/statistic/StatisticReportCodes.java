/*
 * Holds report code strings and a helper that sends an event, with a sub-feature id and an extra
 * parameter, through the core statistic API.
 */
package com.garvato.core.statistic;

import com.teldafen.mobile.spdt.annotation.Flavor193Alt;
import com.garvato.core.CoreManagerBase;

public class StatisticReportCodes {
    public static String codeA = "10103";
    public static String codeB = "0005";
    /**
     * Copies the value of codeA when the class initializes, so a later assignment to codeA does
     * not change codeC; the same holds for codeE.
     */
    public static String codeC = codeA;
    public static String codeD = "0006";
    public static String codeE = codeC;
    public static String codeF = "0007";
    public static String codeG = "0008";
    public static String codeH = "10104";
    public static String codeI = "0003";
    public static String codeJ = "0004";
    public static String codeK = "10104";
    public static String codeL = "0001";
    public static String codeM = "0002";
    public static String codeN = "0005";
    public static String codeO = "0006";
    public static String codeP = "0007";
    public static String codeQ = "0008";

    /**
     * 发送事件
     *
     * @param workAdr 子功能标识
     * @param ext     附加参数
     */
    public static void reportEvent(String workAdr, String ext) {
        HiidoStatisticApi hiidoStatisticApi = CoreManagerBase.getCore(HiidoStatisticApi.class);
        // If the API is not registered, the event is dropped silently.
        if (null != hiidoStatisticApi) {
            hiidoStatisticApi.sendEvent(Flavor193Alt.class, workAdr, ext);
        }
    }
}
