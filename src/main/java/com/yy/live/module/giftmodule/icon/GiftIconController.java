/*
 * Shows a pulsing gift icon in the bottom-right corner of a RelativeLayout parent, with its
 * drawable and size taken from the shared LiveStateHolder.giftIconState. startAnimation posts
 * message 240 to a main-looper handler. Each handler run can stop the loop, fixes the margins if
 * the orientation changed, then plays one 500 ms phase. That phase's end listener flips isChange
 * and posts again while not idle, so the two phases alternate: scale 1→1.25 with alpha 0.3→0.4,
 * then scale 1.25→1.35 with alpha 0.4→0. endAnimation marks the controller idle, drops any queued
 * message and hides the view.
 */
package com.yy.live.module.giftmodule.icon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.live.state.LiveStateHolder;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.liveapi.gift.IGiftServiceApi;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftCoreService;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.garvato.core.CoreManagerBase;

public class GiftIconController {
    Context mContext;

    RecycleImageView iconView;
    /**
     * Sizes are converted from dp once per instance through the app context. Normal states use a
     * 36×36 dp square, and the pk and arena states use a 71×30 dp icon.
     */
    int giftWidth = (int) DisplayUtils2.convertDpToPixel(36, BasicConfig.getInstance().getAppContext());
    int giftIconWidth = (int) DisplayUtils2.convertDpToPixel(71, BasicConfig.getInstance().getAppContext());
    int giftIconHeight = (int) DisplayUtils2.convertDpToPixel(30, BasicConfig.getInstance().getAppContext());;
    int bottomMargin = (int) DisplayUtils2.convertDpToPixel(8, BasicConfig.getInstance().getAppContext());
    int giftBottomMargin = (int) DisplayUtils2.convertDpToPixel(13, BasicConfig.getInstance().getAppContext());
    int rightMargin = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
    int giftRightMargin = (int) DisplayUtils2.convertDpToPixel(10, BasicConfig.getInstance().getAppContext());
    /**
     * The normal landscape right margin reuses the 8 dp bottom margin, while portrait uses 10 dp.
     */
    int normalRightMargin = bottomMargin;
    /**
     * Holds the params most recently built by createLayoutParams; refreshLayoutIfNeeded compares
     * its rightMargin against the expected value.
     */
    RelativeLayout.LayoutParams layoutParams;

    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;
    ObjectAnimator alphaAnimator;
    AnimatorSet animatorSet;

    /**
     * The message code for one animation phase. Removing this code in endAnimation cancels a phase
     * that is queued but not yet run.
     */
    final int actionType = 240;
    boolean isIdle = true;
    /**
     * Chooses the phase the handler runs next: false grows from 1 to 1.25, and true grows from
     * 1.25 to 1.35 while fading out.
     */
    boolean isChange = false;
    boolean playing = false;

    /**
     * The start scale passed to both scale animators in animateScale; the handler sets it before
     * each phase.
     */
    float currentScale = 1f;

    /**
     * Runs on the main looper, so the view and the animators are touched from the UI thread.
     */
    SafeDispatchHandler handler = new SafeDispatchHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == actionType) {
                // Checked before every phase, so GiftCoreService can end the loop between phases
                // without an outside call to endAnimation.
                if (CoreManagerBase.getCore(GiftCoreService.class).shouldStopIconAnimation()) {
                    endAnimation();//不需要再播放时直接结束
                    return;
                }

                refreshLayoutIfNeeded();

                if (isChange) {
                    currentScale = 1.25f;
                    animateScale(1.35f, 0.4f, 0);
                } else {
                    currentScale = 1;
                    animateScale(1.25f, 0.3f, 0.4f);
                }
            }
        }
    };

    public GiftIconController(Context context, ViewGroup parentView) {
        this.mContext = context;
        iconView = new RecycleImageView(context);
        parentView.addView(iconView, createLayoutParams(false));
    }

    public RecycleImageView getIconView() {
        return iconView;
    }

    public boolean isIdle() {
        return isIdle;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void startAnimation() {
        // The layout is built for portrait here. If the device is actually in landscape,
        // refreshLayoutIfNeeded corrects the right margin when the first queued message runs.
        playing = true;
        isIdle = false;
        updateIcon(false);
        iconView.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(actionType);
    }

    public void endAnimation() {
        // The loop in onAnimationEnd keys on isIdle, and a queued phase is dropped here.
        isIdle = true;
        handler.removeMessages(actionType);
        // Listeners are removed before end() so ending the set does not run the loop callback.
        // isChange is reset by hand so the next start begins with the first phase.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            isChange = false;
        }
        playing = false;
        if (iconView != null) {
            iconView.setVisibility(View.GONE);
        }
    }

    //更新图标
    public void updateIcon(boolean isLandScape) {
        if (LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.pkgift) {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_support_sel));
        } else if (LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.pkfirstcharge) {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ico_firstcharge_pk));
        } else if (LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred) {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_arena_gift_icon_red));
        } else if (LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_arena_gift_icon_blue));
        } else {
            iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_yellow_normal_corner));
        }
        // Params are rebuilt because the icon size depends on the state: 71×30 dp for pk or arena,
        // otherwise 36×36 dp.
        iconView.setLayoutParams(createLayoutParams(isLandScape));
    }

    //更新横竖屏
    public void onOrientationChange(boolean isLandScape) {
        iconView.setLayoutParams(createLayoutParams(isLandScape));
    }

    //动画前校验一次布局参数是否与当前横竖屏一致
    private void refreshLayoutIfNeeded() {
        // Only the right margin is compared. In landscape it should be 10 dp for the pk or arena
        // states and 8 dp otherwise; in portrait it should be 10 dp. For the pk and arena states
        // both orientations give 10 dp, so no rebuild happens for them.
        if (layoutParams != null) {
            boolean isChangeNeeded;
            if (isLandScape()) {
                if (LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.pkgift || LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred || LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
                    isChangeNeeded = layoutParams.rightMargin != giftRightMargin;
                } else {
                    isChangeNeeded = layoutParams.rightMargin != normalRightMargin;
                }
            } else {
                isChangeNeeded = layoutParams.rightMargin != rightMargin;
            }

            //变化了要重新设置参数
            if (isChangeNeeded) {
                iconView.setLayoutParams(createLayoutParams(isLandScape()));
            }
        }
    }

    /**
     * Also stores the result in layoutParams. For example, landscape in a normal state gives 36×36
     * dp with bottom 8 and right 8, and landscape in pk gives 71×30 dp with bottom 13 and right
     * 10.
     */
    private RelativeLayout.LayoutParams createLayoutParams(boolean isLandscape) {
        if (LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.pkgift || LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred || LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
            layoutParams = new RelativeLayout.LayoutParams(giftIconWidth, giftIconHeight);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(giftWidth, giftWidth);
        }

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.pkgift || LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred || LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
            layoutParams.bottomMargin = giftBottomMargin;
        } else {
            layoutParams.bottomMargin = bottomMargin;
        }
        if (isLandscape) {
            if (LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.pkgift || LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftred || LiveStateHolder.giftIconState == IGiftServiceApi.GiftIconState.arenagiftbule) {
                layoutParams.rightMargin = giftRightMargin;
            } else {
                layoutParams.rightMargin = normalRightMargin;
            }
        } else {
            layoutParams.rightMargin = rightMargin;
        }
        return layoutParams;
    }

    //创建一个缩放并且渐变消失的动画，完成后启动另外一个
    private void animateScale(float scaleAim, float alphaStart, float alphaAim) {
        // Any earlier animators are ended first so two phases never drive scale or alpha on the
        // view at the same time.
        if (scaleXAnimator != null) {
            scaleXAnimator.end();
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.end();
        }
        if (alphaAnimator != null) {
            alphaAnimator.end();
        }
        if (animatorSet != null) {
            // The old set loses its listener before end(), since its onAnimationEnd would
            // otherwise post another message and start a second loop.
            animatorSet.removeAllListeners();
            animatorSet.end();
        }
        animatorSet = new AnimatorSet();
        scaleXAnimator = ObjectAnimator.ofFloat(iconView, "scaleX", new float[]{currentScale, scaleAim});
        scaleYAnimator = ObjectAnimator.ofFloat(iconView, "scaleY", new float[]{currentScale, scaleAim});
        alphaAnimator = ObjectAnimator.ofFloat(iconView, "alpha", new float[]{alphaStart, alphaAim});
        // Each phase lasts 500 ms, so one full two-phase pulse takes about a second plus the
        // handler hop.
        animatorSet.setDuration(500);//改变一次的时间
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The loop continues only while not idle. Once endAnimation has set isIdle, the
                // chain stops and isChange is reset.
                if (!isIdle) {
                    isChange = !isChange;
                    handler.sendEmptyMessage(actionType);
                } else {
                    isChange = false;
                }
            }
        });
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSet.start();
    }

    private boolean isLandScape() {
        // A null context counts as portrait.
        return mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
