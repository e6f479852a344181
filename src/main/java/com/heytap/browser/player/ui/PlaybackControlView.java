/*
 * A FrameLayout of playback controls bound to one VideoPlayer2 at a time: a play/pause button, a
 * speed toggle, position and duration labels, and a TimeBar. setPlayer swaps the registered
 * PlayerListener and refreshes every widget through updateAll. After that, player callbacks such
 * as onPlay, onPositionUpdate and onBufferingUpdate push state into the widgets, while clicks,
 * media keys and TimeBar scrubbing send commands back to the player. show and hide drive
 * visibility, and an auto-hide Runnable is rescheduled after each interaction and re-posted on
 * attach from the stored deadline. The flags mControlHide, scrubbing and mBuffering decide which
 * updates reach the widgets.
 */
package com.heytap.browser.player.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.kit.util.PlayerUtils;
import com.heytap.browser.player.ui.widget.TimeBar;

import java.util.Formatter;
import java.util.Locale;

public class PlaybackControlView extends FrameLayout implements View.OnClickListener, PlayerListener, TimeBar.ScrubListener {
    static {
        // Runs once when the class is loaded, registering this UI module name with ExoPlayer's
        // library info.
        ExoPlayerLibraryInfo.registerModule("goog.exo.ui");
    }
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 3000;
    public static final int DEFAULT_FAST_FORWARD_MS = 15000;
    public static final int DEFAULT_REWIND_MS = 5000;
    public static final int MAX_WINDOWS_FOR_MULTI_WINDOW_TIME_BAR = 100;
    public static final int DEFAULT_REPEAT_TOGGLE_MODES = Player.REPEAT_MODE_OFF;
    private static final long MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000;

    private String TAG = PlaybackControlView.class.getSimpleName();

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public interface ControlActionListener {
        void onControlViewClickPlay();
        void onControlViewClickPause();
        void onSpeedClick(float prevSpeed, float curSpeed);
    }

    private TextView mSpeedView;
    /**
     * Speed step 1, 2 or 3, rendered as the normal, x2 and x4 labels; recomputed from the player
     * in updatePlayerSpeed and advanced by speed-button clicks.
     */
    private int mSpeedLevel = 1;
    private boolean mIsFullScreen = false;

    /**
     * Passed as the first argument of every setPlaySpeed call made by the speed button; stays
     * empty until setBusinessId is called.
     */
    private String mBusinessId = "";

    private final TextView durationView;
    private final TextView positionView;
    private final TimeBar timeBar;
    private final StringBuilder formatBuilder;
    private final Formatter formatter;
    private final ImageView playButton;

    private final Timeline.Period period;
    private final Timeline.Window window;

    /**
     * hideAfterTimeout posts the hide Runnable only while this is true, and updateSpeed and
     * updatePlayPauseButton skip work while it is false.
     */
    private boolean isAttachedToWindow;
    /**
     * True between onBufferingStart and onBufferingStop; while set, onPositionUpdate ignores
     * incoming positions.
     */
    private boolean mBuffering;
    /**
     * True from scrub start until one second after scrub stop; while set, onPositionUpdate cannot
     * move the bar or label away from the user's chosen position.
     */
    private boolean scrubbing;
    private int showTimeoutMs;
    /**
     * Uptime in ms at which the controls should hide, or C.TIME_UNSET when no hide is pending;
     * kept so onAttachedToWindow can re-post only the remaining delay.
     */
    private long hideAtMs;

    private VisibilityListener visibilityListener;
    private ControlActionListener mControlActionListener;
    private TimeBar.ScrubListener mScrubListener;
    private VideoPlayer2 player;

    /**
     * Set by hide and cleared by show; while true, position, speed, play/pause and
     * buffered-position updates are skipped, which is why show refreshes everything before
     * becoming visible.
     */
    private boolean mControlHide;

    /**
     * Posted one second after a scrub ends; onScrubStart removes it so a pending reset cannot
     * clear the flag during a new drag.
     */
    private final Runnable scrubResetAction = () -> scrubbing = false;

    /**
     * Posted by hideAfterTimeout and onAttachedToWindow; removed by hide, detach, scrub start and
     * each new timeout.
     */
    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };


    public PlaybackControlView(Context context) {
        this(context, null);
    }

    public PlaybackControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, attrs);
    }

    /**
     * Style attributes are read from playbackAttrs rather than attrs, so a host can supply a
     * separate attribute set; the shorter constructors pass attrs for both. Defaults are a 3000 ms
     * timeout, the standard control and bottom layouts, and a visible speed button.
     */
    public PlaybackControlView(final Context context, AttributeSet attrs, int defStyleAttr,
                               AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr);
        this.showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;

        int controllerLayoutId = R.layout.player_ui_control_view;
        int controlBottomLayoutId = R.layout.player_ui_controller_bottom;
        boolean showSpeedBtn;
        TypedArray a = context.getTheme().obtainStyledAttributes(playbackAttrs,
                R.styleable.PlaybackControlView, 0, defStyleAttr);
        try {
            this.showTimeoutMs = a.getInt(R.styleable.PlaybackControlView_show_timeout, showTimeoutMs);
            controllerLayoutId = a.getResourceId(R.styleable.PlaybackControlView_controller_layout_id,
                    controllerLayoutId);
            controlBottomLayoutId = a.getResourceId(R.styleable.PlaybackControlView_controller_bottom_layout_id,
                    controlBottomLayoutId);
            showSpeedBtn = a.getBoolean(R.styleable.PlaybackControlView_show_speed_button, true);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
        LayoutInflater.from(context).inflate(controllerLayoutId, this);

        // 添加底部控制
        View holder = findViewById(R.id.player_ui_controller_bottom_placeholder);
        // The controller layout must contain both the placeholder and this container; neither
        // lookup is null-checked before use.
        ViewGroup container = (ViewGroup) findViewById(R.id.player_ui_controller_container);

        View bottomView = LayoutInflater.from(context).inflate(controlBottomLayoutId, container, false);
        int index = container.indexOfChild(holder);
        container.removeView(holder);
        // The bottom bar takes the placeholder's slot, with the same child index and the
        // placeholder's layout params, so the layout file decides where it sits. Example: a
        // placeholder at index 2 is removed and bottomView is inserted at index 2.
        container.addView(bottomView, index, holder.getLayoutParams());

        period = new Timeline.Period();
        window = new Timeline.Window();

        formatBuilder = new StringBuilder();
        // One builder and formatter pair is shared by every time-label formatting call in this
        // view.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        durationView = findViewById(R.id.player_ui_duration);
        positionView = findViewById(R.id.player_ui_position);
        timeBar = findViewById(R.id.player_ui_progress);
        // Registers this view as the TimeBar's scrub listener; the bar may be absent from a custom
        // layout.
        if (timeBar != null) {
            timeBar.addListener(this);
        }

        playButton = findViewById(R.id.player_ui_play_or_pause);
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }

        mSpeedView = findViewById(R.id.player_ui_control_speed);
        // When the attribute disables the speed button, the view is hidden and the field nulled,
        // so updateSpeed returns early and no click can match it.
        if (showSpeedBtn) {
            if (mSpeedView != null) {
                mSpeedView.setOnClickListener(this);
            }
        } else {
            if (mSpeedView != null) {
                mSpeedView.setVisibility(View.GONE);
            }
            mSpeedView = null;
        }

        context.getResources();
    }

    void setBusinessId(String id) {
        mBusinessId = id;
    }

    /**
     * Returns the player currently being controlled by this view, or null if no
     * player is set.
     */
    public VideoPlayer2 getPlayer() {
        return player;
    }

    public void setScrubListener(TimeBar.ScrubListener listener) {
        mScrubListener = listener;
    }

    public void setControlActionListener(ControlActionListener l) {
        mControlActionListener = l;
    }

    /**
     * Sets the {@link VideoPlayer2} to control.
     *
     * @param player The {@link VideoPlayer2} to control.
     */
    public void setPlayer(VideoPlayer2 player) {
        // Passing the same player again changes nothing. Otherwise the old player's listener is
        // removed before the new one registers, so callbacks never arrive from two players; a null
        // player only detaches.
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(this);
        }
        this.player = player;
        if (player != null) {
            player.registerListener(this);
        }
        updateAll();
    }

    /**
     * Only records the flag; a call with the current value returns without change.
     */
    public void setFullScreenStatus(boolean fullScreen) {
        if (mIsFullScreen == fullScreen) {
            return;
        }
        mIsFullScreen = fullScreen;
    }

    /**
     * Sets the {@link VisibilityListener}.
     *
     * @param listener The listener to be notified about visibility changes.
     */
    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Returns the playback controls timeout. The playback controls are automatically hidden after
     * this duration of time has elapsed without user input.
     *
     * @return The duration in milliseconds. A non-positive value indicates that the controls will
     * remain visible indefinitely.
     */
    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    /**
     * Sets the playback controls timeout. The playback controls are automatically hidden after this
     * duration of time has elapsed without user input.
     *
     * @param showTimeoutMs The duration in milliseconds. A non-positive value will cause the controls
     *                      to remain visible indefinitely.
     */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    /**
     * Shows the playback controls. If {@link #getShowTimeoutMs()} is positive then the controls will
     * be automatically hidden after this duration of time has elapsed without user input.
     */
    public void show() {
        // Widgets are refreshed before becoming visible because updates were skipped while
        // mControlHide was set.
        if (!isVisible()) {
            mControlHide = false;
            updateAll();
            setVisibility(VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
            // Runs only on the hidden-to-visible transition, after the listener has been told the
            // new visibility.
            requestPlayPauseFocus();
        }
        // Call hideAfterTimeout even if already visible to reset the timeout.
        hideAfterTimeout();
    }

    /**
     * Applies the visibility to direct children only; deeper descendants keep their own values.
     */
    private void setVisibilityRecursive(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(visibility);
        }
    }

    /**
     * Hides the playback controls. Does nothing if the controls are already hidden.
     */
    public void hide() {
        // Cancelling the pending hide and clearing hideAtMs stops a later attach from re-posting
        // an auto-hide.
        if (isVisible()) {
            mControlHide = true;
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(getVisibility());
            }
            removeCallbacks(hideAction);
            hideAtMs = C.TIME_UNSET;
        }
    }

    /**
     * Returns whether the playback controls are currently visible.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Worked example: with a 3000 ms timeout at uptime 10000, hideAtMs becomes 13000 and the hide
     * is posted only if attached. A zero or negative timeout clears the deadline, leaving the
     * controls visible.
     */
    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0) {
            hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
            if (isAttachedToWindow) {
                postDelayed(hideAction, showTimeoutMs);
            }
        } else {
            hideAtMs = C.TIME_UNSET;
        }
    }

    /**
     * The speed level is recomputed from the player before updateSpeed renders it, and the
     * duration is set on the bar before the position.
     */
    private void updateAll() {
        updatePlayerSpeed();
        updateSpeed();
        updatePlayPauseButton();
        updateDuration();
        updatePosition();
    }

    /**
     * Maps the player's speed onto three steps: 1.5 gives level 1, 2.0 and 3.9 give level 2, and
     * 4.0 or above gives level 3. Without a player the previous level is kept.
     */
    private void updatePlayerSpeed() {
        if(player == null){
            return;
        }
        float speed = player.getPlaySpeed();
        if(speed < 2.0f){
            mSpeedLevel = 1;
        }else if(speed < 4.0f){
            mSpeedLevel = 2;
        }else{
            mSpeedLevel = 3;
        }
    }

    private void updateSpeed() {
        // Skipped while hidden, detached or when the speed button is disabled; any other level
        // value leaves the text unchanged.
        if(mControlHide || !isAttachedToWindow || null == mSpeedView){
            return;
        }
        if(1 == mSpeedLevel){
            mSpeedView.setText(R.string.speed_text_normal);
        }else if(2 == mSpeedLevel){
            mSpeedView.setText(R.string.speed_text_x2);
        }else if(3 == mSpeedLevel){
            mSpeedView.setText(R.string.speed_text_x4);
        }
    }

    /**
     * Pull-style refresh that reads the position from the player; skipped while hidden or when no
     * player is set.
     */
    void updatePosition() {
        if(mControlHide){
            return;
        }
        VideoPlayer2 p = player;
        if(null == p){
            return;
        }
        long position = p.getCurrentPosition();
        if (null != positionView) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        if (null != timeBar) {
            timeBar.setPosition(position);
            timeBar.setBufferedPosition(player.getBufferedPosition());
        }
    }

    /**
     * Maps player state codes to the icon: code 2 shows the pause image; codes 1, 3, 4, 5 and 6
     * show the play image; any other code leaves the button as it is. Returns early when detached,
     * without a player, or while hidden.
     */
    private void updatePlayPauseButton() {
        if (!isAttachedToWindow) {
            return;
        }
        VideoPlayer2 player = this.player;
        if (player == null || mControlHide) {
            return;
        }
        switch (player.getPlayerState()) {
            case 1:
            case 4:
            case 6: {
                playButton.setImageResource(R.drawable.player_ui_img_controls_play);
                playButton.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                playButton.setImageResource(R.drawable.player_ui_img_controls_pause);
                playButton.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                playButton.setImageResource(R.drawable.player_ui_img_controls_play);
                playButton.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {
                playButton.setImageResource(R.drawable.player_ui_img_controls_play);
                playButton.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void requestPlayPauseFocus() {
        VideoPlayer2 p = player;
        // Focus moves to the button only when it would show the play image, meaning no player or a
        // state other than 2.
        boolean shouldShowPauseButton = null != p && 2 == p.getPlayerState();
        boolean canRequestFocus = !shouldShowPauseButton && playButton != null;
        if (canRequestFocus) {
            playButton.requestFocus();
        }
    }

    /**
     * Disabled views are dimmed to 30% alpha; in both cases the view is forced visible.
     */
    private void setButtonEnabled(boolean enabled, View view) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.3f);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no player is set.
     */
    private void seekTo(long positionMs) {
        VideoPlayer2 p = player;
        if(null != p){
            p.seekTo(positionMs);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        updateAll();
        // Resumes a countdown started before attach. Example: hideAtMs 13000, attached at 11500,
        // posts a hide after 1500 ms; attached at 13200, the delay is -200, so the controls hide
        // at once.
        if (hideAtMs != C.TIME_UNSET) {
            long delayMs = hideAtMs - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                hide();
            } else {
                postDelayed(hideAction, delayMs);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
        // Only the posted hide is cancelled; hideAtMs is kept so a later attach resumes the
        // countdown.
        removeCallbacks(hideAction);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys are offered to this view first; only unhandled events reach the normal
        // dispatch.
        return dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Called to process media key events. Any {@link KeyEvent} can be passed but only media key
     * events will be handled.
     *
     * @param event A key event.
     * @return Whether the key event was handled.
     */
    public boolean dispatchMediaKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        VideoPlayer2 player = this.player;
        // Returns false with no player or a key outside the accepted set, letting
        // super.dispatchKeyEvent handle it.
        if (null == player || !isHandledMediaKey(keyCode)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the first ACTION_DOWN acts; repeats and ACTION_UP for accepted keys still
            // return true below.
            if (event.getRepeatCount() == 0) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        // Toggle rule: state 2 pauses, any other state plays.
                        if (2 == player.getPlayerState()) {
                            player.pause();
                        } else {
                            player.play();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        player.play();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        player.pause();
                        break;
                    default:
                        break;
                }
            }
        }
        return true;
    }

    // TimeBar.ScrubListener implementation.

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        // Stops the auto-hide so the controls stay up during the drag.
        removeCallbacks(hideAction);
        removeCallbacks(scrubResetAction);
        scrubbing = true;
        if(null != mScrubListener) {
            mScrubListener.onScrubStart(timeBar, position);
        }
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        // The label follows the finger, but no seek happens until onScrubStop.
        if(null != positionView) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        if(null != mScrubListener) {
            mScrubListener.onScrubMove(timeBar, position);
        }
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        // A cancelled scrub does not seek; otherwise the bar is set to the target at once and the
        // player seeks there.
        if (!canceled && player != null) {
            timeBar.setPosition(position);
            seekTo(position);
        }
        hideAfterTimeout();
        // Keeps scrubbing true for 1000 ms so position reports that arrive before the seek lands
        // do not pull the bar back.
        this.postDelayed(scrubResetAction, 1000);
        if(null != mScrubListener) {
            mScrubListener.onScrubStop(timeBar, position, canceled);
        }
    }

    // OnClickListener implementation.

    @Override
    public void onClick(View view) {
        VideoPlayer2 p = player;
        if(null != p) {
            // Play/pause uses PlayerUtils.isPlaying rather than a state code; the listener is
            // notified before the player is told to pause or play.
            if (playButton == view) {
                if(PlayerUtils.isPlaying(p)){
                    if(null != mControlActionListener){
                        mControlActionListener.onControlViewClickPause();
                    }
                    p.pause();
                }else{
                    if(null != mControlActionListener){
                        mControlActionListener.onControlViewClickPlay();
                    }
                    p.play();
                }
            } else if (mSpeedView == view) {

                // Cycles the speed: level 1 sets 2.0 and reports 1 to 2, level 2 sets 4.0 and
                // reports 2 to 4, and level 3 or any other value sets 1.0 and reports 4 to 1.
                float prev = -1;
                float cur = -1;
                if(mSpeedLevel == 1){
                    prev = 1;
                    cur = 2;
                    p.setPlaySpeed(mBusinessId, 2.0f);
                }else if(mSpeedLevel == 2){
                    prev = 2;
                    cur = 4;
                    p.setPlaySpeed(mBusinessId, 4.0f);
                }else if(mSpeedLevel == 3){
                    prev = 4;
                    cur = 1;
                    p.setPlaySpeed(mBusinessId, 1.0f);
                }else{
                    prev = 4;
                    cur = 1;
                    p.setPlaySpeed(mBusinessId, 1.0f);
                }

                // Example: level 3 becomes 4 and wraps to 1, matching the 1.0 speed just set.
                mSpeedLevel ++;
                if(mSpeedLevel > 3){
                    mSpeedLevel = 1;
                }
                updateSpeed();

                if(null != mControlActionListener){
                    mControlActionListener.onSpeedClick(prev, cur);
                }
            }
        }

        // Every click restarts the auto-hide countdown, even when no player is set.
        hideAfterTimeout();
    }

    @Override
    public void onError(int code, String errMsg, Object ext) {
    }

    @Override
    public void onPrepare(Playable media, String playId) {

    }

    @Override
    public void onPrepared() {
        // Duration is refreshed once the player reports it is prepared.
        updateDuration();
    }

    /**
     * Unlike the position update, this does not check mControlHide, so the duration label and bar
     * are updated even while the controls are hidden.
     */
    private void updateDuration() {
        VideoPlayer2 p = player;
        if(null == p) {
            return;
        }
        long duration = p.getDuration();
        if(null != durationView){
            durationView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        }
        if(null != timeBar){
            timeBar.setDuration(duration);
        }
    }

    @Override
    public void onPlay() {
        // Play, pause, stop and completion all refresh the icon from the player's state code.
        updatePlayPauseButton();
    }

    @Override
    public void onPause() {
        updatePlayPauseButton();
    }

    @Override
    public void onStop() {
        updatePlayPauseButton();
    }

    @Override
    public void onComplete() {
        updatePlayPauseButton();
    }

    @Override
    public void onRenderStart() {

    }

    @Override
    public void onVideoSizeChange(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Override
    public void onBufferingStart() {
        // Sets mBuffering so onPositionUpdate ignores positions until onBufferingStop.
        mBuffering = true;
        updatePlayPauseButton();
    }

    @Override
    public void onBufferingUpdate(long buffered) {
        // The buffered position is skipped while hidden; updatePosition sets it again from the
        // player on the next full refresh.
        if(mControlHide || null == player){
            return;
        }
        if (timeBar != null) {
            timeBar.setBufferedPosition(buffered);
        }
    }

    @Override
    public void onBufferingStop() {
        mBuffering = false;
        updatePlayPauseButton();
    }

    @Override
    public void onPositionUpdate(long position) {
        // Positions are dropped while hidden, during and just after scrubbing, or while buffering.
        if(null == this.player || mControlHide || scrubbing || mBuffering){
            return;
        }
        if(null != positionView) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        if(null != timeBar) {
            timeBar.setPosition(position);
        }
    }

    @SuppressLint("InlinedApi")
    private static boolean isHandledMediaKey(int keyCode) {
        // Accepts seven media keys; dispatchMediaKeyEvent acts only on play/pause, play and pause,
        // and consumes the other accepted keys without an action.
        return keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS;
    }
}
