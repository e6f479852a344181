/*
 * Holds the JSON field names for upload payloads as String constants. Interface fields are
 * implicitly public static final, so JsonProvider implements this interface and uses the names
 * unqualified when it builds head and body objects.
 */
package com.heytap.statistics.deviceinfo;

public interface JsonKeys {

    /**
     * The string values, not the constant names, appear in the emitted JSON. Renaming a constant
     * leaves the output unchanged, while editing a value changes the key that is sent.
     */
    String SDK_VERSION = "sdkVersion";
    String APP_PACKAGE = "appPackage";
    public String BRAND = "brand";
    String LOCAL_ID = "localId";
    String OS_VERSION = "osVersion";
    String ANDROID_VERSION = "androidVersion";
    String CHANNEL = "channel";
    String ROM_VERSION = "romVersion";
    String ACCESS = "access";
    String CARRIER = "carrier";
    String APP_ID = "appId";
    String HEAD = "head";
    String BODY = "body";
    String POST_TIME = "postTime";
    String INFO = "info";
    String ID = "id";
    String TS = "ts";
    String CLIENT_TIME = "clientTime";
    String APP_VERSION = "appVersion";
    String EVENT_ID = "eventID";
    String EVENT_TIME = "eventTime";
    String EVENT_TAG = "eventTag";
    String SSOID = "ssoid";
    String REG_ID = "regId";
    String EVENT_COUNT = "eventCount";

    String DURATION = "duration";
    String LOG_TAG = "logTag";
    String LOGIN_TIME = "loginTime";
    String LOG_MAP = "logMap";
    String IMEI = "imei";
    String REGION = "region";

    String NETWORK = "network";

    String APP_NAME = "appName";

    String DUID = "duid";
    String GUID = "guid";
    String OUID = "ouid";

    String CLIENT_ID = "clientID";
    String MODEL = "model";

    String BOARD="board";
          String MULTI_USER_ID = "multi_user_id";
      String STAT_UID = "statUId";
      /**
       * JsonProvider fills this key itself from StatIdManager. buildEventTagJson drops a
       * caller-supplied entry with this key, and buildCommonBody logs that entry and then
       * overwrites it.
       */
      String STAT_SID = "statSId";
}
