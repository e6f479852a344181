/*
 * Groups the string constants used by statistics: parameter key names, event ids, position ids and
 * module names. Fields declared in the nested interfaces are implicitly public static final, so
 * callers read them directly, for example StatConstants.ParamKeys.KEY_MODULE.
 */
package com.heytap.live.statistic_api.stat;

public class StatConstants {

    /**
     * Names of the keys that StatEvent.fire writes into the outgoing parameter map, alongside keys
     * supplied by callers.
     */
    public interface ParamKeys {
        String KEY_MODULE = "module";
        String KEY_MODULE_ID = "moduleID";
        String KEY_PAGE_ID = "pageID";
        String KEY_UID = "userID";
        /**
         * Deprecated, and fire does not write this key.
         */
        @Deprecated
        String KEY_MODULE_NAME = "moduleName";
        /**
         * UNKNOWN is an int sentinel among the String key names, so it cannot be used as a map key
         * itself.
         */
        int UNKNOWN = -1;
        String KEY_APP_SESSION = "app_session";
        String KEY_LAUNCH_TYPE = "launchType";
        String KEY_OPT_OBJ = "opt_obj";
        String KEY_ENTER_ID = "enter_id";
        String KEY_ABT_COOKIES = "abtCookies";
        String KEY_ROM_VERSION = "rom_version";
        String KEY_MODULE_POS = "modulePos";
        String KEY_POSITION = "position";
        String KEY_SLOT = "slot";
        String KEY_ORIGIN = "origin";
        String KEY_VISIT_FROM = "visitFrom";
        String KEY_PUSH_ID = "pushID";
        String KEY_PCBA_ID = "pcbaId";
        String KEY_CATEGORY_ID = "category_id";
        String KEY_BUUID = "buuid";
    }

    /**
     * Event ids are held as text even when they look numeric, so compare them with equals rather
     * than by number.
     */
    public interface EventIds {
        String PROTOCOL = "8004";
        String ID_1000 = "1000";
        String ID_8003 = "8003";
        String ID_8005 = "8005";
        String ID_8006 = "8006";
        String SHORT_VIDEO = "shortvideo";
        String EMPTY = "";
        String ID_2003 = "2003";
        String ID_6001 = "6001";
        String ID_6002 = "6002";
        String ID_6003 = "6003";
        String ID_7001 = "7001";
        String ID_7002 = "7002";
        String ID_9001 = "9001";
        /**
         * Holds the same text as ID_8001, so either constant matches the same id.
         */
        String ID_8001_ALT = "8001";
        String ID_8001 = "8001";
        String ID_8002 = "8002";
        String ID_2001 = "2001";
        String ID_2002 = "2002";
        String ID_3001 = "3001";
        String ID_4001 = "4001";
        String ID_4002 = "4002";
        String ID_4003 = "4003";
        String ID_4004 = "4004";
        String ID_4005 = "4005";
        String ID_4006 = "4006";
        String ID_4007 = "4007";
        String ID_4008 = "4008";
        String ID_4009 = "4009";
        String ID_4010 = "4010";
        String ID_5001 = "5001";
        String ID_5002 = "5002";
        String ID_5003 = "5003";
    }

    /**
     * Several position ids share text with event ids, for example "6001", so a value alone does
     * not show which group it came from.
     */
    public interface PositionIds {
        String ID_6001 = "6001";
        String ID_5001 = "5001";
        String ID_5002 = "5002";
        String ID_5003 = "5003";
        String ID_4001 = "4001";
        String ID_4002 = "4002";
        String ID_4003 = "4003";
        String ID_4004 = "4004";
        String ID_3002 = "3002";
        String ID_3001 = "3001";
        String ID_2001 = "2001";
        String ID_1002 = "1002";
        String ID_1001 = "1001";
    }

    /**
     * Module names are case-sensitive strings with mixed casing ("H5", "shortVideo", "Album"), so
     * callers must use them exactly as written.
     */
    public interface ModuleNames {
        String CENTER_BANNER = "centerbanner";
        String GUIDE_POSITION = "guidePosition";
        /**
         * The toast variants are the base name with "toast" appended, as with
         * LEFT_HOT_POINT_TOAST.
         */
        String GUIDE_POSITION_TOAST = "guidePositiontoast";
        String LEFT_HOT_POINT = "lefthotpoint";
        String LEFT_HOT_POINT_TOAST = "lefthotpointtoast";
        String H5 = "H5";
        String AD = "AD";
        String SUBJECT = "Subject";
        String SHORT_VIDEO = "shortVideo";
        String SMALL_VIDEO = "smallVideo";
        String ALBUM = "Album";
        String CAROUSEL = "Carousel";
    }
}
