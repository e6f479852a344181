/*
 * Storage category, shared downgrade file name and crash-count limit for the downgrade code.
 */
package com.heytap.updowngrade.crash;

public class CrashConstants {
    public static final String CATEGORY_CRASH = "crash";
    public static final String DOWNGRADE_FILE_NAME = "plugin_downgrade_file";
    public static final int MAX_CRASH_COUNT = 3;
}
