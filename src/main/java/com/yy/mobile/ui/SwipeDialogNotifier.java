package com.yy.mobile.ui;

import android.app.Activity;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

/**
 * Asks, before a route enters another live channel, whether to leave the channel the user is in.
 * The listener gets which = 1 for confirm and 2 for cancel.
 */
public class SwipeDialogNotifier {
    public static final int WHICH_CONFIRM = 1;
    public static final int WHICH_CANCEL = 2;

    public interface OnDialogClickListener {
        void onDialogClick(int which);
    }

    private final DialogLinkManager mDialogManager;
    private OnDialogClickListener mOnDialogClickListener;

    public SwipeDialogNotifier(DialogLinkManager dialogManager) {
        this.mDialogManager = dialogManager;
    }

    public void setmOnDialogClickListener(OnDialogClickListener listener) {
        this.mOnDialogClickListener = listener;
    }

    /**
     * Shows the prompt when its context is a live activity.
     *
     * @return true if the prompt is shown: the caller then goes on only from its buttons.
     */
    public boolean notifyIfNeed() {
        if (!(mDialogManager.getContext(mDialogManager.mContext) instanceof Activity)
                || !mDialogManager.checkActivityValid()) {
            return false;
        }
        mDialogManager.showTitleMessageOkCancelDialog("提示", "是否离开当前频道，进入新的频道？", "确认", "取消",
                false, true, new DialogLinkManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        click(WHICH_CONFIRM);
                    }

                    @Override
                    public void onCancel() {
                        click(WHICH_CANCEL);
                    }
                });
        return true;
    }

    private void click(int which) {
        if (mOnDialogClickListener != null) {
            mOnDialogClickListener.onDialogClick(which);
        }
    }
}
