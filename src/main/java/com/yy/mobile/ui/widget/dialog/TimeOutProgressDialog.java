/*
 * Shows a progress dialog through DialogLinkManager and, if it is still open after a set delay,
 * dismisses it with a network-error toast. showProcessProgress posts the timeout task,
 * hideProcessProgress and onDismiss cancel it, and onDismiss also forwards to an optional
 * listener.
 */
package com.yy.mobile.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.ui.utils.ToastUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ProgressDialog2;
import com.garvato.baseapi.R;

public class TimeOutProgressDialog implements OnDismissListener {

    private static final String TAG = "TimeOutProgressDialog";
    /**
     * Bound to the Looper of the constructing thread, so the object must be created on a thread
     * that has one, and the timeout runs there.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private DialogLinkManager dialogManager;
    private String msg;
    private long time;

    private Runnable processProgressTimeoutTask = new Runnable() {
        @Override
        public void run() {

            if (dialogManager != null) {
                dialogManager.dismissDialog();
            }
            ToastUtil.showToast(R.string.str_network_not_capable);
        }
    };
    private OnDismissListener mOnDismissListener;

    public TimeOutProgressDialog(Context context, String msg, long time){
        this.msg = msg;
        this.time = time;
        dialogManager = new DialogLinkManager(context);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    /**
     * Affects only later calls to showProcessProgress; a timeout already posted keeps its old
     * delay.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Any earlier dialog and pending timeout are cleared first, so this path queues at most one
     * timeout. Example: with time 10000, the dialog closes and the toast shows ten seconds later
     * unless it is hidden first.
     */
    public void showProcessProgress() {
        if (dialogManager != null) {
            hideProcessProgress();
            // This object is passed to ProgressDialog2, and its onDismiss removes the pending
            // timeout.
            ProgressDialog2 mProgressDlg = new ProgressDialog2(msg, false, false, 0, this);
            dialogManager.showDialog(mProgressDlg);
            handler.postDelayed(processProgressTimeoutTask, time);
        }
    }

    public void hideProcessProgress() {
        handler.removeCallbacks(processProgressTimeoutTask);
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.removeCallbacks(processProgressTimeoutTask);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

}
