/*
 * Holds the string codes used when reporting upgrade stats: a default category, then nested groups
 * of event codes and attribute keys for querying, downloading, patching, installing and dialogs.
 * All fields are public static and not final, so any code can reassign them at runtime.
 * StatTracker reads CATEGORY on each call, so a change applies to later events.
 */
package com.heytap.upgrade.stat;

/**
 * des: 统计平台使用的常量
 */
public class StatConstants {

    //默认
    public static String CATEGORY = "2052";

    /**
     * Query codes run from 201 to 203, with three attribute keys alongside them.
     */
    public static class QueryEvents {
        public static String QUERY_START = "201";
        public static String QUERY_FAILED = "202";
        public static String QUERY_SUCCESS = "203";
        public static String KEY_NEED_UPGRADE = "need_ug";
        public static String KEY_TYPE = "ug_type";

        public static String KEY_REMARK = "remark";
    }

    /**
     * Download codes run from 210 to 214, one per state, with keys for size, status and a remark.
     */
    public static class DownloadEvents {
        public static String DOWNLOAD_STARTED = "210";
        public static String DOWNLOAD_PAUSED = "211";
        public static String DOWNLOAD_FAILED = "212";
        public static String DOWNLOAD_CANCELED = "213";
        public static String DOWNLOAD_SUCCESSED = "214";
        public static String KEY_DOWNLOAD_SIZE = "dl_size";
        public static String KEY_STATUS = "status";
        public static String KEY_REMARK = "remark";
    }

    /**
     * Patch codes are not in step order: started is 222, after success and fail.
     */
    public static class PatchEvents {
        public static String PATCH_SCCESS = "220";
        public static String PATCH_FAIL = "221";
        public static String PATCH_STARTED = "222";
        public static String KEY_REMARK = "remark";
    }

    /**
     * Install codes 230 to 233 cover automatic installs and the start of a manual one.
     */
    public static class AutoInstallEvents {
        public static String AUTO_INSTALL_STARTED = "230";
        public static String AUTO_INSTALL_FAILED = "231";
        public static String AUTO_INSTALL_SUCCESS = "232";
        public static String MANULE_INSTALL_STARTED = "233";

        public static String KEY_REMARK = "remark";
    }

    /**
     * Dialog codes run from 300 to 313, one per display, click or cancel. Unlike the other groups,
     * this one has no remark key.
     */
    public static class DialogEvents {
        //对话框展现状态
        public static String QUERYING_DIALOG_DISPLAYED = "300";
        public static String QUERY_DIALOG_CANCELED = "301";
        public static String RETRY_QUERY_DIALOG_DISPLAYED = "302";
        public static String RETRY_QUERY_BTN_CLICKED = "303";
        public static String RETRY_QUERY_DIALOG_CANCELED = "304";
        public static String CONFIRM_DIALOG_DISPLAYED = "305";
        public static String CONFIRM_DOWNLOAD_BTN_CLICKED = "306";
        public static String CANCEL_DOWNLOAD_BTN_CLICKED = "307";
        public static String CANCEL_DOWNLOAD_DIALOG = "308";
        public static String DOWNLOAD_PROGRESS_DISPLAYED = "309";
        public static String DOWNLOAD_PROGRESS_CANCEL_BTN_CLICKED = "310";
        public static String DOWNLOAD_ERROR_DIALOG_DISPLAYED = "311";
        public static String DOWNLOAD_ERROR_RETRY_BTN_CLICKED = "312";
        public static String DOWNLOAD_ERROR_CANCEL_BTN_CLICKED = "313";

    }

}
