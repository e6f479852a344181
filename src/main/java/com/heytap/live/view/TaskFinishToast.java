/*
 * Shows a toast-like card near the bottom of the screen inside a dialog window that takes no focus
 * and lets outside touches pass through, then closes it after three seconds. The constructor
 * inflates the card from getLayout(), makes it the dialog content and positions the window.
 * Callers then set the texts and call show. Each show raises a counter that its delayed close
 * checks, so only the timer from the latest show closes the dialog. A click on the card closes it
 * first and then calls the caller's listener.
 */
package com.heytap.live.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import com.heytap.live.R;
import com.heytap.live.utils.DialogUtil;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.platform.usercenter.common.util.DensityUtil;

@SuppressLint("InflateParams")
public class TaskFinishToast {
    /**
     * Time in milliseconds before the delayed close runs.
     */
    private static final long SHOW_TIME = 3000;

    private TextView messageView;
    private TextView clickMessageView;
    private Dialog mDialog;
    private CardView cardView;
    private final Context mContext;
    /**
     * Raised by each show; a delayed close whose captured value no longer matches is stale and
     * does nothing.
     */
    private int mShowCount;

    public TaskFinishToast(Context context) {
        mContext = context;
        mDialog = new Dialog(context, R.style.LiveNickNameToastStyle);
        initialize(context);
        // 设置默认宽度和位置
        setPosition(DensityUtil.dip2px(context, 69.33f));
    }

    private void initialize(Context context) {
        // 加载布局
        cardView = (CardView) LayoutInflater.from(mContext).inflate(getLayout(), null);
        messageView = cardView.findViewById(R.id.toastMessage);
        clickMessageView = cardView.findViewById(R.id.clickMessage);
        // 设置布局
        mDialog.setContentView(cardView);
    }

    /**
     * toast距离底部的距离
     */
    public void setPosition(int bottomMargin) {
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // NOT_TOUCH_MODAL sends touches outside the card to the windows behind, and NOT_FOCUSABLE
        // keeps the dialog from taking focus.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // The dip2px(px2dip(180)) round trip gives back about 180 px, so on a 1080 px wide screen
        // the card is roughly 900 px wide.
        params.width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,
                DensityUtil.px2dip(mContext, 180));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置Toast的位置
        params.y = bottomMargin;
        window.setAttributes(params);
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(final View.OnClickListener listener) {
        // The listener must not be null, or the click throws after the dialog is closed.
        cardView.setOnClickListener((view) -> {
            dismiss();
            listener.onClick(view);
        });
    }

    /**
     * 设置Toast消息
     */
    public void setMessage(final String message) {
        messageView.setText(message);
    }

    /**
     * 设置点击Toast消息
     */
    public void setClickMessage(@StringRes final int resid) {
        clickMessageView.setText(resid);
    }

    /**
     * 设置布局。 子类需要自定义布局时，改变该方法进行替换
     */
    @LayoutRes
    protected int getLayout() {
        return R.layout.live_task_finish_toast;
    }

    /**
     * 展示
     */
    public void show() {
        clickMessageView.setTextColor(mContext.getResources().getColor(R.color.live_red_default));
        mDialog.show();
        // If show is called at 0 s and again at 2 s, the first timer sees 1 against 2 and does
        // nothing, and the second closes the card at 5 s.
        final int showId = ++mShowCount;
        // This runs even if a click already closed the popup. The show count and the isShowing
        // check turn that late call into a no-op.
        AppExecutors.runOnMainThread(() -> {
            if (showId == mShowCount) {
                dismiss();
            }
        }, SHOW_TIME);
    }

    /**
     * 关闭
     */
    private void dismiss() {
        // The guard lets both the click path and the timer call dismiss without closing the dialog
        // twice.
        if (mDialog.isShowing()) {
            DialogUtil.INSTANCE.dismiss(mDialog);
        }
    }
}
