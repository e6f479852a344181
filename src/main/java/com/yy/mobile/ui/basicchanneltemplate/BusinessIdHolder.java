/*
 * Keeps one process-wide business id in a static field; it stays null until the setter is first
 * called.
 */
package com.yy.mobile.ui.basicchanneltemplate;

public class BusinessIdHolder {
    private static String currentBussinessId;

    public static String getCurrentBussinessId() {
        return currentBussinessId;
    }

    public static void setCurrentBussinessId(String subCid) {
        currentBussinessId = subCid;
    }
}
