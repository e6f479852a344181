/*
 * Groups the string keys and values used to build statistics events into four nested interfaces:
 * position tags, source IDs, event values and parameter keys. Interface fields are implicitly
 * public static final. Constant strings like these are inlined into the code that uses them, so
 * changing one here takes effect in that code only after it is recompiled.
 */
package com.heytap.yoli.statistic_api.stat;

public class StatConstants {
  
  /**
   * Tags mix casing styles, such as "Album", "shortVideo" and "centerbanner". String comparisons
   * are case-sensitive, so each tag must be used exactly as written.
   */
  public interface PositionTags {
    String ALBUM = "Album";
    String SUBJECT = "Subject";
    String SHORT_VIDEO = "shortVideo";
    String SMALL_VIDEO = "smallVideo";
    String H5 = "H5";
    String AD = "AD";
    String CAROUSEL = "Carousel";
    String CENTER_BANNER = "centerbanner";
    String GUIDE_POSITION = "guidePosition";
    String GUIDE_POSITION_TOAST = "guidePositiontoast";
    String LEFT_HOT_POINT = "lefthotpoint";
    String LEFT_HOT_POINT_TOAST = "lefthotpointtoast";
  }
  
  /**
   * Several of these strings also appear in EventValues, for example "1001" and "2001", so a bare
   * value does not show which group it came from.
   */
  public interface SourceIds {
    String SOURCE_1002 = "1002";
    String SOURCE_1001 = "1001";
    String SOURCE_2001 = "2001";
    String SOURCE_3001 = "3001";
    String SOURCE_3002 = "3002";
    String SOURCE_4001 = "4001";
    String SOURCE_4002 = "4002";
    String SOURCE_4003 = "4003";
    String SOURCE_5001 = "5001";
    String SOURCE_5002 = "5002";
    String SOURCE_5003 = "5003";
    String SOURCE_4004 = "4004";
    String SOURCE_6001 = "6001";
  }
  
  public interface EventValues {
    
    String PROTOCOL = "8004";
    
    String VIDEO = "video";
    
    String SHORT_VIDEO_EVENT = "shortvideo";

    String EVENT_2001 = "2001";
    
    /**
     * Holds the same string as EVENT_8001, so the two constants are equal in any equals check.
     */
    String H5_8001 = "8001";
    
    String EVENT_4009 = "4009";
    String EVENT_4010 = "4010";
    String EVENT_5001 = "5001";
    String EVENT_5002 = "5002";
    String EVENT_6001 = "6001";
    String EVENT_6002 = "6002";
    String EVENT_6003 = "6003";
    String EVENT_7001 = "7001";
    String EVENT_7002 = "7002";
    String EVENT_8001 = "8001";
    String EVENT_1000 = "1000";
    String EVENT_8003 = "8003";
    String EVENT_8005 = "8005";
    String EVENT_8006 = "8006";
    
    String EMPTY = "";
    String EVENT_2003 = "2003";
    String EVENT_5003 = "5003";
    String EVENT_9001 = "9001";
    String EVENT_8002 = "8002";
    String EVENT_2002 = "2002";
    String EVENT_3001 = "3001";
    String EVENT_4001 = "4001";
    String EVENT_4002 = "4002";
    String EVENT_4003 = "4003";
    String EVENT_4004 = "4004";
    String EVENT_4005 = "4005";
    String EVENT_4006 = "4006";
    String EVENT_4007 = "4007";
    String EVENT_4008 = "4008";
    String EVENT_1001 = "1001";
    String EVENT_1002 = "1002";
    String EVENT_6004 = "6004";
  }
  
  public interface ParamKeys {
    
    String KEY_UID = "userID";
    
    /**
     * 页面 ID
     */
    String KEY_PAGE_ID = "pageID";
    
    /**
     * 模块 ID
     */
    String KEY_MODULE_ID = "moduleID";
    
    // buuid
    String KEY_BUUID = "buuid";
    
    /**
     * Marked deprecated, so javac warns wherever it is used, but the key string is still
     * available.
     */
    @Deprecated
    String MODULE_NAME_KEY = "moduleName";
    /**
     * The only int member in these interfaces, used as a sentinel rather than as a parameter key.
     */
    int UNKNOWN = -1;
    String APP_SESSION_KEY = "app_session";
    String LAUNCH_TYPE_KEY = "launchType";
    String OPT_OBJ_KEY = "opt_obj";
    String ENTER_ID_KEY = "enter_id";
    String ABT_COOKIES_KEY = "abtCookies";
    String ROM_VERSION_KEY = "rom_version";
    String MODULE_POS_KEY = "modulePos";
    String POSITION_KEY = "position";
    String SLOT_KEY = "slot";
    String ORIGIN_KEY = "origin";
    String VISIT_FROM_KEY = "visitFrom";
    String PUSH_ID_KEY = "pushID";
    String PCBA_ID_KEY = "pcbaId";
    String CATEGORY_ID_KEY = "category_id";
    String MODULE_KEY = "module";
  }
}
