/*
 * Declares the JSON field names that the statistics packers write into report heads and bodies. As
 * interface fields they are implicitly public static final constants, so an implementing class can
 * use them unqualified.
 */
package com.heytap.statistics.info;

public interface JsonKeys {
    /**
     * 设备的手机型号
     */
    String MODEL = "model";
    String EVENT_ID = "eventID";
    String NETWORK = "network";
    String DURATION = "duration";
    String APP_VERSION = "appVersion";

    /**
     * 设备的Android API 版本
     */
    String ANDROID_VERSION = "androidVersion";

    /**
     * 设备的Android ROM 版本
     */
    String ROM_VERSION = "romVersion";

    /**
     * 用于上报的时间
     */
    String POST_TIME = "postTime";

    /**
     * 设备当前使用的渠道
     */
    String CHANNEL = "channel";

    /**
     * 设备当前所在国家码
     */
    String REGION = "region";

    /**
     * 用户当前使用的网络类型
     */
    String ACCESS = "access";

    /**
     * 系统版本
     */
    String OS_VERSION = "osVersion";

    /**
     * sdk的版本号
     */
    String SDK_VERSION = "sdkVersion";

    /**
     * APP包名
     */
    String APP_PACKAGE = "appPackage";

    /**
     * APP的ID
     */
    String APP_ID = "appId";


    /**
     * 设备当前接入的运营商
     */
    String CARRIER = "carrier";

    /**
     * 用户标识
     */
    String SSOID = "ssoid";

    String IMEI = "imei";

    String GUID = "guid";

    String DUID = "duid";

    String OUID = "ouid";

    /**
     * "statUId" differs from STAT_SID ("statSId") by one letter. The head carries this one as the
     * device uid, while statSId holds the inner session id.
     */
    String STAT_UID = "statUId";

    String LOG_TAG = "logTag";

    String LOCAL_ID = "localId";

    String MULTI_USER_ID = "multi_user_id";

    String EVENT_TIME = "eventTime";

    String CLIENT_TIME = "clientTime";

    String LOGIN_TIME = "loginTime";

    String APP_NAME = "appName";

    String LOG_MAP = "logMap";

    String CLIENT_ID = "clientID";

    String BOARD = "board";

    String BRAND = "brand";

    //OID Correlated below.
    String INFO = "info";
    String ID = "id";
    String TS = "ts";
    /**
     * The base-event and common-body packers set this key themselves, and either skip or overwrite
     * a caller-map entry with the same key.
     */
    String STAT_SID = "statSId";

    String EVENT_TAG = "eventTag";
    String HEAD = "head";
    String BODY = "body";
    String REG_ID = "regId";
    String EVENT_COUNT = "eventCount";
}
