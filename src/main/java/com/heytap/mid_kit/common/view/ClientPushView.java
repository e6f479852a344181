/*
 * Shows a full-width banner popup at the top of a window that is filled from a ClientPushInfo
 * through data binding. Showing it slides the content down from above, waits for the model's
 * auto-dismiss time, then slides it back up and dismisses the popup.
 */
package com.heytap.mid_kit.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.heytap.browser.video.common.R;
import com.heytap.browser.video.common.databinding.PopupWindowClientPushBinding;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ClientPushInfo;

public class ClientPushView extends PopupWindow {

    private final static int START_TIME = 400;
    private final static int END_TIME = 400;

    private PopupWindowClientPushBinding mBinding;
    /**
     * Popup height in pixels from a dimension resource, and also the slide distance, so the
     * content starts and ends fully above its slot.
     */
    private float layoutHeight;

    public ClientPushView(Context context, ClientPushInfo clientPushModel) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_window_client_push, null, false);
        setContentView(mBinding.getRoot());
        layoutHeight = context.getResources().getDimension(R.dimen.client_push_root_height);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) layoutHeight);
        setClientPushModel(clientPushModel);
    }

    public void setClientPushModel(ClientPushInfo clientPushModel) {
        // The model kept in the binding supplies the delay read when the slide-in ends, so it must
        // be set before the popup is shown.
        mBinding.setClientPushModel(clientPushModel);
    }

    public void show(View view) {
        showAtLocation(view, Gravity.TOP, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        slideIn();
    }

    private void slideIn() {
        TranslateAnimation translateAnimation =
                new TranslateAnimation(0, 0, -layoutHeight, 0);
        translateAnimation.setDuration(START_TIME);
        // Keeps the content at the animation's final position once it ends.
        translateAnimation.setFillAfter(true);
        mBinding.rootLayout.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mBinding.rootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.rootLayout.postDelayed(() -> {
                    // The delayed slide-out is skipped if the popup was already dismissed during
                    // the wait.
                    if (isShowing()) {
                        out();
                    }
                },mBinding.getClientPushModel().getAutoDismissTime());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void out() {
        TranslateAnimation translateAnimation =
                new TranslateAnimation(0, 0, 0, -layoutHeight);
        translateAnimation.setDuration(END_TIME);
        // Holds the content off-screen until dismiss runs from the end callback.
        translateAnimation.setFillAfter(true);
        mBinding.rootLayout.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnItemClick(View.OnClickListener onClickListener) {
        mBinding.rootLayout.setOnClickListener(onClickListener);
    }

}
