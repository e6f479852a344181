/*
 * Holds a process-wide long set through setBuuid and returns it as a decimal string; before any
 * set, getBuuid returns 0.
 */
package com.heytap.browser.tools.util;

public class BuuidUtils {

    private static volatile long buuid;

    private BuuidUtils() {

    }

    public static String getBuuid() {
        return String.valueOf(buuid);
    }

    /**
     * 设置启动UUID
     *
     * @param buuid 启动UUID
     */
    public static void setBuuid(final long buuid) {
        synchronized (BuuidUtils.class) {
            BuuidUtils.buuid = buuid;
        }
    }

}
