/*
 * Bottom-anchored, full-width dialog that can be closed by touching outside it. Its cancel,
 * comment and report buttons forward taps to a SelectCallback. The dialog never dismisses itself
 * on these taps, so the listener has to close it. Taps are ignored while no listener is set.
 */
package com.heytap.yoli.detail.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.heytap.yoli.R;
import com.heytap.yoli.databinding.DialogCommentBinding;

public class BottomSelectDialog extends Dialog {

    private DialogCommentBinding mBinding;
    private SelectCallback mCallbackListener;

    public BottomSelectDialog(@NonNull Context context) {
        super(context, R.style.BottomSelect);
    }

    public void setCallbackListener(SelectCallback listener) {
        mCallbackListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // The layout is inflated through data binding so the three buttons are reached as binding
        // fields instead of by view lookups.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_comment, null, false);
        setContentView(mBinding.getRoot());
        // The window attributes are changed only after setContentView. Gravity BOTTOM with
        // MATCH_PARENT width pins the dialog to the bottom edge across the full screen width.
        final Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        window.setAttributes(params);

        mBinding.cancel.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after show still receives the event.
            if (mCallbackListener != null) {
                mCallbackListener.onCancel();
            }
        });
        mBinding.comment.setOnClickListener(v -> {
            if (mCallbackListener != null) {
                mCallbackListener.onComment();
            }
        });

        mBinding.report.setOnClickListener(v -> {
            if (mCallbackListener != null) {
                mCallbackListener.onReport();
            }
        });
    }

    /**
     * 显示底部dialog
     */
    public static BottomSelectDialog showBottomDialog(Context context, SelectCallback listener) {
        BottomSelectDialog dialog = new BottomSelectDialog(context);
        // The listener is set before show, which triggers onCreate, so it is already in place when
        // the buttons are wired.
        dialog.setCallbackListener(listener);
        dialog.show();
        return dialog;
    }

    public interface SelectCallback {

        void onComment();

        void onReport();

        void onCancel();
    }
}
