/*
 * Handles WebView SSL errors by asking the user, through a dialog, whether to proceed with or
 * cancel the load. A second error that arrives while the dialog is visible is cancelled at once
 * instead of stacking another dialog, and a missing or finishing activity cancels without asking.
 * The dialog is held only through a weak reference, so this singleton does not keep it alive.
 */
package com.heytap.mid_kit.common.ssl;

import android.app.Activity;
import android.webkit.SslErrorHandler;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;

import java.lang.ref.WeakReference;

/**
 * 对外交互方法统一由单例实现
 */
public class SslErrorDialogManager {


    public static volatile SslErrorDialogManager instance;
    /**
     * Weak reference to the last dialog shown, used only to check whether it is still visible.
     */
    private WeakReference<AlertDialog> dialogRef;

    public static SslErrorDialogManager getInstance() {

        if (instance == null) {

            synchronized (SslErrorDialogManager.class) {
                if (instance == null) {
                    instance = new SslErrorDialogManager();
                }
            }
        }

        return instance;
    }

    private SslErrorDialogManager(){

    }

    /**
     * SSL 错误时弹窗让用户选择继续或取消；页面不可用时直接取消
     */
    public void operateSSLError(Activity activity, SslErrorHandler handler) {
        if (activity != null && !activity.isFinishing()) {
            // An error that arrives while the previous dialog is still showing is cancelled
            // without a prompt.
            if (null != dialogRef && null != dialogRef.get() && dialogRef.get().isShowing()) {
                handler.cancel();
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.html_error)
                    .setPositiveButton(R.string.html_continue, (dialog1, which) -> {
                        handler.proceed();
                        dialog1.dismiss();
                    }).setNegativeButton(R.string.html_cancel, (dialog2, which) -> {
                        handler.cancel();
                        dialog2.dismiss();
                    }).setCancelable(false).create();

            dialog.show();
            PrivacyViewHelper.reviseDialogButtonColor(dialog);
            // Stored after show so that the next call can see that the dialog is visible.
            dialogRef = new WeakReference<>(dialog);
        } else {
            handler.cancel();
        }
    }
}
