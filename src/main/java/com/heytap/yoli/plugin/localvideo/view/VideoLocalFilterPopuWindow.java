/*
 * Shows a full-screen popup of path and time filter labels, sliding the filter panel in from above
 * while fading in, and reversing that before the popup is dismissed. The constructor inflates the
 * layout once and binds the label lists. showOrDismiss toggles the popup: when hidden, it binds
 * the current selections, shows the popup below the anchor, and posts the expand animation; when
 * showing, it starts the shrink animation. The shrink animation's end or cancel callback is what
 * dismisses the window. One ValueAnimator field is shared, so each new run cancels the previous
 * one first.
 */
package com.heytap.yoli.plugin.localvideo.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import android.widget.PopupWindow;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.binding.FilterBindings;
import com.heytap.yoli.plugin.localvideo.databinding.LocalVideoPopupwindowVideoTypeBinding;
import com.heytap.yoli.plugin.localvideo.list.pojo.VideoLocalFilterInfo;

public class VideoLocalFilterPopuWindow implements View.OnClickListener {

    private LocalVideoPopupwindowVideoTypeBinding popuwindowVideoTypeBinding;
    private PopupWindow mPopupWindow;
    private Context mContext;
    /**
     * Animation length in milliseconds for both expand and shrink.
     */
    private final int mDuringTime = 200;
    private ValueAnimator mAnimator;

    public VideoLocalFilterPopuWindow(Context context) {
        mContext = context;
        // Inflated without a parent, because the popup window itself hosts the root layout.
        popuwindowVideoTypeBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.local_video_popupwindow_video_type, null, false);
        mPopupWindow = new PopupWindow(popuwindowVideoTypeBinding.rootLayout);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popuwindowVideoTypeBinding.setPathLabels(FilterBindings.getPathFilter());
        popuwindowVideoTypeBinding.setTimeLabels(FilterBindings.getTimeFilter());
        popuwindowVideoTypeBinding.outsideView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the area outside the panel close the popup, and they do it through the
        // shrink animation rather than an immediate dismiss.
        if (v == popuwindowVideoTypeBinding.outsideView) {
            startExpandOrShrink(false);
        }
    }

    public void startExpandOrShrink(final boolean expand) {
        // Does nothing while hidden, so the first expand must run after showAsDropDown.
        if (!mPopupWindow.isShowing())
            return;
        // Cancelling an earlier shrink fires its onAnimationCancel, which dismisses the window.
        if (mAnimator != null)
            mAnimator.cancel();
        // The panel height is read once per run; with a height of 300, expanding moves
        // translationY from -300 through -150 at the midpoint to 0.
        final int mGoneMarginH = popuwindowVideoTypeBinding.filterView.getHeight();

        mAnimator = ValueAnimator.ofFloat(0F, 1F);
        mAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (expand) {
                popuwindowVideoTypeBinding.filterView.setTranslationY(-mGoneMarginH * (1F - value));
                popuwindowVideoTypeBinding.rootLayout.setAlpha(value);
            } else {
                popuwindowVideoTypeBinding.filterView.setTranslationY(-mGoneMarginH * (value));
                popuwindowVideoTypeBinding.rootLayout.setAlpha(1F - value);
            }
        });

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!expand) {
                    // Dismissing only after the shrink finishes keeps the slide-out visible.
                    mPopupWindow.dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (!expand) {
                    mPopupWindow.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mAnimator.setDuration(mDuringTime);
        mAnimator.start();
    }

    public void showOrDismiss(final View view, final VideoLocalFilterInfo pathFilter, final VideoLocalFilterInfo timeFilter) {
        if (mPopupWindow.isShowing()) {
            dismissPopupWindow();
        } else {
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popuwindowVideoTypeBinding.setTimeLabelSelect(timeFilter);
            popuwindowVideoTypeBinding.setTypeLabelSelect(pathFilter);
            mPopupWindow.showAsDropDown(view);
            // Posted so that the panel is laid out and its height is non-zero when the animation
            // reads it.
            popuwindowVideoTypeBinding.rootLayout.post(() -> startExpandOrShrink(true));
        }

    }

    /**
     * Closes through the animation, so the window is still showing until the shrink ends.
     */
    public void dismissPopupWindow() {
        if (mPopupWindow != null) {
            startExpandOrShrink(false);
        }

    }


    public boolean isShowing() {
        if (mPopupWindow != null) {
            return mPopupWindow.isShowing();
        } else {
            return false;
        }
    }
}
