/*
 * Shows a dialog for choosing a report reason, on the main thread. showReportDialog posts a
 * Runnable to the shared main-looper handler; when it runs, checkActivityValid rejects a null,
 * finishing or destroyed activity, then a logged-in user gets a ReportPopupDialog built from the
 * arguments, while anyone else gets the login dialog instead. The caller's dismiss listener is
 * attached to that dialog, so it fires only when a report dialog was actually shown.
 */
package com.yy.mobile.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.widget.dialog.ReportPopupDialog;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;

import java.util.Map;

/**
 * <p>
 * 拉起对应举报理由选择框
 * </p>
 */
public class ReportManager {

    /**
     * Bound to the main looper so dialog work runs on the UI thread whatever thread calls
     * showReportDialog.
     */
    public static final SafeDispatchHandler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * 显示举报理由选择dialog
     *
     * @param type            类型
     * @param uuid            被举报人ID，如果是聊天消息被举报人ID即是聊天ID
     * @param documentUuid    被举报资源ID
     * @param content         举报资源内容
     * @param documentUrl     举报资源链接地址
     * @param reportDocType   举报类型
     * @param bizParams       业务参数
     * @param callback        举报完回调自己业务的结果
     * @param onDismissDialog Dialog dismiss后回调
     */
    public static void showReportDialog(final Activity activity, final int type, final long uuid, final long documentUuid,
                                        final String content, final String documentUrl, final String reportDocType,
                                        final Map<String, String> bizParams, final ReportPopupDialog.Callback2 callback,
                                        final DialogInterface.OnDismissListener onDismissDialog) {
        // Posting, even from the main thread, defers the work to a later loop pass, so the
        // activity is checked when the dialog is about to be created, not when the request was
        // made.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A dialog on a finishing or destroyed activity would fail to attach its window,
                // so the request is dropped here with only a log line.
                if (!checkActivityValid(activity)) {
                    return;
                }
                if (LoginUtil.isLogined()) {
                    // Inside the Runnable this unqualified call resolves to the Runnable's own
                    // private overload, not the outer static method, so it builds the dialog
                    // instead of posting again.
                    showReportDialog(activity, type, uuid, documentUuid, content, documentUrl, reportDocType, bizParams, callback, onDismissDialog);
                } else {
                    // Not logged in: the report is abandoned rather than queued, so the user must
                    // trigger it again after logging in.
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(activity);
                }
            }

            /**
             * @param type            类型
             * @param uuid            被举报人ID，如果是聊天消息被举报人ID即是聊天ID
             * @param documentUuid    被举报资源ID
             * @param content         举报资源内容
             * @param documentUrl     举报资源链接地址
             * @param reportDocType   举报类型
             * @param bizParams       业务参数
             * @param callback        举报完回调自己业务的结果
             * @param onDismissDialog Dialog dismiss后回调
             */
            private void showReportDialog(final Activity activity, final int type, final long uuid,
                                          final long documentUuid, final String content,
                                          final String documentUrl, final String reportDocType,
                                          final Map<String, String> bizParams,
                                          final ReportPopupDialog.Callback2 callback,
                                          final DialogInterface.OnDismissListener onDismissDialog) {
                final ReportPopupDialog dialog = new ReportPopupDialog(activity, type, uuid, documentUuid,
                        content, documentUrl, reportDocType, bizParams, callback);
                // Back key and outside taps both close the dialog, and either path triggers the
                // dismiss listener set next.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(onDismissDialog);
                dialog.show();
            }
        });
    }

    /**
     * Activity.isDestroyed exists only from API 17, hence the annotation.
     */
    @TargetApi(17)
    public static boolean checkActivityValid(Activity activity) {
        if (activity == null) {
            MLog.warn("ReportManager", " not attached to Activity");
            return false;
        }

        if (activity.isFinishing()) {
            MLog.warn("ReportManager", "activity is finishing");
            return false;
        }

        // Catches an activity that has been torn down without isFinishing reporting true.
        if (activity.isDestroyed()) {
            MLog.warn("ReportManager", "activity is isDestroyed");
            return false;
        }
        return true;
    }

}
