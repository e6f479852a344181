/*
 * Numeric codes that each LogBean subclass returns from getDataType, plus two arrays grouping
 * them. Codes 1 to 18 run in sequence, and TYPE_BALANCE_COUNT stands apart at 1000.
 */
package com.heytap.statistics.bean;

public class DataTypeConstants {

    public static final int TYPE_APP_START = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_PAGE_VISIT = 3;

    public static final int TYPE_APP_LOG = 4;

    public static final int TYPE_EXCEPTION = 5;

    public static final int TYPE_NATIVE_INFO = 6;

    public static final int TYPE_SPECIAL_APP_START = 7;

    public static final int TYPE_DOWNLOAD_ACTION = 8;

    public static final int TYPE_BASE_EVENT = 9;

    public static final int TYPE_COMMON = 10;

    public static final int TYPE_COMMON_REALTIME = 11;

    public static final int TYPE_12 = 12;

    public static final int TYPE_13 = 13;

    public static final int TYPE_14 = 14;

    public static final int TYPE_15 = 15;

    public static final int TYPE_16 = 16;

    public static final int TYPE_BASE_EVENT_REALTIME = 17;

    public static final int TYPE_18 = 18;

    public static final int TYPE_BALANCE_COUNT=1000;

    /**
     * Boxed Integer codes in the order listed, which is not numeric order. It includes both codes
     * of realtimeDataTypes.
     */
    public static final Integer[] allDataTypes={
            TYPE_12,
            TYPE_14,
            TYPE_13,
            TYPE_APP_START,
            TYPE_2,
            TYPE_PAGE_VISIT,
            TYPE_APP_LOG,
            TYPE_EXCEPTION,
            TYPE_SPECIAL_APP_START,
            TYPE_DOWNLOAD_ACTION,
            TYPE_BASE_EVENT,
            TYPE_BASE_EVENT_REALTIME,
            TYPE_COMMON,
            TYPE_COMMON_REALTIME,
            TYPE_BALANCE_COUNT
    };
    /**
     * The two codes that BaseEventBean and CommonBean return when their realtime flag is set.
     */
    public static final Integer[] realtimeDataTypes={
            TYPE_BASE_EVENT_REALTIME,
            TYPE_COMMON_REALTIME,
    };


}
