/*
 * A live-room PlayerView that keeps the screen on while playback runs and routes touches through a
 * SimpleGesture. It forwards video size, error, stop and tap events to the installed listener when
 * that listener is a LiveRoomPlayerListener. Gestures are allowed only in landscape, judged from
 * the configuration of the control view given through setmControlView, so that view must be set
 * before touches arrive. A single tap first goes to handleTapEvent, which asks the listener to
 * show or hide controls. Failing that, shouldDispatchClick decides from the player state whether
 * to resume playback or run the stored click listener.
 */
package com.heytap.liveplayer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.kit.util.PlayerUtils;
import com.heytap.browser.player.ui.PlayerView;
import com.heytap.browser.player.ui.event.GestureListener;
import com.heytap.browser.player.ui.event.SimpleGesture;

/**
 * 直播间视频播放器
 */
public class LiveRoomPlayerView extends PlayerView implements GestureListener {
    private static String TAG = "LiveRoomPlayerView";
    protected View.OnClickListener mClickListener;
    private View mControlView;

    public LiveRoomPlayerView(Context context) {
        this(context, null);
    }

    public LiveRoomPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gesture helper is built from this view, which is also its GestureListener, so taps
        // and moves come back into the methods below.
        setOnTouchListener(new SimpleGesture(this, this));
    }

    @Override
    protected void onVideoSizeChange(int width, int height, int pixelWidthHeightRatioNum,
                                     float pixelWidthHeightRatioDen) {
        super.onVideoSizeChange(width, height, pixelWidthHeightRatioNum, pixelWidthHeightRatioDen);
        // The instanceof check lets a plain PlayerViewListener be installed; only a
        // LiveRoomPlayerListener gets these extra callbacks.
        if (mPlayerViewListener instanceof LiveRoomPlayerListener) {
            ((LiveRoomPlayerListener) mPlayerViewListener).onVideoSizeChange(width, height, pixelWidthHeightRatioNum, pixelWidthHeightRatioDen);
        }
    }

    @Override
    public void showError(int code, String msg, Object errorObj) {
        super.showError(code, msg, errorObj);
        if (mPlayerViewListener instanceof LiveRoomPlayerListener) {
            ((LiveRoomPlayerListener) mPlayerViewListener).onShowError(code, msg, errorObj);
        }
    }


    protected void onPause() {
        // Screen-on is set true in onPlay and onPlaying, and false here and on error, detach and
        // stop.
        setKeepScreenOn(false);
    }

    @Override
    public void onError(int code, String msg, Object errorObj) {
        super.onError(code, msg, errorObj);
        setKeepScreenOn(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void detachPlayer(VideoPlayer2 player) {
        super.detachPlayer(player);
        setKeepScreenOn(false);
    }

    @Override
    protected void onPlay() {
        super.onPlay();
        setKeepScreenOn(true);
    }

    @Override
    protected void onPlaying() {
        super.onPlaying();
        setKeepScreenOn(true);
    }


    @Override
    protected void onStop() {
        super.onStop();
        setKeepScreenOn(false);
        if (mPlayerViewListener instanceof LiveRoomPlayerListener) {
            ((LiveRoomPlayerListener) mPlayerViewListener).onStop();
        }
    }

    @Override
    protected void onPlayerStateChange(int state) {
        super.onPlayerStateChange(state);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // interceptClickListener returns true here, so the listener is only stored and later run
        // by dispatchClick on a single tap; a subclass returning false gets normal View click
        // handling instead.
        if (interceptClickListener()) {
            mClickListener = l;
        } else {
            super.setOnClickListener(l);
        }

    }

    protected boolean interceptClickListener() {
        return true;
    }

    protected void dispatchClick() {
        // Without a stored listener the tap falls back to performClick, the standard View click
        // path.
        if (mClickListener != null) {
            mClickListener.onClick(this);
        } else {
            performClick();
        }
    }


    @Override
    public boolean enable() {
        // True only in landscape; it reads mControlView, so setmControlView must have been called
        // first.
        return mControlView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean enableMove() {
        // Moves also need PlayerUtils.isPlaying to report that the player is playing this view's
        // playable.
        return enable() && PlayerUtils.isPlaying(getPlayer(), getPlayable());
    }

    public void setmControlView(View mControlView) {
        this.mControlView = mControlView;
    }

    @Override
    public boolean enableHorizontalMove() {
        return enableMove();
    }

    @Override
    public boolean enableVerticalMove() {
        return enableMove();
    }

    @Override
    public void onMoveStart(boolean isVertical) {
    }

    @Override
    public void onHorizontalMove(float x1, float y1, float x2, float y2, float xVelocity) {
    }

    @Override
    public void onVerticalMove(float x1, float y1, float x2, float y2, float yVelocity) {
    }

    @Override
    public void onMoveEnd(boolean isVertical) {
    }

    @Override
    public boolean enableDoubleClick() {
        return false;
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onSingleTap() {
        // handleTapEvent consumes the tap whenever mPlayer is set; otherwise shouldDispatchClick
        // decides whether the click listener runs.
        if (!handleTapEvent()) {
            if (shouldDispatchClick()) {
                dispatchClick();
            }
        }
    }

    @Override
    protected void onActivityPause() {
    }

    private boolean shouldDispatchClick() {
        // The tap is passed on as a click when no player or playable is present, or when the
        // player holds a different playable.
        if (getPlayer() == null || getPlayable() == null || !getPlayable().equals(getPlayer().getPlayable())) {
            return true;
        }
        switch (getPlayer().getPlayerState()) {
            // States 1 and 3 resume playback and swallow the click, state 2 swallows it with no
            // call, and any other state falls through to dispatch.
            case 1:
            case 3:
                getPlayer().play();
                return false;
            case 2:
                return false;
        }
        return true;
    }


    @SuppressLint("WrongConstant")
    private boolean handleTapEvent() {
        if (mPlayer == null) {
            return false;
        }
        // The flag sent is the opposite of the current visibility: visible controls give
        // onTapEventClick(false) and hidden ones give true, so each tap toggles them.
        if (mControlView.getVisibility() == View.VISIBLE) {
            if (mPlayerViewListener instanceof LiveRoomPlayerListener) {
                ((LiveRoomPlayerListener) mPlayerViewListener).onTapEventClick(false);
            }

            return true;
        } else if (mControlView.getVisibility() != View.VISIBLE) {
            if (mPlayerViewListener instanceof LiveRoomPlayerListener) {
                ((LiveRoomPlayerListener) mPlayerViewListener).onTapEventClick(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Every callback has an empty default, so an implementer overrides only the events it needs.
     */
    public interface LiveRoomPlayerListener

            extends PlayerViewListener {

        default void onAttachToPlayer() {
        }

        default void onDetachFromPlayer() {
        }


        default void onComplete() {
        }

        default void onStop() {
        }

        default void onShowError(int code, String msg, Object errorObj) {

        }

        default void onVideoSizeChange(int width, int height, int pixelWidthHeightRatioNum,
                                       float pixelWidthHeightRatioDen) {

        }

         default void onTapEventClick(boolean show) {

         }

        default void onControllerVisibleChange(boolean visibility) {

        }
    }


}
