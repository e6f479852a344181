/*
 * Drives a draggable floating award indicator whose Lottie ring advances while player progress
 * events arrive, then shows the earned credits with a fireworks animation, a to-be-received marker
 * and slide-in bubble tips. Player start and progress events come from LiveDataBus. Start events
 * make the indicator visible and may show tips. Progress events run the ring in bursts of about
 * one second, and the ring's end triggers finishCircle, which asks the view model for credits.
 * Showing state, progress, full-screen mode and config live in an Activity-scoped AwardsViewModel.
 * Lifecycle callbacks gate event handling through the resumed flag and tear everything down on
 * destroy.
 */
package com.heytap.mid_kit.common.taskcenter.awards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.heytap.browser.video.common.R;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.stat_impl.PageStatUtils;
import com.heytap.mid_kit.common.taskcenter.awards.model.AwardActivityConfig;
import com.heytap.mid_kit.common.taskcenter.awards.model.TaskCenterConfig;
import com.heytap.mid_kit.common.utils.ActivityJumpUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.mid_kit.common.view.Bubbton;
import com.heytap.mid_kit.common.view.DragFloatingActionLayout;
import com.heytap.struct.vm.HeytapViewModelProviders;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.utils.TimeSyncAndDateChecker;

import java.lang.ref.WeakReference;

/**
 * 抽象的Presenter，包含了核心的显示/隐藏/进度圈/气泡控制等功能
 */
abstract class AwardsIndicatorPresenter implements LifecycleObserver, CircleFinishListener {
    public static final String TAG = "AwardsIndicatorPresenter";
    /**
     * Always true, so a click with no task-center config always asks the view model to fetch the
     * award config again.
     */
    private static final boolean ENABLED = true;
    /**
     * Text inside the fireworks animation that TextDelegate replaces with the real credit count.
     */
    private static final String FIREWORKS_TEXT_PLACEHOLDER = "+14";

    DragFloatingActionLayout dragLayout;
    FrameLayout awardsContainer;
    LottieAnimationView awardsIndicator;
    LottieAnimationView progressAnimation;
    private LottieAnimationView fireworksAnimation;
    private TextDelegate textDelegate;
    private ImageView toBeReceiveView;

    /**
     * Static, so at most one bubble is tracked across all presenters; the bubble stays reachable
     * through the layout listener and runnables registered on its container, while this weak
     * reference only lets callers find it.
     */
    private static WeakReference<AwardsBubbleTips> sCurrentBubble = null;
    private Context mContext;
    private String pageName;
    private AwardsViewModel viewModel;

    /**
     * Set on resume and cleared on pause; both player observers ignore events while it is false.
     */
    private boolean resumed;
    LifecycleOwner lifecycleOwner;
    /**
     * While true, progress events are ignored so the ring does not advance under the fireworks.
     */
    private boolean fireworksPlaying;

    private View.OnClickListener clickListener = (v) -> {
        AwardsViewModel awardsViewModel = getViewModel();
        // Clicks are ignored in full-screen mode, matching tryShow, which also refuses to show
        // then.
        if (awardsViewModel.isFullScreen()) {
            return;
        }
        final AwardActivityConfig awardActivityConfig = awardsViewModel.getAwardActivityConfig();
        if (awardActivityConfig != null && awardActivityConfig.getTaskCenterConfig() != null) {
            final String url = awardActivityConfig.getTaskCenterConfig().getUrl();
            LogFacade.d(TAG, "taskCenter url:" + url);
            if (!TextUtils.isEmpty(url)) {
                // Requires mContext to be an Activity; an empty url does nothing beyond the stat
                // event below.
                ActivityJumpUtils.jumpToAwardHtmlActivity((Activity) mContext, url, true, true);
            }
        } else {
            if (ENABLED) {
                awardsViewModel.getAwardsConfig(true, true);
            }
            ToastCompat2.makeText(mContext, R.string.net_error).show();
        }
        // The stat fires on every non-full-screen click, whether or not a page was opened.
        PageStatUtils.fire(mContext, getSourcePageInfo(), "20180131");
    };
    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = (animation) -> {
        AwardsViewModel awardsViewModel = getViewModel();
        if (awardsViewModel != null) {
            // Mirrors the ring's current progress into the view model so tryShow and refresh can
            // restore it after the view is redrawn.
            awardsViewModel.setProgress(progressAnimation.getProgress());
        }
    };
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation, boolean isReverse) {
            LogFacade.i(true, TAG, "onAnimationEnd");
            if (progressAnimation.isAttachedToWindow()) {
                finishCircle();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            LogFacade.i(true, TAG, "onAnimationEnd");
            if (progressAnimation.isAttachedToWindow()) {
                finishCircle();
            }
        }
    };
    private Observer<Long> progressObserver = new Observer<Long>() {
        @Override
        public void onChanged(@Nullable Long progress) {
            // Events that arrive while paused are dropped, not queued, so the ring only advances
            // while the page is in the foreground.
            if (!resumed || progress == null) {
                LogFacade.i(true, TAG, "updateProgressObserver onChanged,isResumed:%s,progress:%s",
                        resumed, progress);
                return;
            }

            AwardsViewModel model = getViewModel();
            // Zero and this one fixed value are treated as carrying no real progress.
            boolean valid = progress != -9223372036854775807L
                    && progress != 0;
            if (!fireworksPlaying && valid) {
                boolean isShowing = model.isShowing();
                // The view model decides whether this progress value should move the ring; the
                // ring only advances when that answer is true and the indicator is showing.
                boolean onProgressNotify = model.onProgressNotify(progress, 0, LoginManager.getInstance().isLocalLogin());
                LogFacade.d(TAG, "updateProgressObserver onChanged,isShowing:%s,progressNotify:%s", isShowing, onProgressNotify);
                if (isShowing && onProgressNotify) {
                    // Lottie speed is a multiplier of the animation's own duration, so a larger
                    // duration value slows the ring: a value of 20 gives 5 / 20 = 0.25, a quarter
                    // speed.
                    float speed = 5f / getViewModel().getShortVideoDuration2();
                    progressAnimation.setSpeed(speed);
                    doProgress();
                }
            }
        }
    };
    private Observer<Object> startObserver = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable Object object) {
            if (!resumed) {
                LogFacade.i(true, TAG, "startObserver onChanged,not resume");
                return;
            }

            AwardsViewModel awardsViewModel = getViewModel();
            // Speed is set before showing so the first progress burst already uses the current
            // video's pacing.
            float speed = 5f / awardsViewModel.getShortVideoDuration2();
            progressAnimation.setSpeed(speed);
            // Showing is marked before tryShow, which then takes the branch that makes the layout
            // visible or only requests a layout.
            awardsViewModel.setShowing(true);
            tryShow();
            onStartEvent(object);
        }
    };
    private Observer<Object> toBeReceiveObserver = o -> {
        // hasCreditsToReceive runs off the main thread; the result is posted back to the main
        // thread before touching the view.
        AppExecutors.runOnWorkThread(() -> {
            if (!LoginManager.getInstance().isLogin()) {
                showTvAwardsToBeReceiveOnMainThread(false);
            } else {
                AwardsViewModel model = getViewModel();
                showTvAwardsToBeReceiveOnMainThread(model.hasCreditsToReceive());
            }
        });
    };

    protected AwardsViewModel getViewModel() {
        // Activity-scoped view model, created lazily on first use.
        if (viewModel == null) {
            // mContext must be a FragmentActivity; every presenter on the same activity receives
            // the same view model instance and so shares its state.
            viewModel = HeytapViewModelProviders.of((FragmentActivity) mContext).get(AwardsViewModel.class);
        }
        return viewModel;
    }

    /**
     * 构造一个新的Presenter
     *
     * @param contentView the root of view
     */
    AwardsIndicatorPresenter(View contentView, String pageName) {
        // Lifecycle observation is registered only when the context is a LifecycleOwner; otherwise
        // lifecycleOwner stays null and the observers below are bound to that null owner.
        this.pageName = pageName;
        mContext = contentView.getContext();
        if (mContext instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) mContext;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        setContentView(contentView);
    }

    @SuppressLint("RtlHardcoded")
    public void setContentView(View contentView) {
        // The content view must be a DragFloatingActionLayout containing all the award view ids
        // looked up below.
        dragLayout = (DragFloatingActionLayout) contentView;
        awardsContainer = dragLayout.findViewById(R.id.awards);
        awardsIndicator = dragLayout.findViewById(R.id.awards_indicator);
        progressAnimation = dragLayout.findViewById(R.id.awards_progress);
        fireworksAnimation = dragLayout.findViewById(R.id.awards_fireworks);
        toBeReceiveView = dragLayout.findViewById(R.id.iv_awards_to_be_receive);

        // The text delegate lets playFireworks swap the placeholder text; every animation font
        // resolves to the default bold typeface.
        textDelegate = new TextDelegate(fireworksAnimation);
        fireworksAnimation.setTextDelegate(textDelegate);
        fireworksAnimation.setFontAssetDelegate(new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                return Typeface.DEFAULT_BOLD;
            }
        });

        awardsIndicator.setOnClickListener(clickListener);
        progressAnimation.setOnClickListener(clickListener);
        progressAnimation.addAnimatorUpdateListener(mAnimatorUpdateListener);
        progressAnimation.addAnimatorListener(animatorListener);

        // The marker's initial state is computed here: hidden when logged out, otherwise from the
        // view model on a disk-IO thread and applied on the main thread.
        if (!LoginManager.getInstance().isLogin()) {
            showTvAwardsToBeReceive(false);
        } else {
            AppExecutors.diskIO().execute(() -> {
                boolean vd = getViewModel().hasCreditsToReceive();
                AppExecutors.runOnMainThread(() -> showTvAwardsToBeReceive(vd));
            });
        }

        // Each event's observers for this owner are removed before observing, so calling
        // setContentView again leaves exactly one observer per event instead of stacking
        // duplicates.
        LiveDataBus.get().with("event_player_update_progress", Long.class)
                .removeObservers(lifecycleOwner);
        LiveDataBus.get().with("event_player_update_progress", Long.class)
                .observe(lifecycleOwner, progressObserver);
        LiveDataBus.get().with("event_player_start")
                .removeObservers(lifecycleOwner);
        LiveDataBus.get().with("event_player_start")
                .observe(lifecycleOwner, startObserver);
        LiveDataBus.get().with("event_update_awards_to_be_receive")
                .removeObservers(lifecycleOwner);
        LiveDataBus.get().with("event_update_awards_to_be_receive")
                .observe(lifecycleOwner, toBeReceiveObserver);
    }

    /**
     * Callback while player start play.
     *
     * @param object posted object in event while start.
     */
    protected void onStartEvent(Object object) {
        showTips(true);
        showAwardsToBeReceiveBubbleTips();
    }

    /**
     * Default returns null as the page info passed with every stat event; subclasses may supply
     * their own.
     */
    protected SourcePageInfo getSourcePageInfo() {
        return null;
    }

    /**
     * Posted after each progress burst to stop the ring; doProgress removes it first, so a steady
     * stream of events keeps pushing the pause back and the ring keeps running.
     */
    private Choreographer.FrameCallback pauseFrameCallback =
            frameTimeNanos -> progressAnimation.pauseAnimation();

    /**
     * Runs the ring for about one second per progress event; a ring that already reached 1.0
     * restarts from 0 so a new circle can begin.
     */
    private void doProgress() {
        Choreographer.getInstance().removeFrameCallback(pauseFrameCallback);
        if (!progressAnimation.isAnimating()) {
            if (progressAnimation.getProgress() == 1.0f) {
                progressAnimation.setProgress(0.0f);
            }
            progressAnimation.resumeAnimation();
        }
        // The delay is in milliseconds: events arriving less than 1000 ms apart keep the ring
        // moving without a pause.
        Choreographer.getInstance().postFrameCallbackDelayed(pauseFrameCallback, 1000);
    }

    /**
     * Returns whether the indicator ends up visible; the checks run in order, and full-screen mode
     * returns false without changing the stored showing state.
     */
    public boolean tryShow() {
        AwardsViewModel model = getViewModel();
        if (dragLayout == null) {
            model.setShowing(false);
            LogFacade.d(TAG, "tryShow,mDraggableLayout is null");
            return false;
        }

        if (model.canNotShow()) {
            model.setShowing(false);
            // INVISIBLE rather than GONE, so the layout keeps its size and position.
            if (dragLayout.getVisibility() == View.VISIBLE) {
                dragLayout.setVisibility(View.INVISIBLE);
            }
            LogFacade.i(TAG, "tryShow,canNotShow");
            return false;
        }

        if (model.isFullScreen()) {
            LogFacade.i(TAG, "tryShow,fullscreen");
            return false;
        }

        // Already visible: only a relayout is requested and the progress is left untouched.
        if (model.isShowing() && dragLayout.getVisibility() == View.VISIBLE) {
            dragLayout.requestLayout();
            LogFacade.i(TAG, "tryShow,requestLayout");
            return true;
        }

        // A layout without a parent cannot be displayed, so showing is only set once it is
        // attached to a view tree.
        if (dragLayout.getParent() != null) {
            model.setShowing(true);
            if (dragLayout.getVisibility() != View.VISIBLE) {
                dragLayout.setVisibility(View.VISIBLE);
            }
            // Restores the ring from the shared view model, which the update listener keeps in
            // sync with playback.
            progressAnimation.setProgress(model.getProgress());
            LogFacade.i(TAG, "tryShow,setVisible");
            return true;
        }
        LogFacade.i(TAG, "tryShow,mDraggableLayout has no parent");
        return false;
    }

    public void refresh() {
        LogFacade.d(TAG, "refresh");
        tryShow();
        AwardsViewModel viewModel = getViewModel();
        if (viewModel.isShowing()) {
            float progress = viewModel.getProgress();
            // Stepping through 0 before the stored value makes the view go through a change of
            // progress even when the value matches what it already shows.
            progressAnimation.setProgress(0);
            progressAnimation.setProgress(progress);
        }
    }

    /**
     * The flag is stored in the view model, where the click listener and tryShow read it; the
     * layout's own show state is toggled to match.
     */
    public void setFullScreenMode(boolean isFullScreen) {
        AwardsViewModel viewModel = getViewModel();
        viewModel.setIsFullScreen(isFullScreen);
        if (dragLayout != null) {
            if (isFullScreen) {
                LogFacade.d(TAG, " setFullScreenMode invisible");
                dragLayout.setShow(false);
            } else {
                dragLayout.setShow(true);
                LogFacade.d(TAG, " setFullScreenMode visible");
            }
        }
    }

    @Override
    public void onCircleFinish(int circleCredits, boolean needPlayAnim) {
        if (needPlayAnim) {
            playFireworks(circleCredits);
        }
    }

    /**
     * The placeholder text is replaced with the credit count, for example 3 becomes "+3"; the ring
     * is hidden while the fireworks play.
     */
    private void playFireworks(int circleCredits) {
        textDelegate.setText(FIREWORKS_TEXT_PLACEHOLDER, "+" + circleCredits);
        progressAnimation.setVisibility(View.INVISIBLE);
        fireworksAnimation.setVisibility(View.VISIBLE);
        fireworksAnimation.playAnimation();
        // endFireworks runs 20 ms after the animation's duration, e.g. at 1520 ms for a 1500 ms
        // animation, even if playback ended earlier.
        fireworksAnimation.postDelayed(this::endFireworks, fireworksAnimation.getDuration() + 20);
        fireworksPlaying = true;
        LogFacade.d(TAG, "playFireworks:" + circleCredits);
    }

    private void endFireworks() {
        fireworksAnimation.cancelAnimation();
        fireworksAnimation.setProgress(0);
        fireworksAnimation.setVisibility(View.INVISIBLE);
        // The ring is reset to 0 only when the view model allows processing, otherwise it keeps
        // its last progress; clearing fireworksPlaying lets progress events move it again.
        if (getViewModel().canProcess(0, LoginManager.getInstance().isLogin())) {
            progressAnimation.setProgress(0);
        }
        progressAnimation.setVisibility(View.VISIBLE);
        fireworksPlaying = false;
        LogFacade.d(TAG, "endFireworks");
    }

    /**
     * Called when the ring's animation ends while attached; the view model converts the finished
     * circle into credits, and zero or fewer credits skip the fireworks.
     */
    private void finishCircle() {
        boolean isLogin = LoginManager.getInstance().isLogin();
        if (!isLogin) {
            // Logged-out users get the login prompt bubble instead of credits feedback.
            showTips(false);
        }
        int circleCredits = getViewModel().addCircle(0, isLogin);
        if (circleCredits > 0) {
            // Fireworks play only when logged in, since isLogin is passed as needPlayAnim.
            onCircleFinish(circleCredits, isLogin);
        }
        if (isLogin) {
            // The marker is shown when credits were earned and hidden when none were.
            showTvAwardsToBeReceive(circleCredits > 0);
        }
    }

    void showTips(boolean isLogin) {
        showTipsWithDelay(isLogin, 0);
    }

    /**
     * At most one bubble at a time: a live tracked bubble blocks any new one. The view must be
     * attached with the indicator or ring visible, the view model's first-of-day check must pass,
     * and the local login state must match isLogin.
     */
    void showTipsWithDelay(boolean isLogin, long delay) {
        if (sCurrentBubble != null && sCurrentBubble.get() != null) {
            return;
        }
        if (dragLayout != null && dragLayout.isAttachedToWindow()) {
            if (awardsIndicator.getVisibility() != View.VISIBLE
                    && progressAnimation.getVisibility() != View.VISIBLE) {
                return;
            }

            AwardsViewModel awardsViewModel = getViewModel();
            // Passing false only checks the first-of-day state; the bubble's run marks it with
            // true once actually shown.
            if (!awardsViewModel.isFirstShowLoginOfDay(false)) {
                return;
            }

            if (isLogin) {
                if (!LoginManager.getInstance().isLocalLogin()) {
                    return;
                }
            } else {
                if (LoginManager.getInstance().isLocalLogin()) {
                    return;
                }
            }

            CharSequence tips;
            String what;
            if (isLogin) {
                // Default text comes from resources; it is replaced by configured float tips only
                // when the config enables them and the text is non-empty.
                tips = mContext.getResources().getText(R.string.awards_tip);
                final AwardActivityConfig awardActivityConfig = awardsViewModel.getAwardActivityConfig();
                if (awardActivityConfig != null) {
                    TaskCenterConfig taskCenterConfig = awardActivityConfig.getTaskCenterConfig();
                    if (taskCenterConfig != null && taskCenterConfig.isFloatTipsStatus()) {
                        String strTips = taskCenterConfig.getFloatTips();
                        if (!TextUtils.isEmpty(strTips)) {
                            tips = strTips;
                        }
                    }
                }

                what = "20180136";
            } else {
                tips = mContext.getResources().getText(R.string.awards_login);
                what = "20180132";
            }
            // Each branch pairs its text with its own stat id, which the bubble fires when it
            // appears.
            sCurrentBubble = new WeakReference<>(new AwardsBubbleTips(dragLayout, tips, what));
            if (delay > 0) {
                sCurrentBubble.get().show(delay);
            } else {
                sCurrentBubble.get().show();
            }
        }
    }

    /**
     * Resuming re-enables event handling and may show the to-be-received bubble.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        resumed = true;
        showAwardsToBeReceiveBubbleTips();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        LogFacade.i(TAG, "onStop bubble animator end...");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        // Removes the pending pause and all ring listeners so no callback touches the views after
        // destruction; a live bubble is disposed, which also clears the static reference.
        Choreographer.getInstance().removeFrameCallback(pauseFrameCallback);
        progressAnimation.removeAllUpdateListeners();
        progressAnimation.removeAllAnimatorListeners();
        if (sCurrentBubble != null && sCurrentBubble.get() != null) {
            sCurrentBubble.get().dispose();
        }
        destroy();
        LogFacade.d(TAG, "onDestroy");
    }

    /**
     * 子类实现的销毁
     */
    protected void destroy() {
    }

    /**
     * A one-shot bubble shown inside the kite_hor container, whose first child must be a Bubbton.
     * run slides it in, and a posted hide runnable slides it out and disposes it.
     */
    private class AwardsBubbleTips implements View.OnLayoutChangeListener, Runnable {

        FrameLayout container;
        Bubbton bubbton;
        String statId;
        Runnable hideRunnable;

        AwardsBubbleTips(View rootView, CharSequence tips, String statId2) {
            container = rootView.findViewById(R.id.kite_hor);
            container.addOnLayoutChangeListener(this);
            bubbton = (Bubbton) container.getChildAt(0);
            bubbton.setText(tips);
            this.statId = statId2;
        }

        @Override
        public void onLayoutChange(
                View v,
                int left,
                int top,
                int right,
                int bottom,
                int oldLeft,
                int oldTop,
                int oldRight,
                int oldBottom
        ) {
            // dispose nulls both fields, so layout changes after disposal do nothing.
            if (container == null || bubbton == null) {
                // bubbton回收会置为空
                return;
            }

            // The slide direction follows the container's current side, so dragging the layout to
            // the other side flips it.
            updateSlideGravity();
        }

        void show() {
            if (container != null) {
                container.post(this);
            }
        }

        void show(long delay) {
            if (container != null) {
                container.postDelayed(this, delay);
            }
        }

        /**
         * Safe to call more than once thanks to the null checks; it also clears the static
         * reference that points at the current bubble.
         */
        void dispose() {
            if (bubbton != null) {
                bubbton.setVisibility(View.INVISIBLE);
            }
            if (container != null) {
                container.removeCallbacks(this);
                container.removeOnLayoutChangeListener(this);
                if (hideRunnable != null) {
                    container.removeCallbacks(hideRunnable);
                }
            }
            hideRunnable = null;
            bubbton = null;
            container = null;
            if (sCurrentBubble != null) {
                sCurrentBubble.clear();
                sCurrentBubble = null;
            }
        }

        /**
         * A left- or start-aligned container slides the bubble toward the end, and any other
         * alignment slides it toward the start; for example, gravity RIGHT|BOTTOM masks to RIGHT
         * and gives START.
         */
        int updateSlideGravity() {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)
                    container.getLayoutParams();
            int slide = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            switch (slide) {
                case Gravity.LEFT:
                case Gravity.START:
                    slide = Gravity.END;
                    break;
                default:
                    slide = Gravity.START;
                    break;
            }
            bubbton.setSlide(slide);
            return slide;
        }

        @Override
        public void run() {
            // The bubble may run after a delay, so the lifecycle and disposal are checked again
            // before touching views.
            if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (container == null || bubbton == null) {
                return;
            }
            AwardsViewModel awardsViewModel = getViewModel();
            // Passing true records that the first-of-day tip has now been shown.
            awardsViewModel.isFirstShowLoginOfDay(true);
            PageStatUtils.fire(mContext, getSourcePageInfo(), statId);
            Slide slide = new Slide(updateSlideGravity());
            slide.setInterpolator(
                    AnimationUtils.loadInterpolator(container.getContext(), R.anim.tips_bubton));
            slide.setMode(Slide.MODE_IN);
            // The entry slide lasts 667 ms.
            slide.setDuration(667);
            TransitionManager.beginDelayedTransition(container, slide);
            bubbton.setVisibility(View.VISIBLE);
            // The hide runs 2667 ms after the entry starts, which leaves the bubble on screen for
            // about 2 seconds after its 667 ms slide-in.
            container.postDelayed(hideRunnable = () -> {
                if (lifecycleOwner.getLifecycle().getCurrentState()
                        == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (container == null || bubbton == null) {
                    return;
                }
                Slide slide1 = new Slide(updateSlideGravity());
                slide1.setInterpolator(
                        AnimationUtils.loadInterpolator(container.getContext(),
                                R.anim.tips_bubton));
                slide1.setMode(Slide.MODE_OUT);
                slide1.setDuration(667);
                TransitionManager.beginDelayedTransition(container, slide1);
                bubbton.setVisibility(View.INVISIBLE);
                dispose();
            }, 2 * 1000 + 667);
        }
    }

    /**
     * Only for logged-in users. The view model check runs on a disk-IO thread and the bubble is
     * built on the main thread; the lifecycle is checked in both places because either step can
     * run after destruction.
     */
    private void showAwardsToBeReceiveBubbleTips() {
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        if (dragLayout != null && mContext != null) {
            AppExecutors.diskIO().execute(() -> {
                if (lifecycleOwner.getLifecycle().getCurrentState()
                        == Lifecycle.State.DESTROYED) {
                    return;
                }
                AwardsViewModel awardsViewModel = getViewModel();
                boolean isFirstToShow = awardsViewModel.shouldShowAwardsToBeReceiveBubbleTips();
                if (!isFirstToShow) {
                    return;
                }
                AppExecutors.runOnMainThread(() -> {
                    if (lifecycleOwner.getLifecycle().getCurrentState()
                            == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    sCurrentBubble = new WeakReference<>(new AwardsBubbleTips(dragLayout,
                            mContext.getResources().getText(R.string.awards_to_be_receive_tip),
                            "20180137"));
                    sCurrentBubble.get().show();
                    // Recorded only after show is posted, so a bubble skipped because of
                    // destruction does not count as shown.
                    awardsViewModel.setHaveShowBubbleTips();
                });
            });
        }
    }

    /**
     * Runs the marker update directly on the main thread, or posts it there from any other thread.
     */
    private void showTvAwardsToBeReceiveOnMainThread(final boolean createToBeReceiveTask) {
        if (!AppExecutors.isMainThread()) {
            AppExecutors.runOnMainThread(() -> showTvAwardsToBeReceive(createToBeReceiveTask));
        } else {
            showTvAwardsToBeReceive(createToBeReceiveTask);
        }
    }

    /**
     * Showing the marker records the server time and fires the stat once per hidden-to-visible
     * change; repeated show requests while it is visible are ignored.
     */
    private void showTvAwardsToBeReceive(final boolean createToBeReceiveTask) {
        if (createToBeReceiveTask) {
            if (toBeReceiveView.getVisibility() == View.VISIBLE) {
                LogFacade.d(TAG, "showTvAwardsToBeReceive had show");
                return;
            }
            toBeReceiveView.setVisibility(View.VISIBLE);
            AwardsViewModel awardsViewModel = getViewModel();
            awardsViewModel.setAwardsTobeReceiveTime(TimeSyncAndDateChecker.getInstance().getServerTimeMillis());
            PageStatUtils.fire(mContext, getSourcePageInfo(), "20180138");
        } else if (toBeReceiveView.getVisibility() != View.INVISIBLE) {
            toBeReceiveView.setVisibility(View.INVISIBLE);
        }
    }
}
