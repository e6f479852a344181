/*
 * Shows the report popup on the main thread, and sends logged-out users to the login dialog
 * instead. The activity is checked when the posted task runs, not when it is queued.
 */
package com.yy.mobile.uiutil;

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

public class ReportDialogUtils {

    /**
     * Main-looper handler, so showReportDialog can be called from any thread.
     */
    public static final SafeDispatchHandler mainHandler = new SafeDispatchHandler(Looper.getMainLooper());

    public static void showReportDialog(final Activity activity, final int type,
                                        final long reportUid, final long pushId,
                                        final String imageUrl, final String avatarUrl,
                                        final String nick, final Map<String, String> attr,
                                        final ReportPopupDialog.OnReportItemClickListener onReportItemClickListener,
                                        final DialogInterface.OnDismissListener onDismissListener) {
        // Posting delays the work, so the activity may have finished in the meantime; the check
        // inside run covers that case.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!checkActivityValid(activity)) {
                    return;
                }
                if (LoginUtil.isLogined()) {
                    showReportPopupDialog(activity, type, reportUid, pushId, imageUrl, avatarUrl, nick,
                            attr, onReportItemClickListener, onDismissListener);
                } else {
                    // A logged-out user only gets the login dialog; this code does not reopen the
                    // report after login.
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(activity);
                }
            }

            private void showReportPopupDialog(Activity activity, int type, long reportUid, long pushId,
                                               String imageUrl, String avatarUrl, String nick, Map<String, String> attr,
                                               ReportPopupDialog.OnReportItemClickListener onReportItemClickListener,
                                               DialogInterface.OnDismissListener onDismissListener) {
                ReportPopupDialog popupDialog = new ReportPopupDialog(activity, type, reportUid,
                        pushId, imageUrl, avatarUrl, nick, attr, onReportItemClickListener);
                // Both the back key and a touch outside dismiss the dialog, and the caller's
                // dismiss listener sees each dismissal.
                popupDialog.setCancelable(true);
                popupDialog.setCanceledOnTouchOutside(true);
                popupDialog.setOnDismissListener(onDismissListener);
                popupDialog.show();
            }
        });
    }


    /**
     * isDestroyed needs API 17, which the annotation declares.
     */
    @TargetApi(17)
    public static boolean checkActivityValid(Activity activity) {
        // A null, finishing or destroyed activity is rejected with a warning log, so no dialog is
        // attached to it.
        if (activity == null) {
            MLog.warn("ReportManager", " not attached to Activity");
            return false;
        }
        if (activity.isFinishing()) {
            MLog.warn("ReportManager", "activity is finishing");
            return false;
        }
        if (activity.isDestroyed()) {
            MLog.warn("ReportManager", "activity is isDestroyed");
            return false;
        }

        return true;
    }
}
