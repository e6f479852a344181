/*
 * Adds an extra progress display to SimpleExoPlayerView: a ProgressTimeBar2 with its own position
 * and duration labels, shown only while the playback controller is hidden. A PlayerListenerMux
 * whose client is this view is registered on the current player. Player events and window
 * attachment call updateProgress, which fills the labels and the bar. While the bar is visible and
 * playback is buffering or ready, updateProgress reposts itself on the view. Dragging the bar
 * updates the position label live, and on release it seeks through the ControlDispatcher2.
 */
package com.heytap.playerwrapper.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Util;
import com.heytap.playerwrapper.R;
import com.heytap.playerwrapper.control.PlayController2;
import com.heytap.playerwrapper.ui.listener.PlayerListenerMux;
import com.heytap.playerwrapper.ui.localvideo.PlayerAttachable;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.Formatter;
import java.util.Locale;

/**
 * 控制器显示隐藏时，通过{@link #setControllerVisibilityListener(PlaybackControlView.VisibilityListener)}
 * 设置的监听在{@code VisibilityListener.onVisibilityChange()}中得到回调，控制器隐藏时显示底部播放进度条
 */
@TargetApi(16)
public class HeytapExoPlayerView extends SimpleExoPlayerView implements ProgressTimeBar2.OnScrubListener, PlayerAttachable {
    private PlayController2 mPlayer;
    private ProgressTimeBar2 mTimeBar;
    /**
     * While this is false, updateProgressImpl returns at once, so nothing is drawn and nothing is
     * rescheduled.
     */
    private boolean isAttachedToWindow;
    /**
     * True between scrub start and stop, so periodic refreshes leave the position label showing
     * the dragged time.
     */
    private boolean scrubbing;
    private TextView durationViewEx;
    private TextView positionViewEx;

    private StringBuilder formatBuilder;
    private Formatter formatter;
    private FeedsVideoInterestInfo mFeedsVideoInterestInfo;
    private ControlDispatcher2 mControlDispatcher;
    private PlayerListenerMux componentListener;

    public HeytapExoPlayerView(Context context) {
        this(context, null);
    }

    public HeytapExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeytapExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor none of this runs, so the time bar, labels, mux and formatter stay
        // null.
        if (!isInEditMode()) {
            mTimeBar = findViewById(R.id.exo_progress_ex);
            durationViewEx = findViewById(R.id.exo_duration_ex);
            positionViewEx = findViewById(R.id.exo_position_ex);

            componentListener = new PlayerListenerMux();
            componentListener.setClientListener(this);

            if (mTimeBar != null) {
                mTimeBar.addListener(this);
            }
            // Installed here so the time bar toggles with the controller even if no outside
            // listener is ever set.
            setControllerVisibilityListener(new VisibilityListener(null));

            formatBuilder = new StringBuilder();
            formatter = new Formatter(formatBuilder, Locale.getDefault());

        }
    }

    @Override
    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        // A null listener removes the wrapper as well, so the time bar no longer follows the
        // controller's visibility.
        if (listener == null) {
            super.setControllerVisibilityListener(null);
        } else {
            super.setControllerVisibilityListener(new VisibilityListener(listener));
        }
    }

    public void setDispatchController(ControlDispatcher2 controlDispatcher) {
        // The view keeps its own reference for progress reports and seeks, and also hands the
        // dispatcher to the superclass.
        this.mControlDispatcher = controlDispatcher;
        setControlDispatcher(controlDispatcher);
    }

    @Override
    public void setPlayer(PlayController2 player) {
        // The superclass is told before the identity check, so it sees every call, even for the
        // same player.
        super.setPlayer(player);
        if (this.mPlayer == player) {
            return;
        }
        // The mux moves from the old player to the new one, so events arrive from only one player
        // at a time.
        if (this.mPlayer != null) {
            this.mPlayer.removeListener(componentListener);
        }
        this.mPlayer = player;
        if (this.mPlayer != null) {
            this.mPlayer.addListener(componentListener);
        }
        if (this.mPlayer != null) {
            updateProgress();
        } else {
            // With no player, any pending refresh is dropped so the loop stops.
            removeCallbacks(updateProgressAction);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        updateProgress();
        if (playWhenReady) {
            showSurfaceViewAndHideArtwork();
        } else {
            hideSurfaceViewAndDisplayArtwork();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        updateProgress();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        updateProgress();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before the refresh because updateProgressImpl does nothing while
        // detached.
        isAttachedToWindow = true;
        updateProgress();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A refresh already posted still runs once, but it returns early and does not post
        // another.
        isAttachedToWindow = false;
    }

    private void updateProgress() {
        try {
            updateProgressImpl();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void updateProgressImpl() {
        if (!isAttachedToWindow) {
            return;
        }
        long duration = 0L;
        long position = 0L;
        long bufferedPosition = 0L;

        if (mPlayer != null) {
            duration = mPlayer.getDuration() + 0L;
            position = mPlayer.getCurrentPosition() + 0L;
            bufferedPosition = mPlayer.getBufferedPosition() + 0L;
            // Clamped so the label never passes the end. For example, position 10500 with duration
            // 10000 shows 10000.
            if (position > duration) {
                position = duration;
            }
        }
        // The dispatcher gets progress on every refresh, even while the time bar is hidden.
        if (mControlDispatcher != null)
            mControlDispatcher.onProgressChanged(position, duration);
        // While the controller is shown the bar is INVISIBLE, so this block and the repost are
        // skipped and the loop pauses. VisibilityListener restarts it when the controller hides.
        if (mTimeBar != null && ((View) mTimeBar).getVisibility() == VISIBLE && isAttachedToWindow) {
            if (durationViewEx != null)
                durationViewEx.setText(Util.getStringForTime(formatBuilder, formatter, duration));
            if (positionViewEx != null && !scrubbing)
                positionViewEx.setText(Util.getStringForTime(formatBuilder, formatter, position));
            if (mTimeBar != null) {
                mTimeBar.setPosition(position);
                mTimeBar.setBufferedPosition(bufferedPosition);
                mTimeBar.setDuration(duration);
            }
            // Cancel any pending updates and schedule a new one if necessary.
            removeCallbacks(updateProgressAction);
            int playbackState = mPlayer == null
                    ? Player.STATE_IDLE : mPlayer.getPlaybackState();
            // Refreshing continues only while buffering or ready. Idle and ended end the loop
            // until a player event restarts it.
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                // Buffering, and ready at 0.1x or slower, refresh once a second.
                long delayMs = 1000;
                if (playbackState == Player.STATE_READY) {
                    float playbackSpeed = mPlayer == null ? 1f : mPlayer.getPlayerSpeed();
                    if (playbackSpeed <= 0.1f) {
                        delayMs = 1000;
                    } else if (playbackSpeed <= 5f) {
                        // The aim is the next whole step of media time, converted to wall time. At
                        // speed 1 the period is 1000; at position 12300 the delay is 700. At speed
                        // 0.5, round(2) gives a period of 500; 12300 % 500 = 300, giving a delay
                        // of 200, and 200 / 0.5 = 400 ms. At speed 2, round(0.5f) is 1, so the
                        // period is 1000; at 12950 the delay is 50.
                        long mediaTimeUpdatePeriodMs =
                            1000 / Math.max(1, Math.round(1 / playbackSpeed));
                        long mediaTimeDelayMs = mediaTimeUpdatePeriodMs -
                            (position % mediaTimeUpdatePeriodMs);
                        // A delay under a fifth of the period is pushed one period on. In the
                        // speed 2 case, 50 becomes 1050, and 1050 / 2 = 525 ms.
                        if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                            mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                        }
                        if (playbackSpeed == 1) {
                            delayMs = mediaTimeDelayMs;
                        } else {
                            delayMs = (long) (mediaTimeDelayMs / playbackSpeed);
                        }
                    } else {
                        // Above 5x the refresh runs at a fixed 200 ms.
                        delayMs = 200;
                    }
                }
                postDelayed(updateProgressAction, delayMs);
            }
        }

    }

    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    public ProgressTimeBar2 getTimeBar() {
        return mTimeBar;
    }

    /**
     * Wraps any outside visibility listener. The delegate is called first. Then the time bar is
     * shown and refreshed when the controller hides, and hidden when the controller shows.
     */
    private class VisibilityListener implements PlaybackControlView.VisibilityListener {
        private PlaybackControlView.VisibilityListener delegate;

        public VisibilityListener(PlaybackControlView.VisibilityListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onVisibilityChange(int visibility) {
            if (this.delegate != null) {
                this.delegate.onVisibilityChange(visibility);
            }
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                if (mTimeBar != null) ((View) mTimeBar).setVisibility(View.VISIBLE);
                updateProgress();
            } else if (mTimeBar != null) {
                ((View) mTimeBar).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScrubStart(ProgressTimeBar2 timeBar, long position) {
        scrubbing = true;
    }

    @Override
    public void onScrubMove(ProgressTimeBar2 timeBar, long position) {
        // Only the label follows the finger here; the bar draws its own scrub position.
        if (positionViewEx != null) {
            positionViewEx.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
    }

    @Override
    public void onScrubStop(ProgressTimeBar2 timeBar, long position, boolean canceled) {
        // Cleared before seeking, so the refresh that follows can write the position label again.
        // A canceled scrub leaves playback where it was.
        scrubbing = false;
        if (!canceled && mPlayer != null) {
            seekTo(position);
        }
    }

    private void seekTo(long positionMs) {
        // The dispatcher decides whether the seek happens. With no dispatcher set, the seek never
        // happens and the bar only snaps back.
        boolean dispatched = mControlDispatcher != null
            && mControlDispatcher.dispatchSeekTo(mPlayer, positionMs);
        if (!dispatched) {
            // The seek wasn't dispatched. If the progress bar was dragged by the user to perform the
            // seek then it'll now be in the wrong position. Trigger a progress update to snap it back.
            updateProgress();
        }
    }
}
