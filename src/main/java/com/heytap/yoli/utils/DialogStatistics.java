/*
 * Reports permission and privacy dialog events through ModelStat. Each method builds a stat for
 * the given page with -1 in the remaining arguments, tags it with a fixed category, a per-event
 * stat id and the dialog's frame id and name, and fires it at once. clickDialog also records
 * whether the user agreed.
 */
package com.heytap.yoli.utils;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

public class DialogStatistics {

    //弹窗类型
    public static final String PRIVACY_FRAME_ID = "01";
    public static final String PERMISSION_NOTICE_FRAME_ID = "02";
    public static final String IMEI = "03";
    public static final String STORAGE = "04";
    public static final String MOBILE_NETWORK_FRAME_ID = "05";
    public static final String NEW_PRIVACY_FRAME_ID = "06";

    /**
     * Both events share this category, so show and click stats are told apart only by statId.
     */
    private static final String CATEGORY = "10011";
    private static final int UNKNOWN = -1;

    public static final String PRIVACY_FRAME_NAME = "隐私弹窗";
    public static final String PERMISSION_NOTICE_FRAME_NAME = "权限知悉弹窗";
    public static final String IMEI_FRAME_NAME = "手机识别弹窗";
    public static final String STORAGE_FRAME_NAME = "存储权限弹窗";
    public static final String MOBILE_NETWORK_FRAME_NAME = "移动网络弹窗";
    public static final String NEW_PRIVACY_FRAME_NAME = "新版隐私弹窗";

    public static void showDialog(Context target, String pageId, String frameId, String frameName) {
        ModelStat.newStat(target, pageId, UNKNOWN, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180100")
                .with("frameID", frameId)
                .with("frameName", frameName)
                .fire();
    }

    /**
     * The frame id and name should be a matching pair from the constants above, as
     * PermissionHelper passes IMEI with IMEI_FRAME_NAME and STORAGE with STORAGE_FRAME_NAME.
     */
    public static void clickDialog(Context target, String pageId, String frameId, String frameName, boolean isAgree) {
        ModelStat.newStat(target, pageId, UNKNOWN, "-1", UNKNOWN)
                .category(CATEGORY)
                .statId("20180101")
                .with("frameID", frameId)
                .with("frameName", frameName)
                .with("isAgree", isAgree)
                .fire();
    }

}
