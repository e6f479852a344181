/*
 * Sends analytics events for the app-update flow, such as the dialog being shown, user choices,
 * download results and the mobile-data tip. Each method builds one event with ModelStat.newStat,
 * sets the shared CATEGORY and its own event id, attaches the target version as "updateVersion"
 * plus any extra field, and calls fire. UpgradeActivity calls these methods at the matching points
 * in its dialogs and download callbacks.
 */
package com.heytap.yoli.update;

import android.content.Context;

import com.heytap.yoli.statistic_api.stat.ModelStat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Desc 更新统计工具类
 **/
public class UpdateModelStatUtils {
    /**
     * Category sent with all six events; only the event id tells them apart.
     */
    private static final String CATEGORY = "10006";

    //更新
    private static final String EVENT_UPDATE_SHOW = "20180070";    // 弹窗显示
    private static final String EVENT_UPDATE_CLICK = "20180071";    // 点击事件(用户操作)
    private static final String EVENT_DOWNLOAD_COMPLETE = "20180072";    // 下载完成
    private static final String EVENT_DOWNLOAD_FAIL = "20180073";    // 下载失败
    private static final String EVENT_MOBILE_TIP_SHOW = "20180074";    // 流量提示展示
    private static final String EVENT_MOBILE_TIP_UPDATE_CLICK = "20180075";    // 流量提示点击事件

    /**
     * Even values are the upgrade choices and odd values are the cancel choices. UpgradeActivity
     * picks the force variant (2 or 3) when the upgrade info has upgradeFlag 2, and the normal
     * variant (0 or 1) otherwise.
     */
    public static final int OP_NORMAL_UPGRADE = 0;    // 普通升级
    public static final int OP_NORMAL_CANCEL = 1;    // 普通升级(取消)
    public static final int OP_FORCE_UPGRADE = 2;    // 强制升级
    public static final int OP_FORCE_CANCEL = 3;    // 强制升级(取消)

    /**
     * 更新操作类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarketUpdate {
    }

    /**
     * 弹窗显示
     * @param context
     * @param update_versionCode
     */
    public static void reportUpdateShow(Context context, long update_versionCode) {
        ModelStat.newStat(context).category(CATEGORY).statId(UpdateModelStatUtils.EVENT_UPDATE_SHOW)
                .with("updateVersion", update_versionCode).fire();
    }

    /**
     * 点击事件(用户操作)
     * @param context
     * @param update_versionCode
     * @param op_type 0 普通升级，1 普通升级(取消)，2 强制升级，3 强制升级(取消)
     */
    public static void reportUpdateClick(Context context, long update_versionCode, @MarketUpdate int op_type) {
        // Sends op_type as given. Nothing here checks that it is one of the four OP_ constants.
        ModelStat.newStat(context).category(CATEGORY).statId(UpdateModelStatUtils.EVENT_UPDATE_CLICK)
                .with("updateVersion", update_versionCode)
                .with("op_type", op_type).fire();
    }

    /**
     * 下载完成
     * @param context
     * @param update_versionCode
     */
    public static void reportDownloadComplete(Context context, long update_versionCode) {
        ModelStat.newStat(context).category(CATEGORY).statId(UpdateModelStatUtils.EVENT_DOWNLOAD_COMPLETE)
                .with("updateVersion", update_versionCode).fire();
    }

    /**
     * 下载失败
     * @param context
     * @param update_versionCode
     * @param error_info
     */
    public static void reportDownloadFail(Context context, long update_versionCode, String error_info) {
        // UpgradeActivity passes the text of the message it shows to the user, so the reported
        // errorInfo matches what the user read.
        ModelStat.newStat(context).category(CATEGORY).statId(UpdateModelStatUtils.EVENT_DOWNLOAD_FAIL)
                .with("updateVersion", update_versionCode)
                .with("errorInfo", error_info).fire();
    }

    /**
     * 流量提示展示
     * @param context
     * @param update_versionCode
     */
    public static void reportMobileTipShow(Context context, long update_versionCode) {
        ModelStat.newStat(context).category(CATEGORY).statId(UpdateModelStatUtils.EVENT_MOBILE_TIP_SHOW)
                .with("updateVersion", update_versionCode).fire();
    }

    /**
     * 流量提示点击事件
     * @param context
     * @param update_versionCode
     * @param op_type
     */
    public static void reportMobileTipUpdateClick(Context context, long update_versionCode, @MarketUpdate int op_type) {
        // Carries the same two fields as reportUpdateClick under a different event id, so
        // tip-dialog choices can be counted apart from update-dialog choices.
        ModelStat.newStat(context).category(CATEGORY).statId(UpdateModelStatUtils.EVENT_MOBILE_TIP_UPDATE_CLICK)
                .with("op_type", op_type)
                .with("updateVersion", update_versionCode).fire();
    }

}
