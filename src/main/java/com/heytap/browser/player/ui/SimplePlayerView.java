/*
 * A player view that adds playback UI on top of the base player view: a control bar, a bottom
 * progress bar, a delayed loading indicator, an optional play button, an optional mute button, and
 * touch drags for seeking, volume and brightness. Styled attributes read once in the constructor
 * decide which pieces exist, and flags hold those choices for every later check. Lifecycle
 * callbacks from the base class (attach, detach, play, playing, pause, stop, complete, first
 * frame) and LiveData observers for buffering and positions decide what is shown. The gesture
 * object calls the GestureListener methods below, which toggle the controller on a tap or send
 * drags to the seek overlay or the volume/brightness controller. The control bar and the bottom
 * time bar take turns: hiding the controller shows the time bar and showing it hides the bar.
 */
package com.heytap.browser.player.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerStateData;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.kit.util.KitLog;
import com.heytap.browser.player.kit.util.PlayerUtils;
import com.heytap.browser.player.ui.c.ViewReplacer;
import com.heytap.browser.player.ui.event.GestureListener;
import com.heytap.browser.player.ui.event.SimpleGesture;
import com.heytap.browser.player.ui.feature.SeekOverlay;
import com.heytap.browser.player.ui.feature.VolumeBrightnessController;
import com.heytap.browser.player.ui.widget.DefaultTimeBar;
import com.heytap.browser.player.ui.widget.TimeBar;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SimplePlayerView extends PlayerView implements
        PlaybackControlView.ControlActionListener, PlaybackControlView.VisibilityListener, GestureListener, TimeBar.ScrubListener {
    private static final String TAG = "SimplePlayerView";

    /**
     * Delay handed to postDelayed before the loading view appears, so 1024 ms. A stall shorter
     * than this never shows the indicator, because showLoading(false) removes the pending runnable
     * first.
     */
    private static final int sLoadingDelay = 1024;

    protected View.OnClickListener mClickListener;

    /**
     * Fixed in the constructor from styled attributes; the control view and bottom time bar are
     * only created when these are true, so later code checks the flags before touching those
     * views.
     */
    private boolean mUseController;
    private boolean mUseBottomTimeBar;
    //onPlay后为true, 首帧渲染后为false
    private boolean mIsLoading = true;
    //在onBuffering后loading展现
    private boolean mBuffering;
    //是否展示loading，移除消息用.
    private boolean mIsShowLoading;
    /**
     * Enables horizontal drag seeking; read by enableHorizontalMove and enableMove.
     */
    private boolean mSeekInTouchMode;
    protected boolean mShowMuteButton;
    private boolean mAutoShowControlView;
    private boolean mControlViewHideOnTouch;

    private boolean mControlVolume;
    private boolean mControlLight;

    /**
     * Auto-hide delay passed to the controller whenever it is shown without the indefinite mode.
     */
    private int mShowTimeout;

    private View mPlayButton;
    private View mLoading;
    private ImageView mBtnMute;

    protected PlaybackControlView mControlView;
    /**
     * Created only when touch seeking is enabled, either in the constructor or lazily in
     * setSeekInTouchMode.
     */
    private SeekOverlay mSeekTipsController;
    private VolumeBrightnessController mVolumeLightController;
    private SimpleGesture mSimpleGesture;

    /**
     * Its width splits vertical drags into volume (right half) and brightness (left half), and its
     * height scales vertical drags.
     */
    protected FrameLayout mCustomContainer;

    protected DefaultTimeBar mBottomTimeBar;

    public SimplePlayerView(Context context) {
        this(context, null);
    }

    public SimplePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.SimplePlayerView);
    }

    /**
     * Every other constructor lands here; the three-argument form supplies the SimplePlayerView
     * style as the default resource.
     */
    public SimplePlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // In layout preview, return before any view lookup or controller creation, so the preview
        // shows only what the base class builds.
        if (isInEditMode()) {
            return;
        }

        boolean useController = true;
        boolean useTimeBar = true;

        boolean autoShow = true;
        boolean hideOnTouch = true;

        int timeout = 3000;

        boolean controlVolume = true;
        boolean controlLight = true;
        boolean seekInTouch = true;

        boolean showPlayBtn = false;
        int controllerLayoutId = -1;

        // Attribute values override the local defaults; the finally block recycles the TypedArray
        // even if reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimplePlayerView, defStyleAttr, defStyleRes);
        try {
            useController =
                    a.getBoolean(R.styleable.SimplePlayerView_use_controller, true);
            controllerLayoutId =
                    a.getResourceId(R.styleable.SimplePlayerView_controller_layout_id, -1);
            useTimeBar =
                    a.getBoolean(R.styleable.SimplePlayerView_use_bottom_time_bar, true);
            autoShow =
                    a.getBoolean(R.styleable.SimplePlayerView_auto_show, true);
            hideOnTouch =
                    a.getBoolean(R.styleable.SimplePlayerView_hide_on_touch, true);
            timeout =
                    a.getInt(R.styleable.SimplePlayerView_show_timeout, 3000);
            controlVolume =
                    a.getBoolean(R.styleable.SimplePlayerView_control_volume, true);
            controlLight =
                    a.getBoolean(R.styleable.SimplePlayerView_control_light, true);
            seekInTouch =
                    a.getBoolean(R.styleable.SimplePlayerView_seek_in_touch_mode, true);
            showPlayBtn =
                    a.getBoolean(R.styleable.SimplePlayerView_show_play_button, false);
        } finally {
            a.recycle();
        }

        // The mute button is optional in the layout; its click only refreshes the icon from the
        // player's current volume.
        mBtnMute = findViewById(R.id.btn_player_heytap_player_mute);
        if (mBtnMute != null) {
            mBtnMute.setOnClickListener(this::onMuteClick);
        }

        mPlayButton = findViewById(R.id.player_ui_play);
        // The play button is shown and wired only when show_play_button is true. Otherwise the
        // loading view is never looked up, mLoading stays null, and every showLoading call returns
        // early.
        if (mPlayButton != null && showPlayBtn) {
            mPlayButton.setVisibility(VISIBLE);
            mPlayButton.setOnClickListener(this::onPlayButtonClick);
        }
        if (showPlayBtn) {
            mLoading = findViewById(R.id.player_ui_loading);
        }

        setUseController(useController);
        if (useController) {
            PlaybackControlView view;
            // A resource id above zero selects a custom controller layout whose root must be a
            // PlaybackControlView or the cast throws; the default of -1 builds the stock
            // controller. Either way the controller takes the placeholder's place in the
            // hierarchy.
            if (controllerLayoutId > 0) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = (PlaybackControlView) inflater.inflate(controllerLayoutId, null, false);
                ViewReplacer.replace(this, view, R.id.player_ui_controller_placeholder);
            } else {
                view = new PlaybackControlView(context, null, defStyleRes, attrs);
                view.setId(R.id.player_ui_controller);
                ViewReplacer.replace(this, view, R.id.player_ui_controller_placeholder);
            }
            if (view != null) {
                view.setBusinessId(mBusinessId);
            }
            mControlView = view;
            // Listeners are wired before the first hide. No player is attached yet, so the
            // onVisibilityChange this may trigger returns early.
            setControllerListener();
            hideController();
        }

        // Must come after mControlView is assigned, because setShowTimeout calls into the
        // controller when mUseController is true.
        setShowTimeout(timeout);
        setUseBottomTimeBar(useTimeBar);
        if (useTimeBar) {
            // The bottom bar starts GONE and is only shown once a player is attached and playing
            // or the controller hides.
            DefaultTimeBar timeBar = new DefaultTimeBar(context, attrs, R.style.DefaultTimeBarStyle);
            ViewReplacer.replace(this, timeBar, R.id.player_ui_bottom_time_bar_placeholder);
            mBottomTimeBar = timeBar;
            mBottomTimeBar.setVisibility(GONE);
        }

        setAutoShowController(autoShow);
        setControllerHideOnTouch(hideOnTouch);

        mControlVolume = controlVolume;
        mControlLight = controlLight;
        mSeekInTouchMode = seekInTouch;

        mCustomContainer = findViewById(R.id.player_ui_layer_inner_ext);
        initVolumeAndLight();

        if (seekInTouch) {
            mSeekTipsController = new SeekOverlay(mCustomContainer,
                    findViewById(R.id.touch_seek), this);
        }
        // The gesture handler is installed only when at least one feature needs touches; this view
        // is both its target view and its listener.
        if (useController || controlVolume || controlLight || seekInTouch) {
            mSimpleGesture = new SimpleGesture(this, this);
            setOnTouchListener(mSimpleGesture);
        }
    }

    /**
     * Builds a new controller over the tips view when none exists yet or when volume or brightness
     * control is on. The two setters below call this again after changing a flag.
     */
    protected void initVolumeAndLight() {
        if (mVolumeLightController == null || mControlVolume || mControlLight) {
            mVolumeLightController = new VolumeBrightnessController(
                    findViewById(R.id.player_ui_tips));
        }
    }

    protected void continuePlay(View v) {
        if (mPlayer != null && mPlayer.getPlayable() != null && !mPlayer.getPlayable().equals(mPlayable)) {
        }
    }

    /**
     * With true, shows the button and also hides the controller and bottom bar and cancels
     * loading, but does nothing while the view's playable is playing. With false it just hides the
     * button.
     */
    public void showPlayButton(boolean immediately) {
        if (mPlayButton == null) {
            return;
        }
        if (immediately) {
            if (PlayerUtils.isPlaying(mPlayer, mPlayable)) {
                return;
            }
            hideController();
            showBottomTimeBar(false);
        }
        mPlayButton.setVisibility(immediately ? View.VISIBLE : View.GONE);
        if (immediately) {
            showLoading(false);
        }
    }

    protected void showLoadingImmediately(boolean show) {
        showLoading(show, 0);
    }

    protected void showLoading(boolean show) {
        showLoading(show, sLoadingDelay);
    }

    /**
     * show equal to mIsShowLoading makes repeated requests no-ops. mIsShowLoading records the last
     * request, not whether the view is already visible, because a show may still be pending in the
     * delayed runnable.
     */
    private void showLoading(boolean show, int delay) {
        if (mLoading == null || show == mIsShowLoading) {
            return;
        }
        KitLog.i("PlayerUI", TAG, "showLoading %b, delay %d", show, delay);

        // Removing the pending runnable first lets a hide cancel a delayed show. Example:
        // showLoading(true) at 0 ms posts for 1024 ms; the first frame at 500 ms calls
        // showLoading(false), the runnable is removed, and the spinner never appears.
        removeCallbacks(mShowLoadingRunnable);
        mIsShowLoading = show;
        if (delay <= 0 || !show) {
            mLoading.setVisibility(show ? VISIBLE : GONE);
        } else {
            postDelayed(mShowLoadingRunnable, delay);
        }
    }

    /**
     * Marks the mute button as wanted, so attach shows it and detach hides it, and sets the
     * starting icon from the given mute flag.
     */
    public void initMute(boolean isMuted) {
        mShowMuteButton = true;
        mBtnMute.setImageResource(isMuted ? R.drawable.player_ui_volume_mute_on : R.drawable.player_ui_volume_mute_off);
    }

    /**
     * The icon follows the player's volume: any volume above zero shows the unmuted icon and zero
     * shows the muted one.
     */
    protected void updateMuteState() {
        if (mPlayer == null || mBtnMute == null) {
            return;
        }
        if (mPlayer.getVolume() > 0) {
            mBtnMute.setImageResource(R.drawable.player_ui_volume_mute_off);
        } else {
            mBtnMute.setImageResource(R.drawable.player_ui_volume_mute_on);
        }
    }

    public void hideMuteButton() {
        if (mBtnMute == null) {
            return;
        }
        mBtnMute.setVisibility(GONE);
    }

    /**
     * Has no effect until initMute has run; the icon is refreshed before the button becomes
     * visible so it never shows a stale state.
     */
    public void showMuteButton() {
        if (!mShowMuteButton) {
            return;
        }
        if (mBtnMute == null) {
            return;
        }
        updateMuteState();
        mBtnMute.setVisibility(VISIBLE);
    }

    /**
     * Only resyncs the icon with the player's current volume; subclasses override this to change
     * what the click does.
     */
    protected void onMuteClick(View view) {
        updateMuteState();
    }

    @SuppressWarnings("unused")
    public void setControlVolume(boolean enable) {
        mControlVolume = enable;
        initVolumeAndLight();
    }

    @SuppressWarnings("unused")
    public void setControlLight(boolean enable) {
        mControlLight = enable;
        initVolumeAndLight();
    }

    @SuppressWarnings("unused")
    public void setSeekInTouchMode(boolean enable) {
        mSeekInTouchMode = enable;
        // The overlay is created only once, on first enable. Disabling keeps the instance, but
        // enableHorizontalMove then returns false, so horizontal drags never reach it.
        if (enable && mSeekTipsController == null) {
            mSeekTipsController = new SeekOverlay(mCustomContainer,
                    findViewById(R.id.touch_seek), this);
        }
    }

    @SuppressWarnings("unused")
    public void setShowTimeout(int ms) {
        this.mShowTimeout = ms;
        if (mUseController) {
            mControlView.setShowTimeoutMs(ms);
        }
    }

    @SuppressWarnings("unused")
    public void setControllerHideOnTouch(boolean enable) {
        this.mControlViewHideOnTouch = enable;
    }

    @SuppressWarnings("unused")
    public void setAutoShowController(boolean show) {
        mAutoShowControlView = show;
    }

    @SuppressWarnings("unused")
    private void setUseController(boolean useController) {
        mUseController = useController;
    }

    @SuppressWarnings("unused")
    private void setUseBottomTimeBar(boolean useTimeBar) {
        mUseBottomTimeBar = useTimeBar;
    }

    @Override
    protected void releaseOldPlayer(VideoPlayer2 player) {
        super.releaseOldPlayer(player);
        if (mControlView != null) {
            mControlView.setPlayer(null);
        }
    }

    @Override
    protected void attachPlayer(VideoPlayer2 player) {
        super.attachPlayer(player);
        if (mControlView != null) {
            mControlView.setPlayer(mPlayer);
        }
        updateLoadingState();
        updatePlayButton();
        updateBottomTimeBar();
        notifyAttachPlayer();
    }

    /**
     * Always asks for the delayed indicator on attach; the playing and first-frame callbacks
     * cancel it if they arrive within the delay.
     */
    private void updateLoadingState() {
        showLoading(true);
    }

    /**
     * Can only hide the button, and only when it is visible and the player is playing; it never
     * shows it.
     */
    private void updatePlayButton() {
        if (mPlayer == null || mPlayButton == null) {
            return;
        }
        if (mPlayButton.getVisibility() != VISIBLE) {
            return;
        }
        if (PlayerUtils.isPlaying(mPlayer)) {
            mPlayButton.setVisibility(GONE);
        }
    }

    /**
     * With a controller, the bar is refreshed only if it is already visible. Player states 1, 2
     * and 3 load duration and position and show the bar; any other state hides it.
     */
    private void updateBottomTimeBar() {
        if (mPlayer == null || !mUseBottomTimeBar) {
            return;
        }
        if (mUseController && mBottomTimeBar.getVisibility() != VISIBLE) {
            return;
        }
        final int state = mPlayer.getPlayerState();
        if (1 == state
                || 3 == state
                || 2 == state) {
            mBottomTimeBar.setDuration(mPlayer.getDuration());
            mBottomTimeBar.setPosition(mPlayer.getCurrentPosition());
            mBottomTimeBar.setVisibility(VISIBLE);
        } else {
            mBottomTimeBar.setVisibility(GONE);
        }
    }

    @Override
    protected void detachPlayer(VideoPlayer2 player) {
        super.detachPlayer(player);
        setKeepScreenOn(false);
        if (mControlView != null) {
            mControlView.setPlayer(null);
        }
        if (mBottomTimeBar != null) {
            mBottomTimeBar.setVisibility(GONE);
        }
        hideController();
        showPlayButton(true);
        showLoading(false);
        notifyDetachPlayer();
    }

    /**
     * Listener callbacks here are delivered only when the registered listener implements
     * SimplePlayerListener.
     */
    protected void notifyAttachPlayer() {
        if (mPlayerViewListener instanceof SimplePlayerListener) {
            ((SimplePlayerListener) mPlayerViewListener).onAttachToPlayer();
        }
        if (mShowMuteButton) {
            showMuteButton();
        }
    }

    protected void notifyDetachPlayer() {
        if (mPlayerViewListener instanceof SimplePlayerListener) {
            ((SimplePlayerListener) mPlayerViewListener).onDetachFromPlayer();
        }
        if (mShowMuteButton) {
            hideMuteButton();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean showController = isDpadKey(event.getKeyCode()) && mUseController
                && !mControlView.isVisible();

        maybeShowController(true);

        return showController || dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @SuppressWarnings("unused")
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        return mUseController && mControlView.dispatchMediaKeyEvent(event);
    }

    /**
     * Shows without auto-hide when no player is attached, or when auto-show is on and the player
     * is not playing; otherwise it uses mShowTimeout.
     */
    public void showController() {
        showController(shouldShowControllerIndefinitely());
    }

    public void hideController() {
        if (mControlView != null) {
            mControlView.hide();
        }
    }

    /**
     * Hiding leaves the bar INVISIBLE, keeping its layout space, when a controller exists, and
     * GONE otherwise. Showing loads duration, position and buffered position before making it
     * visible.
     */
    public void showBottomTimeBar(boolean show) {
        if (!mUseBottomTimeBar) {
            return;
        }
        if (getPlayer() == null) {
            return;
        }
        if (!show) {
            mBottomTimeBar.setVisibility(mUseController ? INVISIBLE : GONE);
        } else {
            mBottomTimeBar.setDuration(mPlayer.getDuration());
            mBottomTimeBar.setPosition(mPlayer.getCurrentPosition());
            mBottomTimeBar.setBufferedPosition(mPlayer.getBufferedPosition());
            mBottomTimeBar.setVisibility(VISIBLE);
        }
    }

    private void setControllerListener() {
        mControlView.setVisibilityListener(this);
        mControlView.setScrubListener(this);
        mControlView.setControlActionListener(this);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (!mUseController || mPlayer == null) {
            return false;
        }
        maybeShowController(true);
        return true;
    }

    /**
     * Shows the controller when forced, when it is already showing with no timeout (to re-evaluate
     * that mode), or when it should stay up indefinitely. Example: paused with auto-show, the
     * controller has timeout 0; onPlaying then calls this with false, wasShowingIndefinitely is
     * true, and it is shown again with mShowTimeout so it hides on its own. If playing with the
     * controller hidden, the bottom bar is shown.
     */
    private void maybeShowController(boolean isForced) {
        KitLog.i("PlayerUI", TAG, "maybeShowController " + mUseController);
        if (!mUseController) {
            return;
        }

        boolean wasShowingIndefinitely = mControlView.isVisible()
                && mControlView.getShowTimeoutMs() <= 0;
        boolean shouldShowIndefinitely = shouldShowControllerIndefinitely();
        if (isForced || wasShowingIndefinitely || shouldShowIndefinitely) {
            showController(shouldShowIndefinitely);
        }

        if (PlayerUtils.isPlaying(getPlayer()) && !mControlView.isVisible()) {
            showBottomTimeBar(true);
        }
    }

    private boolean shouldShowControllerIndefinitely() {
        if (mPlayer == null) {
            return true;
        }
        return mAutoShowControlView && !PlayerUtils.isPlaying(mPlayer);
    }

    private void showController(boolean showIndefinitely) {
        if (!mUseController) {
            return;
        }
        // A timeout of 0 is the indefinite mode, matching the <= 0 check in maybeShowController.
        mControlView.setShowTimeoutMs(showIndefinitely ? 0 : mShowTimeout);
        mControlView.show();
    }

    /**
     * Returns a View visibility constant, and GONE when no controller was created.
     */
    public int getControllerVisible() {
        if (mControlView != null) {
            return mControlView.getVisibility();
        }
        return GONE;
    }

    @Override
    protected void onPlayerStateChange(int state) {
        super.onPlayerStateChange(state);
        switch (state) {
            case 1: {
                onPrepared();
                break;
            }
            case 3: {
                onPause();
                break;
            }
        }
    }

    /**
     * Forces the controller on; since the player is no longer playing, auto-show keeps it up
     * without a timeout.
     */
    protected void onPause() {
        showControllerWhenPause();
        setKeepScreenOn(false);
    }

    @Override
    public void onError(int errorCode, String message, Object extra) {
        super.onError(errorCode, message, extra);
        setKeepScreenOn(false);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        setKeepScreenOn(false);

        if (mPlayerViewListener instanceof SimplePlayerListener) {
            ((SimplePlayerListener) mPlayerViewListener).onComplete();
        }
    }

    protected void showControllerWhenPause() {
        maybeShowController(true);
    }

    @Override
    protected void onPlaying() {
        super.onPlaying();

        if (mControlView != null) {
            mControlView.setBusinessId(mBusinessId);
        }
        showLoading(false);
        showPlayButton(false);
        maybeShowController(false);
        setKeepScreenOn(true);
    }

    @Override
    protected void onPlay() {
        super.onPlay();
        mIsLoading = true;
        showPlayButton(false);
        showLoading(true);
        setKeepScreenOn(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setKeepScreenOn(false);

        if (mBottomTimeBar != null) {
            mBottomTimeBar.setVisibility(GONE);
        }
        hideController();
        showPlayButton(true);
        showLoading(false);
        if (mPlayerViewListener instanceof SimplePlayerListener) {
            ((SimplePlayerListener) mPlayerViewListener).onStop();
        }
    }

    public void onPrepared() {
        updateDuration();
    }

    /**
     * Needs both a player and the bottom bar; it sets only the duration, with position updates
     * coming from the observers.
     */
    private void updateDuration() {
        if (mPlayer == null || mBottomTimeBar == null) {
            return;
        }

        mBottomTimeBar.setDuration(mPlayer.getDuration());
    }

    /**
     * mBuffering freezes position updates and blocks tap handling until buffering ends; the
     * spinner uses the normal delay.
     */
    protected void onBuffering(boolean buff) {
        mBuffering = buff;
        KitLog.i("PlayerUI", TAG, "onBuffering buff:%b", buff);
        showLoading(buff);
    }

    /**
     * @param success 是否渲染成功
     */
    @Override
    protected void onRenderFirstFrame(boolean success) {
        super.onRenderFirstFrame(success);
        KitLog.i("PlayerUI", TAG, "onRenderFirstFrame render:%b", success);
        mIsLoading = false;
        if (success) {
            showLoading(false);
            updateMuteState();
        }
    }

    /**
     * Ignored while the bar is hidden; showBottomTimeBar reloads the buffered position when the
     * bar is revealed.
     */
    public void onBufferingUpdate(long bufferedPosition) {
        if (mPlayer == null || mBottomTimeBar == null ||
                mBottomTimeBar.getVisibility() != View.VISIBLE) {
            return;
        }

        mBottomTimeBar.setBufferedPosition(bufferedPosition);
    }

    /**
     * Positions are skipped while buffering so the bar stays put during a stall.
     */
    public void onPositionUpdate(long currentPosition) {
        if (mBottomTimeBar == null ||
                mBottomTimeBar.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!mBuffering) {
            mBottomTimeBar.setPosition(currentPosition);
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (mPlayer == null || mBottomTimeBar == null) {
            return;
        }
        KitLog.e("PlayerUI", TAG, "onVisibilityChange %b", visibility == View.VISIBLE);
        // the bottom time bar is shown while the controller is hidden
        showBottomTimeBar(visibility != View.VISIBLE);
        notifyControllerVisibilityChange(visibility == View.VISIBLE);
    }

    protected void notifyControllerVisibilityChange(boolean visibility) {
        if (mPlayerViewListener instanceof SimplePlayerListener) {
            ((SimplePlayerListener) mPlayerViewListener).onControllerVisibleChange(visibility);
        }
    }

    @Override
    protected void removePlayerObserver(PlayerStateData observerAsset) {
        super.removePlayerObserver(observerAsset);
        observerAsset.getBuffering().removeObserver(mBufferObserver);
        observerAsset.getBufferedPosition().removeObserver(mBufferedPositionObserver);
        observerAsset.getCurrentPosition().removeObserver(mPositionObserver);
    }

    @Override
    protected void addPlayerObserver(LifecycleOwner owner, PlayerStateData observerAsset) {
        super.addPlayerObserver(owner, observerAsset);
        observerAsset.getBuffering().observe(owner, mBufferObserver);
        observerAsset.getBufferedPosition().observe(owner, mBufferedPositionObserver);
        observerAsset.getCurrentPosition().observe(owner, mPositionObserver);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        if (interceptClickListener()) {
            mClickListener = l;
        } else {
            super.setOnClickListener(l);
        }
    }

    /**
     * 默认可以移动
     */
    @Override
    public boolean enable() {
        return true;
    }

    @Override
    public boolean enableDoubleClick() {
        return false;
    }

    /**
     * 拦截点击事件, 改由{@code dispatchClick} 分发
     */
    protected boolean interceptClickListener() {
        return true;
    }

    @Override
    public boolean enableMove() {
        return enable() && PlayerUtils.isPlaying(getPlayer(), getPlayable())
                && (mSeekInTouchMode || mControlVolume || mControlLight);
    }

    @Override
    public boolean enableHorizontalMove() {
        return enableMove() && mSeekInTouchMode;
    }

    @Override
    public boolean enableVerticalMove() {
        return enableMove() && (mControlVolume || mControlLight);
    }

    @Override
    public void onSingleTap() {
        if (!handleTapEvent()) {
            if (shouldDispatchClick()) {
                dispatchClick();
            }
        }
    }

    /**
     * When this view's playable is the player's current one, states 1 and 3 call play() and
     * swallow the click, and state 2 swallows it. Any other state, or another playable, lets the
     * click through.
     */
    private boolean shouldDispatchClick() {
        if (getPlayer() != null && getPlayable() != null && getPlayable().equals(getPlayer().getPlayable())) {
            int state = getPlayer().getPlayerState();
            switch (state) {
                case 1:
                case 3: {
                    getPlayer().play();
                    return false;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Returns true when the tap hid or showed the controller. Taps are ignored without a player or
     * controller, and during loading or buffering. Hiding needs a visible controller,
     * hide-on-touch, and a playing player; showing needs a hidden controller and one of states 1,
     * 2 or 3.
     */
    private boolean handleTapEvent() {
        if (mPlayer == null) {
            return false;
        }
        if (!mUseController) {
            return false;
        }
        if (mIsLoading) {
            return false;
        }
        if (mBuffering) {
            return false;
        }
        if (mControlView.getVisibility() == VISIBLE && mControlViewHideOnTouch && shouldHideController()) {
            //播放器可操作, 控制条显示可隐藏, 操作:隐藏
            hideController();
            return true;
        }
        if (mControlView.getVisibility() != VISIBLE && shouldShowController()) {
            //播放器可操作, 控制条不可见, 操作:显示
            maybeShowController(true);
            return true;
        }
        return false;
    }

    private boolean shouldHideController() {
        return PlayerUtils.isPlaying(getPlayer());
    }

    /**
     * Accepts the same three states that updateBottomTimeBar shows the bar for.
     */
    private boolean shouldShowController() {
        int state = getPlayer().getPlayerState();
        return 1 == state ||
                3 == state ||
                2 == state;
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onSpeedClick(float start, float end) {
    }

    /**
     * Falls back to performClick, which reaches a listener set through the View when clicks are
     * not intercepted.
     */
    protected void dispatchClick() {
        if (mClickListener != null) {
           mClickListener.onClick(SimplePlayerView.this);
        } else {
            performClick();
        }
    }

    @Override
    public void onMoveStart(boolean horizontal) {
        KitLog.e("PlayerUI", TAG, "onMoveStart %b", horizontal);

        if (horizontal) {
            if (mPlayer.getDuration() <= 0) {
                return;
            }
            if (mSeekTipsController != null) {
                mSeekTipsController.setVisibility(VISIBLE);
                mSeekTipsController.seekStart(mPlayer.getCurrentPosition(), mPlayer.getDuration());
            }
            if (mVolumeLightController != null) {
                mVolumeLightController.setVisibility(GONE);
            }
            hideController();
        } else {
            if (mVolumeLightController != null) {
                mVolumeLightController.setVisibility(VISIBLE);
                mVolumeLightController.seekStart(mCustomContainer.getHeight());
            }
            if (mSeekTipsController != null) {
                mSeekTipsController.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onHorizontalMove(float downX, float begin, float end, float movedX, float movedY) {
        if (mSeekTipsController != null) {
            mSeekTipsController.setSeek(end, movedY);
        }
    }

    @Override
    public void onVerticalMove(float downX, float begin, float end, float movedX, float movedY) {
        if (downX > mCustomContainer.getWidth() / 2) {
            handleVolume(movedY);
        } else {
            handleLight(movedY);
        }
    }

    private void handleVolume(float offsetX) {
        mVolumeLightController.setVolume(offsetX);
    }

    private void handleLight(float offsetX) {
        mVolumeLightController.setLight(offsetX);
    }

    @Override
    public void onMoveEnd(boolean horizontal) {
        if (horizontal) {
            long seek = mSeekTipsController.seekEnd();
            if (mPlayer != null && seek >= 0) {
                mPlayer.seekTo(seek);
            }
        }
        if (mSeekTipsController != null) {
            mSeekTipsController.setVisibility(GONE);
        }
        if (mVolumeLightController != null) {
            mVolumeLightController.setVisibility(GONE);
        }
    }

    /**
     * Without a player or playable, the press becomes an ordinary click so the host can react;
     * otherwise playback starts through play.
     */
    protected void onPlayButtonClick(View v) {
        VideoPlayer2 player = getPlayer();
        Playable playable = getPlayable();
        if (player == null || playable == null) {
            dispatchClick();
            return;
        }
        play(player, playable);
    }

    protected void play(VideoPlayer2 player, Playable playable) {
        // Subclasses override this to change how playback starts; this view is passed as the last
        // argument.
        player.play(mBusinessId, playable, 0L, this);
    }

    @Override
    public void onControlViewClickPlay() {

    }

    @Override
    public void onControlViewClickPause() {

    }

    @SuppressLint("InlinedApi")
    private boolean isDpadKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_UP_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {

    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {

    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {

    }

    /**
     * Method references are bound once and kept, so removePlayerObserver can detach exactly what
     * was observed.
     */
    private Observer<Boolean> mBufferObserver = this::onBuffering;

    private Observer<Long> mBufferedPositionObserver = this::onBufferingUpdate;

    private Observer<Long> mPositionObserver = this::onPositionUpdate;

    /**
     * The delayed half of showLoading; showLoading(false) removes it before it runs.
     */
    private Runnable mShowLoadingRunnable = () -> {
        if (mLoading != null) {
            KitLog.i("PlayerUI", TAG, "showLoading");
            mLoading.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Every callback has an empty default, so a listener overrides only the ones it needs; this
     * view calls them only after an instanceof check on mPlayerViewListener.
     */
    public interface SimplePlayerListener extends PlayerViewListener {

        default void onAttachToPlayer() {
        }

        default void onDetachFromPlayer() {

        }

        default void onStop() {

        }

        default void onComplete() {

        }

        default void onControllerVisibleChange(boolean visible) {

        }
    }
}
