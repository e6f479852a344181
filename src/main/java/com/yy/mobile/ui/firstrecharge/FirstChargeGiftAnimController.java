/*
 * Shows the first-charge gift icon as a floating view that shakes, then shrinks while sliding
 * toward a target point, and hides when done. The view is created hidden, sized once from the
 * loaded drawable, and placed by onOrientationChanged. That method recomputes the screen size,
 * ends any running animation and sets margins: centred in landscape, at the computed bottom offset
 * in portrait. startAnim checks that the gift icon is visible, re-runs that layout, then plays
 * anim for TYPE_SPECIAL or animForMore otherwise; both share the single AnimatorSet field, and
 * their end listeners post an EventBus event and hide the view. The portrait offset depends on the
 * video view site fetched by queryCurrentMediaVideoMode, which onMediaVideoModeChange refreshes.
 */
package com.yy.mobile.ui.firstrecharge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.duowan.mobile.livecore.R;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.main.events.TypeDataEvent;
import com.yy.mobile.plugin.main.events.ShowMoreIconAnimEvent;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;
import com.yy.mobile.ui.meidabasicvideoview.uicore.MediaVideoViewHost;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveCore;

public class FirstChargeGiftAnimController extends AbstractViewController implements EventCompat {
    private static final String TAG = "FirstChargeGiftAnimController";

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SPECIAL = 1;
    public static final String NEED_PLAY_EFFECT_KEY = "need_play_effect";

    /**
     * Fixed at construction; TYPE_SPECIAL selects anim, and any other value selects animForMore.
     */
    int type;

    /**
     * The one animation set in use; endAnim nulls it so the next start builds a new set.
     */
    AnimatorSet anim;
    private int screenWidth;
    private int screenHeight;
    private int viewWidth;
    private int viewHeight;
    /**
     * Vertical offset in pixels computed by setBottom in portrait, used both as bottomMargin and
     * as the translationY target; it stays 0 until the first portrait layout.
     */
    private int bottom;

    /**
     * First video view frame from MediaVideoViewHost; setBottom reads its style, Y position and
     * video height.
     */
    protected VideoViewSite mediaVideoViewSite;

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState) {
        // Sets the base controller's isInitHidden flag before the view is built; show() in each
        // animation's start listener is what makes the icon appear.
        isInitHidden = true;
    }

    public FirstChargeGiftAnimController(int type) {
        this.type = type;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        RecycleImageView iconView = new RecycleImageView(getActivity());

        ImageLoader2.loadImageResource(R.drawable.icon_gift_first_charge, iconView, ImageConfigs.defaultImageConfig());
        // A 0 measure spec is UNSPECIFIED, so the size comes from the content already set;
        // viewWidth and viewHeight are taken once here and feed every margin and translation
        // below.
        iconView.measure(0, 0);
        viewWidth = iconView.getMeasuredWidth();
        viewHeight = iconView.getMeasuredHeight();

        screenHeight = DisplayUtils2.getScreenHeight(getActivity());
        screenWidth = DisplayUtils2.getScreenWidth(getActivity());

        // Fetches the video site now so the first portrait layout in onViewCreated can compute
        // bottom from it.
        queryCurrentMediaVideoMode();
        return iconView;
    }

    @Override
    protected void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        if (contentView instanceof RecycleImageView) {
            ImageLoader2.loadImageResource(R.drawable.icon_gift_first_charge, (RecycleImageView) contentView, ImageConfigs.defaultImageConfig());
        }
        // Applies the initial margins for the current orientation.
        onOrientationChanged(isLandScape());
    }

    public void startAnim() {
        GiftUI giftUI = CoreManagerBase.getCore(GiftUI.class);
        // Nothing is shown or posted while the gift icon is hidden.
        if (!giftUI.isGiftIconVisible()) {
            MLog.info(TAG, "startAnim gift icon not visible!");
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "startAnim type=" + type);
        }

        // Refreshes screen size and margins first; this also ends and clears any running
        // animation, so anim and animForMore start from a null field.
        onOrientationChanged(isLandScape());
        if (type == TYPE_SPECIAL) {
            anim(mRootView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Resets transforms left from an earlier run so the motion starts from the
                    // laid-out position.
                    show();
                    mRootView.setTranslationY(0);
                    mRootView.setTranslationX(0);
                    mRootView.setScaleX(1);
                    mRootView.setScaleY(1);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "anim end!");
                    }
                    // TYPE_SPECIAL posts TypeDataEvent; every other type posts
                    // ShowMoreIconAnimEvent.
                    EventBus.getDefault().post(new TypeDataEvent());
                    hide();
                }
            });
        } else {
            animForMore(mRootView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    show();
                    mRootView.setTranslationY(0);
                    mRootView.setTranslationX(0);
                    mRootView.setScaleX(1);
                    mRootView.setScaleY(1);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "animForMore end!");
                    }
                    EventBus.getDefault().post(new ShowMoreIconAnimEvent());
                    hide();
                }
            });
        }
    }

    /**
     * Shakes the view for 1000 ms, then over another 1000 ms shrinks it to 10% while translating
     * it. Landscape example with a 1920 x 1080 screen and a 120 px icon: from the centred margins
     * it moves 900 px right and 480 px down, ending at the bottom-right corner. In portrait it
     * moves down by bottom, undoing the bottomMargin, and right by half the free width.
     */
    private void anim(View view, Animator.AnimatorListener animatorListener) {
        // If a set still exists, end() fires its end listeners, which post the event and hide the
        // view, before they are removed.
        if (anim != null) {
            anim.end();
            anim.removeAllListeners();
        }
        if (anim == null) {
            anim = new AnimatorSet();
        }
        if (animatorListener != null) {
            anim.addListener(animatorListener);
        }
        // Keyframes swing the view between shrinking angles and settle back at 0 degrees.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", -10, 10, -7, 7, -3, 3, 0);
        rotationAnimator.setDuration(1000);

        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", bottom);
        translationAnimator.setDuration(1000);
        ObjectAnimator translationAnimatorX0 = null;
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f);
        scaleAnimatorX.setDuration(1000);
        scaleAnimatorY.setDuration(1000);

        if (isLandScape()) {
            translationAnimatorX0 = ObjectAnimator.ofFloat(view, "translationX", (screenWidth - viewWidth) / 2);
            translationAnimator.setFloatValues((screenHeight - viewHeight) / 2);
            translationAnimatorX0.setDuration(1000);
            // after(rotationAnimator) makes the translate-and-shrink group wait for the shake, so
            // one run lasts about 2000 ms.
            anim.play(translationAnimator).with(translationAnimatorX0).with(scaleAnimatorX).with(scaleAnimatorY).after(rotationAnimator);
        } else {
            translationAnimatorX0 = ObjectAnimator.ofFloat(view, "translationX", (screenWidth - viewWidth) / 2);
            translationAnimatorX0.setDuration(1000);
            anim.play(translationAnimator).with(translationAnimatorX0).with(scaleAnimatorX).with(scaleAnimatorY).after(rotationAnimator);
        }
        anim.start();
    }

    /**
     * Same shake-then-shrink timing as anim, but toward a different end point. Landscape example
     * with a 1920 x 1080 screen, a 120 px icon and dp(146) = 438: translationX is -(1800)/2 =
     * -900, reaching the left edge from the centred margin, and translationY is 438 - 480 = -42,
     * lifting it 42 px.
     */
    private void animForMore(View view, Animator.AnimatorListener listener) {
        if (anim != null) {
            anim.end();
            anim.removeAllListeners();
        }
        if (anim == null) {
            anim = new AnimatorSet();
        }
        if (listener != null) {
            anim.addListener(listener);
        }

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", -10, 10, -7, 7, -3, 3, 0);
        rotationAnimator.setDuration(1000);

        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", bottom);
        ObjectAnimator translationAnimatorX0 = ObjectAnimator.ofFloat(view, "translationX", (screenWidth - viewWidth) / 2);
        translationAnimatorX0.setDuration(1000);
        translationAnimator.setDuration(1000);

        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f);
        scaleAnimatorX.setDuration(1000);
        scaleAnimatorY.setDuration(1000);
        if (isLandScape()) {
            translationAnimatorX0.setFloatValues(-(screenWidth - viewWidth) / 2);
            translationAnimator.setFloatValues(dp(146) - (screenHeight - viewHeight) / 2);
        } else {
            // Portrait: moving left by the whole leftMargin reaches the parent's left edge, and
            // moving down by bottom cancels the bottomMargin.
            translationAnimatorX0.setFloatValues(-((RelativeLayout.LayoutParams) mRootView.getLayoutParams()).leftMargin);
            translationAnimator.setFloatValues(bottom);
        }
        anim.play(translationAnimatorX0).with(translationAnimator).with(scaleAnimatorX).with(scaleAnimatorY).after(rotationAnimator);
        anim.start();

    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);

        // For a running set, ending here fires onAnimationEnd, so a rotation mid-run still posts
        // the end event and hides the view.
        endAnim();//停止掉动画

        screenHeight = DisplayUtils2.getScreenHeight(getActivity());
        screenWidth = DisplayUtils2.getScreenWidth(getActivity());

        if (mRootView != null) {
            if (mRootView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                final RelativeLayout.LayoutParams curLayoutParams = (RelativeLayout.LayoutParams) mRootView.getLayoutParams();
                // With this rule, bottomMargin is measured up from the parent's bottom edge.
                curLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                if (isLandscape) {//横屏
                    // Centres the view: a 1920 x 1080 screen and a 120 px icon give margins of 900
                    // and 480.
                    curLayoutParams.leftMargin = (screenWidth - viewWidth) / 2;
                    curLayoutParams.bottomMargin = (screenHeight - viewHeight) / 2;
                } else {//竖屏

                    setBottom();

                    // Margins change only when bottom is positive and the gift icon position is
                    // known; otherwise the earlier margins stay.
                    if (bottom > 0 && CoreManagerBase.getCore(GiftUI.class).getGiftIconPosition() != null) {
                        curLayoutParams.leftMargin = (screenWidth - viewWidth) / 2;
                        curLayoutParams.bottomMargin = bottom;
                    }

                }
                // The existing LayoutParams are edited in place, so a layout pass is requested to
                // apply them.
                mRootView.requestLayout();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the animation on teardown; its end callbacks still run.
        endAnim();
    }

    private void endAnim() {
        if (anim != null) {
            // Clearing the field after end() forces the next anim or animForMore call to build a
            // fresh AnimatorSet.
            anim.end();
            anim.removeAllListeners();
            anim = null;
        }
    }

    private int dp(int num) {
        return DisplayUtils2.dip2px(getActivity(), num);
    }

    public void queryCurrentMediaVideoMode() {
        mediaVideoViewSite = CoreManagerBase.getCore(MediaVideoViewHost.class).getFirstVideoViewFrame();
    }

    private void setBottom() {
        // Used when the site's style is 1 and MobileLiveCore reports the logged-in user is not
        // mobile live. Example: screenHeight 1920, viewY 200, videoHeight 600 and viewHeight 120
        // give 1920 - 200 - 600 - 120 = 1000, so the icon's top meets the video's lower edge at
        // 800 when the parent spans the screen.
        if (mediaVideoViewSite != null && mediaVideoViewSite.getStyle() == 1 && !CoreManagerBase.getCore(MobileLiveCore.class).isLoginUserMobileLive()) {
            int tempbotoom = screenHeight - mediaVideoViewSite.getViewY() - mediaVideoViewSite.getVideoHeight() - viewHeight;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "setBottom tempbotoom=" + tempbotoom);
            }
            if (tempbotoom != bottom) {
                bottom = tempbotoom;
            }

        } else {
            // Otherwise the offset is the chat list height resource plus 44 dp, less the icon
            // height.
            bottom = getActivity().getResources().getDimensionPixelSize(R.dimen.new_chatlist_height) + dp(44) - viewHeight;
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "setBottom bottom=" + bottom);
            }
        }
    }

    public void onMediaVideoModeChange() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onMediaVideoModeChange()");
        }
        // Landscape layout does not use the video site, so the refresh and relayout run only in
        // portrait.
        if (!isLandScape()) {
            queryCurrentMediaVideoMode();
            onOrientationChanged(isLandScape());
        }
    }


    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {

    }
}
