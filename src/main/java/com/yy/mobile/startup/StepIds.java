/*
 * Gives each startup step its own integer ID. Each constant takes the counter's current value and
 * then increments it, and static initializers run in source order.
 */
package com.yy.mobile.startup;

/**
 * The fields are not compile-time constants, so they cannot be switch case labels and are read at
 * run time instead of being inlined.
 */
public class StepIds {
    /**
     * Defaults to zero and holds 20 once every field below is set.
     */
    private static int idCounter;

    /**
     * Gets 0, the next field gets 1, and so on up to 19 for the last; inserting or reordering a
     * line renumbers every later step.
     */
    public static final int STEP_PUBLESS_INIT = idCounter++;
    public static final int STEP_APP_ID = idCounter++;
    public static final int STEP_HOST_STORE_INIT = idCounter++;
    public static final int STEP_RESERVED_AFTER_HOST_STORE = idCounter++;

    /**
     * Numbering continues at 4 after the blank line.
     */
    public static final int STEP_IMAGE_REQUEST_INIT = idCounter++;
    public static final int STEP_RESERVED_AFTER_IMAGE_REQUEST = idCounter++;
    public static final int STEP_YLINK_INIT = idCounter++;
    public static final int STEP_CORE_MANAGER_INIT = idCounter++;
    public static final int STEP_NAV_REST_INIT = idCounter++;
    public static final int STEP_PLUGIN_MANAGER_INIT = idCounter++;
    public static final int STEP_GLOBAL_ACTIVITY_MANAGER_INIT = idCounter++;
    public static final int STEP_DB_MANAGER_INIT = idCounter++;
    public static final int STEP_CORE_MANAGER_DELAY_INIT = idCounter++;
    public static final int STEP_FOREBACKGROUND_CORE_INIT = idCounter++;
    public static final int STEP_STATISTIC_SERVICE_INIT = idCounter++;
    public static final int STEP_ADPOS_MONITOR = idCounter++;
    public static final int STEP_REQUEST_BASE_DATA = idCounter++;
    public static final int STEP_REPORT_UNCATCH_CRASH = idCounter++;
    public static final int STEP_WEB_REDIRECT_CONFIG = idCounter++;
    public static final int STEP_ABTEST_UPDATE_CONFIG = idCounter++;

}
