/*
 * Runs dialog show, hide, dismiss and progress updates on the UI thread, but only while the owning
 * Activity is non-null, not finishing and not destroyed. Each Activity-based method checks
 * isUiSafe on the calling thread and then posts the dialog call with runOnUiThread, so the check
 * and the dialog call can run at different moments. dismissDialog takes no Activity: it dismisses
 * at once on the main thread or posts through AppExecutors, and drops any exception the dismiss
 * throws.
 */
package com.heytap.mid_kit.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.heytap.nearx.uikit.widget.dialog.NearProgressSpinnerDialog;
import com.heytap.struct.webservice.executor.AppExecutors;

/**
 * Utils related to dialogs.
 */
public class DialogUtils2 {

    /**
     * 判断传入的Activity以及相关参数是否合法
     *
     * @param activity activity
     * @return true if all arguments are legal
     */
    public static boolean isUiSafe(Activity activity) {
        if (activity == null) {
            return false;
        }

        // True needs all three: an Activity, not finishing and not destroyed; any other case makes
        // every caller here skip the dialog call.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 显示一个Dialog
     *
     * @param activity show dialog
     * @param dialog   dialog should show
     */
    public static void showDialog(final Activity activity, final Dialog dialog) {
        if (isUiSafe(activity)) {
            // The isShowing check runs inside the posted task, so it sees the state when the task
            // runs, and repeated calls do not show the dialog twice.
            activity.runOnUiThread(() -> {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            });
        }
    }


    /**
     * 重复显示一个Dialog
     *
     * @param activity show dialog
     * @param dialog   dialog should show
     */
    public static void reShowDialog(final Activity activity, final Dialog dialog) {
        if (isUiSafe(activity)) {
            if (dialog != null) {
                // Unlike showDialog, there is no isShowing check, so show is called even on a
                // dialog already on screen.
                activity.runOnUiThread(dialog::show);
            }
        }
    }

    /**
     * 隐藏一个Dialog
     *
     * @param activity show dialog
     * @param dialog   dialog should hide
     */
    public static void hideDialog(final Activity activity, final Dialog dialog) {
        if (isUiSafe(activity) && dialog != null) {
            // hide keeps the dialog object, so it can be brought back later with showDialog or
            // reShowDialog.
            activity.runOnUiThread(dialog::hide);
        }
    }

    /**
     * 消失一个Dialog
     *
     * @param activity show dialog
     * @param dialog   dialog should dissmiss
     */
    public static void dissmissDialog(final Activity activity, final Dialog dialog) {
        if (isUiSafe(activity)) {
            activity.runOnUiThread(() -> {
                // Checked inside the posted task, so a dialog already dismissed by then is left
                // alone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
    }

    public static void setProgress(final Activity activity, final NearProgressSpinnerDialog progressSpinnerDialog, final int progress) {
        if (isUiSafe(activity)) {
            // progressSpinnerDialog is used without a null check, so callers must pass a non-null
            // dialog; the same holds for setTitle.
            activity.runOnUiThread(() -> progressSpinnerDialog.setProgress(progress));
        }
    }

    public static void setTitle(final Activity activity, final NearProgressSpinnerDialog progressSpinnerDialog, final int resid) {
        if (isUiSafe(activity)) {
            activity.runOnUiThread(() -> progressSpinnerDialog.setTitle(resid));
        }
    }

    /**
     * 销毁dialog，保证在主线程执行，捕获异常
     */

    public static final void dismissDialog(DialogInterface dialogInterface) {
        if (dialogInterface == null) {
            return;
        }
        // On the main thread the dismiss happens before this method returns; from any other thread
        // it is only queued.
        if (AppExecutors.isMainThread()) {
            dismissDialogSafely(dialogInterface);
        } else {
            AppExecutors.runOnMainThread(() -> dismissDialogSafely(dialogInterface));
        }
    }

    private static void dismissDialogSafely(DialogInterface dialogInterface) {
        if (dialogInterface != null) {
            try {
                // Any Exception from dismiss is caught and dropped, so the caller never sees it.
                dialogInterface.dismiss();
            } catch (Exception ignored) {

            }
        }
    }
}
