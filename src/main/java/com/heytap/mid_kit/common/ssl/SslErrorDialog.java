/*
 * Shows a confirmation dialog for a WebView SSL error, letting the user proceed with or cancel the
 * load through the given SslErrorHandler. A lazily created singleton holds a weak reference to the
 * last dialog, so a second error arriving while that dialog is showing is cancelled at once
 * instead of stacking dialogs. The buttons call proceed or cancel, and a null or finishing
 * activity cancels immediately.
 */
package com.heytap.mid_kit.common.ssl;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.view.PrivacyViewHelper;
import com.heytap.nearx.theme1.color.support.v7.app.AlertDialog;

import java.lang.ref.WeakReference;

public class SslErrorDialog {
    public static SslErrorDialog sInstance = null;
    /**
     * Weak so the singleton does not keep the dialog, and through it the activity, alive after it
     * is gone.
     */
    private WeakReference<AlertDialog> dialogRef;

    public static SslErrorDialog getInstance() {
        if (null == sInstance) {
            synchronized (SslErrorDialog.class) {
                if (null == sInstance) {
                    sInstance = new SslErrorDialog();
                }
            }
        }
        return sInstance;
    }

    private SslErrorDialog() {
    }

    public void showErrorDialog(Activity activity, SslErrorHandler handler) {
        if (null != activity && !activity.isFinishing()) {
            // While a dialog from an earlier call is still showing, this call cancels its handler
            // and shows nothing.
            if (null != dialogRef
                    && null != dialogRef.get()
                    && dialogRef.get().isShowing()) {
                handler.cancel();
                return;
            }

            // Not cancelable, so back presses and outside touches cannot dismiss it; the handler
            // is settled only through a button.
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.html_error)
                    .setPositiveButton(R.string.html_continue,
                            (dialog, which) -> proceed(handler, dialog, which))
                    .setNegativeButton(R.string.html_cancel,
                            (dialog, which) -> cancel(handler, dialog, which))
                    .setCancelable(false).create();
            alertDialog.show();
            PrivacyViewHelper.styleConfirmButtons(alertDialog);
            dialogRef = new WeakReference<AlertDialog>(alertDialog);
        } else {
            handler.cancel();
        }
    }

    private static void proceed(SslErrorHandler handler, DialogInterface dialog, int which) {
        handler.proceed();
    }

    private static void cancel(SslErrorHandler handler, DialogInterface dialog, int which) {
        handler.cancel();
    }
}
