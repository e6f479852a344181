/*
 * Flies a gift icon view from a point next to an activity web view toward a point derived from the
 * gift icon's position, then lets it drift off and fade before hiding it. startAnim reads the gift
 * icon rectangle and the web view point from core services, derives the curve points and an exit
 * point held in overF, and passes them to anim. anim plays a one-second curved flight with a
 * scale-in, followed by a 2.5-second drift with a fade. While the drift runs the view listens for
 * touches; a touch ends the main set and plays a short accelerated move to overF instead. Each new
 * animation first ends any running set with its listeners stripped, so no stale hide() fires.
 */
package com.yy.mobile.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import com.yy.mobile.image.ImageConfigs;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.gift.core.GiftUI;
import com.yy.mobile.ui.gift.hotball.Bezier2XEvaluator;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.revenue.RevenueActManager;
import com.garvato.core.gift.TeamPkFreeGiftNotice;

/**
 * PK礼物图标的飞入动画
 */
public class PKGiftAnimController extends AbstractViewController implements View.OnTouchListener {

    private static final String TAG = "PKGiftAnimController";

    /**
     * Screen size in pixels, read at view creation and refreshed on orientation change; every
     * animation point is computed from it.
     */
    int screenH;
    int screenW;
    /**
     * Exit point of the drift and of the touch-triggered move; startAnim writes it and anim and
     * onTouch read it later, so startAnim must run first.
     */
    PointF overF;
    /**
     * Main flight set, null when nothing is running; setClick holds the shorter set started by a
     * touch.
     */
    AnimatorSet set;
    AnimatorSet setClick;
    /**
     * Measured size of the icon view, used to offset points by half a view so the icon is centred
     * on them.
     */
    int viewWidth;
    int viewHeight;

    @Override
    protected void onCreatePrepare(Bundle savedInstanceState) {
        super.onCreatePrepare(savedInstanceState);
        // Sets the base-class flag isInitHidden; the view is brought up by show() in startAnim's
        // start listener.
        isInitHidden = true;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecycleImageView imageView = new RecycleImageView(getActivity());
        ImageLoader2.loadImageResource(R.drawable.icon_pk_gift, imageView, ImageConfigs.defaultImageConfig());
        screenH = com.yy.mobile.util.DisplayUtils2.getScreenHeight(getActivity());
        screenW = DisplayUtils2.getScreenWidth(getActivity());
        overF = new PointF();
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 on both axes, so the view reports the
        // size it wants, which is read below without waiting for a layout pass.
        imageView.measure(0, 0);
        viewWidth = imageView.getMeasuredWidth();
        viewHeight = imageView.getMeasuredHeight();
        return imageView;
    }

    @Override
    protected void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void startAnim(TeamPkFreeGiftNotice notice) {
        // Nothing is animated unless the gift icon is visible; a null icon rectangle or a null web
        // view point also leaves the view untouched.
        if (CoreManager.getCore(GiftUI.class).isGiftIconVisible()) {
            Point webViewCenterLeftPosition = CoreManager.getCore(RevenueActManager.class).getWebViewCenterLeftPosition(notice.actName);
            Rect giftIconPosition = CoreManager.getCore(GiftUI.class).getGiftIconPosition();
            MLog.info(TAG, "startAnim " + notice + ",point=" + webViewCenterLeftPosition);
            if (giftIconPosition == null) {
                return;
            }
            if (webViewCenterLeftPosition != null) {
                PointF startF = new PointF();
                // Portrait: start at the icon's left edge, shifted back half a view and forward
                // 18dp, at mid screen height; overF keeps that x and sets y to screenH minus the
                // icon's bottom. Landscape: start at screen centre and exit near the icon's right
                // and bottom edges, measured from the far screen edges.
                if (!isLandScape()) {
                    startF.set(giftIconPosition.left - viewWidth / 2 + dp(18), screenH / 2);
                    overF.set(startF.x, screenH - giftIconPosition.bottom);
                }else{
                    startF.set(screenW / 2 - viewWidth / 2, screenH / 2 - viewHeight / 2);
                    overF.set(screenW - giftIconPosition.right - viewWidth / 2 + dp(18), screenH - giftIconPosition.bottom - viewHeight / 2 + dp(18));
                }
                PointF endF = new PointF(screenW - dp(60), screenH / 2 - dp(40));
                // The web view point, shifted by half the view size so the icon is centred on it.
                endF.set(webViewCenterLeftPosition.x - viewWidth / 2, webViewCenterLeftPosition.y - viewHeight / 2);
                PointF controlF = new PointF();
                // Control point sits 40% of the way from startF to endF on x and 20dp above
                // startF; e.g. startF.x 100 and endF.x 600 give a control x of 300.
                controlF.set(startF.x + (endF.x - startF.x) * 0.4f, startF.y - dp(20));
                // Arguments are passed with endF first, so the curve runs from the web view point
                // to startF, and the drift phase then starts from startF.
                anim(mRootView, endF, startF, controlF, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // show() and full alpha at the start of the flight reset a view that an
                        // earlier run faded to 0.2 and hid; touches stay off until the drift phase
                        // adds the listener.
                        show();
                        mRootView.setOnTouchListener(null);
                        mRootView.animate().alpha(1f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Reached only when the set ends with this listener still attached;
                        // endAnim and onTouch remove listeners before ending, so they skip this
                        // hide().
                        hide();
                    }
                });
            }
        }
    }

    /**
     * Builds and starts the main set: the curve from startF to endF with a scale-in, then the
     * drift from endF. Both existing sets are ended first, so only one main set and no touch set
     * run at a time.
     */
    private void anim(final View img, PointF startF, PointF endF, PointF controlF, Animator.AnimatorListener listener) {
        endAnim();
        endAnimClick();
        set = new AnimatorSet();
        // Positions come from a Bezier2XEvaluator built with controlF and are written with
        // setX/setY, which set the view's translation relative to its layout position.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new Bezier2XEvaluator(controlF), startF, endF);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                img.setX(pointF.x);
                img.setY(pointF.y);
            }
        });
        // Scale runs from 0.1 to 1 over the first 500ms of the 1000ms flight, so the icon is full
        // size halfway along the curve.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(img, "scaleX", 0.1f, 1f);
        scaleX.setDuration(500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(img, "scaleY", 0.1f, 1f);
        scaleY.setDuration(500);
        ObjectAnimator translationX = null;
        ObjectAnimator translationY = null;
        if (!isLandScape()) {
            // Portrait drift: x wobbles 8dp either side of endF.x and y falls by distance =
            // screenH - endF.y to the bottom of the screen; e.g. screenH 1920 and endF.y 960 give
            // keyframes 960, 1056, 1344, 1536, 1728, 1920.
            int distance = screenH - (int) endF.y;
            translationX = ObjectAnimator.ofFloat(img, "translationX", endF.x, endF.x + dp(8), endF.x + dp(-8), endF.x + dp(8), endF.x + dp(-8), endF.x);
            translationY = ObjectAnimator.ofFloat(img, "translationY", endF.y, endF.y + distance * 0.1f,
                endF.y + distance * 0.4f, endF.y + distance * 0.6f, endF.y + distance * 0.8f, endF.y + distance);
        }else{
            // Landscape drift heads straight for overF, with keyframes at growing fractions of the
            // x and y gaps and ending exactly on overF.
            int distanceY = (int) overF.y - (int) endF.y;
            int distanceX = (int) (overF.x - endF.x);
            translationX = ObjectAnimator.ofFloat(img, "translationX", endF.x, endF.x + distanceX * 0.1f, endF.x + distanceX * 0.3f,
                    endF.x + distanceX * 0.5f, endF.x + distanceX * 0.9f, overF.x);
            translationY = ObjectAnimator.ofFloat(img, "translationY", endF.y, endF.y + distanceY * 0.1f,
                    endF.y + distanceY * 0.4f, endF.y + distanceY * 0.6f, endF.y + distanceY * 0.8f, overF.y);
        }
        // Touches are accepted only while the drift plays; the listener is removed again when the
        // drift ends.
        translationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                img.setOnTouchListener(PKGiftAnimController.this);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                img.setOnTouchListener(null);
            }
        });
        translationX.setDuration(2500);
        translationY.setDuration(2500);
        // The fade starts 2000ms into the 2500ms drift and takes 200ms, so the icon sits at 0.2
        // alpha for the last 300ms.
        ObjectAnimator alphaY = ObjectAnimator.ofFloat(img, "alpha", 1f, 0.2f);
        alphaY.setStartDelay(2000);
        alphaY.setDuration(200);
        set.play(valueAnimator).with(scaleX).with(scaleY);
        // Drift, fade and touch hookup start only after the 1000ms flight finishes, so the whole
        // set lasts 3.5 seconds.
        set.play(translationX).with(translationY).with(alphaY).after(valueAnimator);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    /**
     * Moves the view from its current translation to endF over 500ms with acceleration; x is
     * animated only in landscape, since in portrait the exit point keeps the x the drift ends on.
     */
    private void animTranslate(View img, PointF startF, PointF endF, Animator.AnimatorListener listener) {
        endAnimClick();
        setClick = new AnimatorSet();
        setClick.setDuration(500);
        setClick.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator translationY = ObjectAnimator.ofFloat(img, "translationY", startF.y, endF.y);
        if (isLandScape()) {
            ObjectAnimator translationX = ObjectAnimator.ofFloat(img, "translationX", startF.x, endF.x);
            setClick.play(translationY).with(translationX);
        }else {
            setClick.play(translationY);
        }
        if (listener != null) {
            setClick.addListener(listener);
        }
        setClick.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only while the main set is running; returning false lets the view's own touch
        // handling run as well.
        if (set != null && set.isRunning()) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onTouch tx=%.2f,ty=%.2f",mRootView.getTranslationX(),mRootView.getTranslationY());
            }
            // The translation is captured before end(), which jumps the animators to their final
            // values, so the icon moves on from where it was touched. Listeners are removed first
            // so the set's hide() does not fire, and hide() runs only after the short move.
            PointF startF = new PointF(mRootView.getTranslationX(), mRootView.getTranslationY());
            set.removeAllListeners();
            set.end();
            animTranslate(mRootView, startF, overF, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    hide();
                }
            });
        }
        return false;
    }


    @Override
    protected void onOrientationChanged(boolean isLandSpace) {
        // Screen size is re-read for later runs; running animations are ended because their points
        // were computed for the old size. Nothing is ended while the view has no layout params.
        screenH = com.yy.mobile.util.DisplayUtils2.getScreenHeight(getActivity());
        screenW = DisplayUtils2.getScreenWidth(getActivity());
        if (mRootView != null && mRootView.getLayoutParams() != null) {
            endAnim();
            endAnimClick();
        }
    }

    /**
     * Clears the main set; removing the set's listeners first keeps end() from firing its hide().
     */
    private void endAnim() {
        if (set != null) {
            set.removeAllListeners();
            set.end();
            set = null;
        }
    }

    private void endAnimClick() {
        if (setClick != null) {
            setClick.removeAllListeners();
            setClick.end();
            setClick = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        endAnim();
        endAnimClick();
    }

    /**
     * Converts dp to pixels for the current activity through DisplayUtils2.dip2px.
     */
    private int dp(int dp) {
        return com.yy.mobile.ui.utils.DisplayUtils2.dip2px(getActivity(), dp);
    }
}
