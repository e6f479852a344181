/*
 * Drives a draggable floating awards widget: a Lottie progress ring that advances while the player
 * keeps reporting progress, a fireworks and credit-label celebration when a ring completes, and
 * bubble tips for login and play. The presenter registers itself as a lifecycle observer when the
 * view's context is a LifecycleOwner, and isResumed gates every bus event so nothing moves while
 * paused. Progress events from LiveDataBus reach doProgress, which resumes the ring and schedules
 * a Choreographer pause 1000 ms later; when the Lottie animation ends, finishCircle asks the view
 * model for credits. Progress, showing and full-screen state live in AwardsViewModel;
 * isDoingCreditsAnimation is static and shared by every instance.
 */
package com.heytap.mid_kit.common.awards;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.stat_impl.SourcePageStat;
import com.heytap.mid_kit.common.utils.ActivityNavigator;
import com.heytap.mid_kit.common.view.BubbleDrawable;
import com.heytap.mid_kit.common.view.DragFloatingActionLayout;
import com.heytap.struct.vm.ViewModelHelper;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.utils.ResourceStrings;

abstract class AwardsIndicatorPresenter
    implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, LifecycleObserver,
    CircleFinishListener {
    public static final String TAG = "AwardsIndicatorPresenter";
    private AwardsViewModel mViewModel;
    private Context mContext;
    protected LifecycleOwner lifecycleOwner;
    private boolean isResumed = false;
    private String pageName;

    DragFloatingActionLayout mDraggableLayout;

    LottieAnimationView mProgressView;
    LottieAnimationView mFireworks;
    FrameLayout mAwards;
    ImageView mIndicator;
    TextView mCreditLabel;
    LinearLayout mTipPlay;
    View mTipDel;
    View mTipLogin;
    Animator mTipLoginAnimator;
    Animator mTipPlayAnimator;
    AnimatorSet mCreditAnima;
    /**
     * Static, so one celebration blocks ring progress in every presenter; set in onCircleFinish
     * and cleared 1500 ms later by playFireworks.
     */
    static boolean isDoingCreditsAnimation;

    /**
     * Registration happens before setContentView so lifecycleOwner is already assigned when the
     * bus observers are attached with it.
     */
    public AwardsIndicatorPresenter(View view, String pageName) {
        this.pageName = pageName;
        mContext = view.getContext();
        if (mContext instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) mContext;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        setContentView(view);
    }

    /**
     * Fetched once and cached; the cast means mContext must be a FragmentActivity or a
     * ClassCastException is thrown here.
     */
    protected AwardsViewModel getViewModel() {
        if (mViewModel == null) {
            mViewModel = ViewModelHelper.getProvider((FragmentActivity) mContext).get(AwardsViewModel.class);
        }
        return mViewModel;
    }

    @SuppressLint("RtlHardcoded")
    public void setContentView(View view) {
        // The root view must be a DragFloatingActionLayout, since the tips and the drag behaviour
        // are driven through it.
        mDraggableLayout = (DragFloatingActionLayout) view;
        mAwards = mDraggableLayout.findViewById(R.id.awards);
        mProgressView = mDraggableLayout.findViewById(R.id.awards_progress);
        mFireworks = mDraggableLayout.findViewById(R.id.awards_fireworks);
        mIndicator = mDraggableLayout.findViewById(R.id.awards_indicator);
        mCreditLabel = mDraggableLayout.findViewById(R.id.awards_credit);
        mTipLogin = mDraggableLayout.findViewById(R.id.awards_bubble_tip_login);
        mTipPlay = mDraggableLayout.findViewById(R.id.awards_bubble_tip_play);
        mTipPlay.setWillNotDraw(false);
        mTipDel = mDraggableLayout.findViewById(R.id.tip_del);
        // Built only after mCreditLabel and mIndicator are found, because the set targets the
        // label and its listener tints the indicator.
        mCreditAnima = generateCreditsAnim();

        mTipLogin.setOnClickListener(v -> {
            LoginManagerDelegate.getInstance().ensureLogin();
            SourcePageStat.reportSourcePage(mContext, getPage(), "20180133");
        });

        // Closing the play tip hands touch handling back to the draggable layout: interception is
        // re-enabled and track recording turned on.
        mTipDel.setOnClickListener(v -> {
            mTipPlay.setVisibility(View.GONE);
            mDraggableLayout.setDisallowIntercept(false);
            mDraggableLayout.setRecordTrack(true);
            SourcePageStat.reportSourcePage(mContext, getPage(), "20180146");
        });

        mFireworks.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // 重置状态，以便下次播放
                mFireworks.setProgress(0);
            }
        });

        // In full-screen mode a tap on the indicator is ignored, so the award page is not opened.
        mIndicator.setOnClickListener(v -> {
            if (!getViewModel().isFullScreen()) {
                ActivityNavigator.openAwardHtml((Activity) mContext, getViewModel().getUrl());
                SourcePageStat.reportSourcePage(mContext, getPage(), "20180131");
            }
        });

        // The presenter listens to its own ring: updates copy progress into the view model, and
        // the end of a run counts as a finished circle.
        mProgressView.addAnimatorUpdateListener(this);
        mProgressView.addAnimatorListener(this);

        // Removing first keeps repeated setContentView calls from stacking observers on the same
        // owner. Other observers on these keys are left in place.
        LiveDataBus.get()
            .with("event_player_update_progress", Long.class).removeObserver(updateProgressObserver);
        LiveDataBus.get()
            .with("event_player_update_progress", Long.class).observe(lifecycleOwner,
            updateProgressObserver);
        LiveDataBus.get()
            .with("event_player_start").removeObserver(startObserver);
        LiveDataBus.get()
            .with("event_player_start").observe(lifecycleOwner, startObserver);
    }

    /**
     * Declared with a raw Observer but fed Longs; each event is cast and handled only while
     * resumed.
     */
    Observer<Long> updateProgressObserver = new Observer() {
        @Override
        public void onChanged(@Nullable Object object) {
            handleProgress((Long) object);
        }

        public void handleProgress(@Nullable Long progress) {
            if (!isResumed) {
                return;
            }
            // A value equal to that constant or to 0 counts as no progress and never advances the
            // ring.
            boolean hasProgress = progress != -9223372036854775807L && progress != 0;
            if (isResumed && !isDoingCreditsAnimation && hasProgress && getViewModel().isShowing()
                && getViewModel().checkTimeTrigger(progress,
                0,
                LoginManagerDelegate.getInstance().isLoggedIn())) {
                // Speed is 5 divided by getShortVideoDuration2(); for example, a value of 10 gives
                // 0.5, so the ring plays at half its native rate.
                mProgressView.setSpeed(5.0f / getViewModel().getShortVideoDuration2());
                doProgress();
            }
        }
    };

    /**
     * On player start the widget is marked showing and shown, the subclass hook runs, and for a
     * logged-out user the login bubble is queued for the next animation frame if the first-of-day
     * check passes and the tip has window focus.
     */
    Observer startObserver = new Observer() {

        @Override
        public void onChanged(@Nullable Object object) {
            if (!isResumed) {
                return;
            }
            mProgressView.setSpeed(5.0f / getViewModel().getShortVideoDuration2());
            getViewModel().setShowing(true);
            tryShow();
            onStartChanged(object);
            if (!LoginManagerDelegate.getInstance().isLoggedIn() && getViewModel().isFirstShowLoginOfDay(false)
                && mTipLogin.hasWindowFocus()) {
                ViewCompat.postOnAnimation(mTipLogin, () -> showLoginToast());
            }
        }

        private void showLoginToast() {
            toastTipLogin();
        }
    };

    /**
     * Default hook: a visible play tip is closed by clicking its delete view, which also restores
     * drag handling and reports the stat.
     */
    protected void onStartChanged(Object object) {
        if (mTipPlay != null && mTipPlay.getVisibility() == View.VISIBLE) {
            mTipDel.performClick();
        }
    }

    /**
     * Pause callback that doProgress keeps pushing back, so the ring stops about one second after
     * the last progress event.
     */
    Choreographer.FrameCallback animationTask = new Choreographer.FrameCallback() {

        @Override
        public void doFrame(long frameTimeNanos) {
            mProgressView.pauseAnimation();
        }
    };

    /**
     * Removing the pending pause first lets each event extend the run: with events every 500 ms
     * the ring keeps moving, and when they stop it pauses 1000 ms after the last one. A ring left
     * at 1.0 by finishCircle restarts from 0.
     */
    public void doProgress() {
        Choreographer.getInstance().removeFrameCallback(animationTask);
        if (!mProgressView.isAnimating()) {
            if (mProgressView.getProgress() == 1.0f) {
                mProgressView.setProgress(0);
            }
            mProgressView.resumeAnimation();
        }
        Choreographer.getInstance().postFrameCallbackDelayed(animationTask, 1000);
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Reaching the end of the Lottie animation means one full circle was watched.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        finishCircle();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Mirrors the live ring position into the view model so tryShow and refresh can restore it.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (getViewModel() != null) {
            getViewModel().setProgress(mProgressView.getProgress());
        }
    }

    /**
     * Decision order: if awards are disabled, hide and mark not showing; in full screen, do
     * nothing; if already showing and visible, only re-layout; otherwise show the widget and
     * restore the stored progress, but only if it is attached to a parent.
     */
    public void tryShow() {
        CommonLog.d("AwardsP", hashCode() + "tryshow");
        if (!getViewModel().isAwardEnabled()) {
            if (mDraggableLayout.getVisibility() == View.VISIBLE) {
                CommonLog.d("AwardsP", "invisiable");
                mDraggableLayout.setVisibility(View.INVISIBLE);
            }
            getViewModel().setShowing(false);
            return;
        }
        if (getViewModel().isFullScreen()) {
            return;
        }

        if (getViewModel().isShowing() && mDraggableLayout.getVisibility() == View.VISIBLE) {
            mDraggableLayout.requestLayout();
            CommonLog.d("AwardsP", hashCode() + "visiable");
            return;
        }
        mProgressView.setSpeed(5.0f / getViewModel().getShortVideoDuration2());
        if (mDraggableLayout != null && mDraggableLayout.getParent() != null) {
            mDraggableLayout.setVisibility(View.VISIBLE);
            CommonLog.d("AwardsP", "setVisiable");
            getViewModel().setShowing(true);
            mProgressView.setProgress(getViewModel().getProgress());
        }
    }

    /**
     * Stops any running play and sets the ring to 0 and then to the stored value, so it is redrawn
     * at the saved position.
     */
    public void refresh() {
        CommonLog.d("AwardsP", "refresh");
        tryShow();
        if (getViewModel().isShowing()) {
            float progress = getViewModel().getProgress();
            mProgressView.cancelAnimation();
            mProgressView.setProgress(0);
            mProgressView.setProgress(progress);
        }
    }

    /**
     * The flag stored here also blocks tryShow and indicator taps; the layout itself is toggled
     * through setShow.
     */
    public void setFullScreenMode(boolean mode) {
        getViewModel().setIsFullScreen(mode);
        if (mDraggableLayout != null) {
            if (mode) {
                CommonLog.d("AwardsP", " setFullScreenMode invisiable");
                mDraggableLayout.setShow(false);
            } else {
                mDraggableLayout.setShow(true);
                CommonLog.d("AwardsP", " setFullScreenMode visiable");
            }
        }
    }

    /**
     * The bubble background and layout listener are installed only while no animator exists. On
     * each layout, the bubble's pointer is turned to face away from the tip's gravity, and the
     * corner radius is added as extra padding on the side opposite the gravity: on the right for
     * LEFT or START, otherwise on the left.
     */
    void toastTipLogin() {
        if (mTipLoginAnimator == null) {
            BubbleDrawable d = BubbleDrawable.createDefault(mContext);
            int paddingH = mContext.getResources().getDimensionPixelOffset(R.dimen.uc_13_dp);
            int paddingV = mContext.getResources().getDimensionPixelOffset(R.dimen.uc_9_dp);
            int corner = mContext.getResources().getDimensionPixelOffset(R.dimen.bubble_corner_radius);

            mTipLogin.setBackground(d);
            mTipLogin.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTipLogin.getLayoutParams();
                d.setGravity(BubbleDrawable.reverseGravity(params, Gravity.CENTER_VERTICAL), 0);
                if (params.gravity == Gravity.LEFT || params.gravity == Gravity.START) {
                    mTipLogin.setPadding(paddingH, paddingV, paddingH + corner, paddingV);
                } else {
                    mTipLogin.setPadding(paddingH + corner, paddingV, paddingH, paddingV);
                }
            });
        }

        // The animator is reloaded on every call. When it starts, the first-of-day check runs
        // again: if it fails, the bubble is hidden and the run is cancelled; otherwise the bubble
        // is shown, isFirstShowLoginOfDay(true) is called and the stat is reported.
        mTipLoginAnimator = AnimatorInflater.loadAnimator(mContext, R.animator.anim_first_day_bubble);
        mTipLoginAnimator.setTarget(mTipLogin);

        mTipLoginAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (!getViewModel().isFirstShowLoginOfDay(false)) {
                    mTipLogin.setVisibility(View.INVISIBLE);
                    animation.cancel();
                } else {
                    mTipLogin.setVisibility(View.VISIBLE);
                    getViewModel().isFirstShowLoginOfDay(true);
                    SourcePageStat.reportSourcePage(mContext, getPage(), "20180132");
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTipLogin.setVisibility(View.INVISIBLE);
            }
        });
        mTipLoginAnimator.start();
    }

    /**
     * The bubble pointer is offset by half the indicator's measured width, which is 0 until the
     * indicator has been laid out.
     */
    void toastTipPlay() {
        if (mTipPlayAnimator == null) {
            BubbleDrawable d = BubbleDrawable.createVerStyle(mContext);
            d.setIndicatorOffset(mIndicator.getMeasuredWidth() / 2);
            mTipPlay.setBackground(d);
        }
        mTipPlay.setVisibility(View.VISIBLE);

        mTipPlayAnimator = AnimatorInflater.loadAnimator(mContext, R.animator.anim_bubble_in2);
        mTipPlayAnimator.setTarget(mTipPlay);
        mTipPlayAnimator.start();
        SourcePageStat.reportSourcePage(mContext, getPage(), "20180145");
    }

    /**
     * Only logged-in users get the celebration, and while it runs the static flag keeps progress
     * events from advancing any ring.
     */
    @Override
    public void onCircleFinish(int credits, boolean isLoggedIn) {
        if (isLoggedIn) {
            isDoingCreditsAnimation = true;
            playFireworks(credits);
        }
    }

    /**
     * The flag is cleared by a fixed 1500 ms delay on the label, not when the fireworks or label
     * animations end.
     */
    void playFireworks(int credits) {
        mFireworks.playAnimation();
        mCreditLabel.setText(ResourceStrings.getStringWithArgs(mContext, R.string.awards_credit, credits));
        mCreditAnima.start();
        mCreditLabel.postDelayed(() -> isDoingCreditsAnimation = false, 1500);
    }

    /**
     * While the set runs, the credit label is visible and the indicator is tinted white with
     * SRC_IN; the end listener hides the label and removes the tint.
     */
    AnimatorSet generateCreditsAnim() {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.anim_awards_tip);
        set.setInterpolator(PathInterpolatorCompat.create(0.42f, 0.58f, 0f, 1f));
        set.setTarget(mCreditLabel);
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                mCreditLabel.setVisibility(View.INVISIBLE);
                mIndicator.clearColorFilter();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mCreditLabel.setVisibility(View.VISIBLE);
                mIndicator.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
        });

        return set;
    }

    /**
     * Default page info for stat reports is null; subclasses can supply their own page.
     */
    protected SourcePageInfo getPage() {
        return null;
    }

    /**
     * addCircle returns the credits earned, and only a positive amount triggers the celebration.
     * The ring is pinned at 1 and paused, so the next doProgress restarts it from 0.
     */
    final void finishCircle() {
        boolean isLoggedIn = LoginManagerDelegate.getInstance().isLoggedIn();
        int credit = getViewModel().addCircle(0, isLoggedIn);
        mProgressView.setProgress(1);
        if (credit > 0) {
            onCircleFinish(credit, isLoggedIn);
        }
        mProgressView.pauseAnimation();
    }

    /**
     * Progress and start events are acted on only between resume and pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        isResumed = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        isResumed = false;
    }

    /**
     * Dropping the animator makes the next toastTipLogin rebuild it, which also re-runs the
     * first-of-day check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (mTipLoginAnimator != null) {
            mTipLoginAnimator.end();
            mTipLoginAnimator.removeAllListeners();
            mTipLoginAnimator = null;
            mTipLogin.setVisibility(View.INVISIBLE);
            CommonLog.i(TAG, "onStop bubble animator end...");
        }
    }

    /**
     * Unhooks the lifecycle observer, any pending pause callback and the ring listeners, so a
     * destroyed presenter stops reacting to ring callbacks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        Choreographer.getInstance().removeFrameCallback(animationTask);
        mProgressView.removeUpdateListener(this);
        mProgressView.removeAnimatorListener(this);
        CommonLog.d("AwardsP", "onDestory");
    }
}
