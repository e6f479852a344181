/*
 * StepId gives each startup step an integer key for StartupManager's SparseArray, numbered in
 * declaration order by a shared counter.
 */
package com.yy.mobile.startup;

public class StepId {

    /**
     * idCounter is declared first, so it starts at zero before any constant reads it: ID_PUBLESS
     * is 0, ID_APP_ID 1, ID_HOST_STORE 2, ID_IMAGE_INIT 4, on up to ID_AB_TEST at 19. The values
     * are set when the class initialises, not compile-time constants, so inserting a constant
     * renumbers every later one.
     */
    private static int idCounter = 0;

    //统一配置中心初始化
    public static final int ID_PUBLESS = idCounter++;

    //AppId注册
    public static final int ID_APP_ID = idCounter++;

    //host store init
    public static final int ID_HOST_STORE = idCounter++;

    public static final int ID_UNUSED_AFTER_HOST_STORE = idCounter++;

    public static final int ID_IMAGE_INIT = idCounter++;

    public static final int ID_UNUSED_AFTER_IMAGE_INIT = idCounter++;

    public static final int ID_YLINK = idCounter++;

    public static final int ID_CORE_MANAGER = idCounter++;

    public static final int ID_NAV_REST = idCounter++;

    public static final int ID_PLUGIN_INIT = idCounter++;

    public static final int ID_GLOBAL_ACTIVITY = idCounter++;

    public static final int ID_DB_INIT = idCounter++;

    public static final int ID_CORE_DELAY_INIT = idCounter++;

    public static final int ID_FOREBACKGROUND = idCounter++;

    public static final int ID_STATISTIC = idCounter++;

    public static final int ID_UNUSED_AFTER_STATISTIC = idCounter++;

    public static final int ID_BASE_DATA = idCounter++;

    // eg: ReportUncatchCrash
    public static final int ID_REPORT_CRASH = idCounter++;

    // WebRedirectConfigQuery
    public static final int ID_WEB_REDIRECT = idCounter++;

    //ABTest
    public static final int ID_AB_TEST = idCounter++;

}
