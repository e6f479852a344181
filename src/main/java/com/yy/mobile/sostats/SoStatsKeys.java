/*
 * Constants for the native-library loader's statistics: the event name, result values, load-kind
 * codes, the exception length cap, the one library allowed a custom path, and the keys of the
 * report map.
 */
package com.yy.mobile.sostats;

/**so 加载的统计，一系列常量定义而已*/
public class SoStatsKeys {

    public static final String VALUE_SUCCESS = "1";
    public static final String VALUE_FAILURE = "0";

    public static final String EVENT_LOADSO = "loadso";

    /**
     * Sent as text under the lot key: 1 for a system load, 2 for a load from the configured
     * directory.
     */
    public static final int LOT_SYSTEM       = 1;
    public static final int LOT_CUSTOM_PATH  = 2;

    public static final String KEY_UID    = "uid";

    public static final int MAX_EXCEPTION_LENGTH = 250;

    public static class LibNames {
        public static final String STACKBLUR_LIB = "stackblur";
    }

    public static class StatsKeys {

        /** 记录加载是否成功, 如果加载失败出现异常，则执行exc*/
        public static final String KEY_RESULT = "res";

        /**指定要加载的so 的name*/
        public static final String KEY_NAME = "name";

        /**记录抛出异常时的异常信息,加载失败时才执行*/
        public static final String KEY_EXCEPTION = "exc";

        public static final String KEY_LOT = "lot";

        /**方便排查,记录加载失败时调用者代码的Classload,加载失败时才执行*/
        public static final String KEY_PATH = "path";

        /**方便排查,记录加载失败时寻找到的so，加载失败,使用系统加载时才执行*/
        public static final String KEY_SOPATH = "sopath";
    }
}
