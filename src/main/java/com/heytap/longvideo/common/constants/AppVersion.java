package com.heytap.longvideo.common.constants;

/**
 * 【版本号】
 */
public class AppVersion {

    /** 最新请修改这里 */
    private static final int VERSION_CODE_LATEST = 10101;

    /** 最新请修改这里 */
    private static final String VERSION_NAME_LATEST = "1.1.1";

    /** 接口兼容 按这里读取 */
    private static final int VERSION_CODE_CURRENT = VERSION_CODE_LATEST;

    /** 接口兼容 按这里读取 */
    private static final String VERSION_NAME_CURRENT = VERSION_NAME_LATEST;

    private static final String VERSION_NAME_PREVIOUS = "1.0.1";

    private static final int VERSION_CODE_PREVIOUS = 10010;

    /** 调整 接口 升级 参数格式计算前 版本 */
    private static final String VERSION_NAME_OLDER = "1.1.0";

    /** 调整 接口 升级 参数格式计算前  版本 VERSION_NAME_OLDER */
    private static final int VERSION_CODE_OLDER = 10100;

    /**
     * Reads the CURRENT alias of LATEST, so changing VERSION_CODE_LATEST (now 10101, paired with
     * name 1.1.1) changes what callers get.
     */
    public static int getVersionCode() {
        return VERSION_CODE_CURRENT;
    }

    public static String getVersionName() {
        return VERSION_NAME_CURRENT;
    }

}
