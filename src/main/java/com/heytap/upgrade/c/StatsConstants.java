/*
 * Holds the string codes used when reporting statistics. There is one shared category and nested
 * groups of event codes and parameter keys for the upgrade, download, check and patch flows, plus
 * extra codes. The fields are public static and not final, and their values are read when a report
 * is made, so reassigning one changes every later report that uses it.
 */
package com.heytap.upgrade.c;

/**
 * Statistical constants & some event codes, provide template for users.
 */
public class StatsConstants {
    /**
     * Category under which DownloadCallbackWrapper, reportUpgradeEvent and reportUpgradeName file
     * their events.
     */
    public static String CATEGORY = "2052";

    /**
     * event code for upgrade flow
     */
    public static class UpgradeCodes {
        /**
         * Parameter keys and event codes for the upgrade flow.
         */
        public static String KEY_TYPE = "ug_type";
        public static String REMARK_KEY = "remark";
        public static String CODE_201 = "201";
        public static String CODE_202 = "202";
        public static String CODE_203 = "203";
        public static String NEED_UG_KEY = "need_ug";
    }
    /**
     * event code for download flow
     */
    public static class DownloadCodes{
        /**
         * DownloadCallbackWrapper reports start, pause, fail, cancel and success with codes 210 to
         * 214.
         */
        public static String DOWNLOAD_PAUSED = "211";
        public static String DOWNLOAD_START = "210";
        public static String DOWNLOAD_FAIL = "212";
        public static String UPGRADE_CANCEL = "213";
        public static String DOWNLOAD_SUCCESS = "214";
        /**
         * Keys for parameters attached to download events; DownloadCallbackWrapper puts the
         * failure message under the remark key.
         */
        public static String REMARK_KEY = "remark";
        public static String STATUS_KEY = "status";
        public static String DL_SIZE_KEY = "dl_size";
    }

    /**
     * Remark key and codes in the 220 range for the check flow.
     */
    public static class CheckCodes{
        public static String REMARK_KEY = "remark";
        public static String CODE_220 = "220";
        public static String CODE_221 = "221";
        public static String CODE_222 = "222";
    }

    /**
     * Remark key and codes in the 230 range for the patch flow.
     */
    public static class PatchCodes{
        public static String REMARK_KEY = "remark";
        public static String CODE_230 = "230";
        public static String CODE_231 = "231";
        public static String CODE_232 = "232";
        public static String CODE_233 = "233";
    }

    /**
     * extra codes
     */
    public static class ExtendedCodes{
        public static String CODE_300 = "300";
        public static String CODE_301 = "301";
        public static String CODE_302 = "302";
        public static String CODE_303 = "303";
        public static String CODE_304 = "304";
        public static String CODE_305 = "305";       
        public static String CODE_306 = "306";       
        public static String CODE_307 = "307";   
        public static String CODE_308 = "308"; 
        public static String CODE_309 = "309";            
        public static String CODE_310 = "310";         
        public static String CODE_311 = "311";     
        public static String CODE_312 = "312";   
        public static String CODE_313 = "313";    
    }
}
