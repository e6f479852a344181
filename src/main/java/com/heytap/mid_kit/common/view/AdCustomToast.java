/*
 * Shows a card-style popup in a non-focusable Dialog pinned near the bottom of the screen and
 * closes it on its own after three seconds. The constructor builds the dialog, inflates the layout
 * from getLayout() into it, then places the window above the navigation bar. show() colours the
 * click text, raises the static isShowing flag, shows the dialog and posts dismiss() to the main
 * thread after SHOW_TIME. A click listener set through setOnClickListener dismisses the popup
 * before the caller's callback runs.
 */
package com.heytap.mid_kit.common.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.cardview.widget.CardView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.utils.DialogUtils2;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.platform.usercenter.common.util.DensityUtil;

@SuppressLint("InflateParams")
public class AdCustomToast {

    private static final String TAG = "AdCustomToast";
    /**
     * Delay in milliseconds passed to AppExecutors.runOnMainThread before the automatic dismiss.
     */
    private static final long SHOW_TIME = 3000L;
    private static int backgroundColor = Color.parseColor("#FFFFFF");
    private static int TEXT_COLOR = Color.parseColor("#8C000000");

    protected final Context mContext;
    private final Dialog mDialog;
    protected TextView mPrevText;
    private TextView clickMessageView;
    private CardView cardView;

    /**
     * Static, so it is shared by every instance: show() sets it to true and dismiss() sets it to
     * false, so it reflects whichever instance called last.
     */
    public static boolean isShowing;

    public AdCustomToast(Context context) {
        mContext = context;
        // The dialog must exist before initialize(), because initialize() ends by setting the
        // inflated card as its content view.
        mDialog = new Dialog(mContext, com.heytap.browser.video.common.R.style.ClickToast);
        initialize(context);
        // y is the navigation bar height plus 48 px run through a px-to-dp-to-px round trip,
        // measured upward from the bottom edge.
        setPosition(PluginBridge.getNavigationHeight() + DensityUtil.dip2px(mContext,
                DensityUtil.px2dip(context, 48.0F)));
    }

    private void initialize(Context context) {
        // The layout is inflated with no parent, which is why the class suppresses InflateParams.
        // Its root must be a CardView or the cast fails, and it must contain toastMessage and
        // clickMessage.
        cardView = (CardView) LayoutInflater.from(mContext)
                .inflate(getLayout(), null);
        cardView.setCardBackgroundColor(backgroundColor);
        mPrevText = cardView.findViewById(R.id.toastMessage);
        clickMessageView = cardView.findViewById(R.id.clickMessage);

        mPrevText.setTextColor(TEXT_COLOR);
        mDialog.setContentView(cardView);
    }

    /**
     * With BOTTOM gravity, y is an offset up from the bottom. NOT_FOCUSABLE leaves focus with the
     * window underneath, and NOT_TOUCH_MODAL passes outside touches through to it. The width is
     * the screen width minus 180 px, so a 1080 px screen gives 900 px.
     */
    public void setPosition(int y) {
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wLayoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );
        wLayoutParams.width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext,
                DensityUtil.px2dip(mContext, 180.0F));
        wLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wLayoutParams.y = y;
        window.setAttributes(wLayoutParams);
    }

    public void setOnClickListener(View.OnClickListener callback) {
        // This replaces any earlier listener. The dialog closes first, and then the caller's
        // callback runs with the tapped card.
        cardView.setOnClickListener(v -> {
            dismiss();
            callback.onClick(v);
        });
    }

    public void setMessage(String text) {
        mPrevText.setText(text);
    }

    public void setLastViewText(int resId) {
        clickMessageView.setText(resId);
    }

    /**
     * getLayout() is called from the constructor through initialize(), so a subclass override runs
     * before that subclass's own fields are initialized.
     */
    @LayoutRes
    protected int getLayout() {
        return R.layout.ad_custom_toast;
    }

    public void show() {
        clickMessageView.setTextColor(mContext.getResources().getColor(R.color.red_default));
        // If show() throws, the exception is only logged. isShowing stays true and the delayed
        // dismiss is still posted.
        try {
            isShowing = true;
            mDialog.show();
        } catch (Exception e) {
            CommonLog.e(TAG, "show", e);
        }

        AdCustomToast toast = this;
        // The dismiss fires after 3000 ms even if a click already closed the popup. The isShowing
        // check in dismiss() keeps that second call from dismissing again.
        AppExecutors.runOnMainThread(toast::dismiss, SHOW_TIME);
    }

    private void dismiss() {
        isShowing = false;
        if (mDialog.isShowing()) {
            DialogUtils2.dismissDialog(mDialog);
        }
    }
}
