/*
 * Shows a live stream and drives its cover and root-view animations through LiveCoverAnimator as
 * playback starts, fails, completes or detaches. After addPlayerObserver, buffered-position
 * updates from the player's state data arrive in onBufferPositionUpdate, which reports seconds
 * played since the first non-zero position to a VideoPosUpdateListener. Once playback starts, a
 * 5-second interval compares the buffered position between ticks and calls resetAllCons when it
 * has not moved. resetAllCons clears the position counters, hides the player view, stops the
 * interval and zeroes the shared buffered position; it also runs on removePlayerObserver and when
 * the hosting lifecycle stops.
 */
package com.heytap.yoli.plugin.maintab.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.heytap.browser.player.common.PlayerStateData;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.PlayerView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.plugin.maintab.utils.LiveCoverAnimator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LiveVideoGroupPlayerView extends PlayerView implements LifecycleEventObserver {
    private LiveVideoGroupPlayerView.VideoPosUpdateListener mIVideoPosUpadate;
    private View mRootView;//关联上层的子视图布局
    private View mCoverView;//关联上层的封面视图
    private boolean mTransitionMode = false;

    private final int REASON_DS_HTTP_OPEN = 19000;
    /**
     * Milliseconds between stall checks and before the first check.
     */
    private final int sTIME_CHECK_ANCHOR = 5000;//检查间隔，期间缓冲位置没变化则重置
    private Disposable mFlowScrollDispose;
    private long mCurrentBufferPosition = 0;//当前缓冲位置
    private long mLastBufferPosition = 0;//上次检查时的缓冲位置
    /**
     * Zero means "not yet captured", so a genuine start position of 0 is replaced by the next
     * update.
     */
    private long mFirstBufferPosition = 0;//startPos
    private PlayerStateData mStateData;

    public LiveVideoGroupPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public void setRootView(View jsonRootView) {
        this.mRootView = jsonRootView;
    }

    public void setCorverView(View mCoverView) {
        this.mCoverView = mCoverView;
    }

    public void setVideoPosUpadate(LiveVideoGroupPlayerView.VideoPosUpdateListener posUpadate) {
        this.mIVideoPosUpadate = posUpadate;
    }

    /**
     * A single observer instance is kept so the same reference can be removed in
     * removePlayerObserver.
     */
    private Observer<Long> mBufferPositionObserver = (position) -> {
        onBufferPositionUpdate(position);
    };

    public interface VideoPosUpdateListener {
        void livePosUpdate(long secoud);
    }

    /**
     * Example: a first position of 120000 ms and then 125500 ms reports (125500 − 120000) / 1000 =
     * 5 seconds.
     */
    public void onBufferPositionUpdate(long bufferPosition) {
        mCurrentBufferPosition = bufferPosition;
        if (mFirstBufferPosition == 0) {
            mFirstBufferPosition = bufferPosition;
        }
        if (mIVideoPosUpadate != null) {
            mIVideoPosUpadate.livePosUpdate((mCurrentBufferPosition - mFirstBufferPosition) / 1000);
        }
    }

    public void checkAnchorStatus() {
        if (mFlowScrollDispose != null && !mFlowScrollDispose.isDisposed()) {
            closeDispose();
        }

        // Any earlier interval is disposed first, so only one stall check runs at a time; ticks
        // arrive on the main thread along with the position fields they read.
        mFlowScrollDispose = Observable
                .interval(sTIME_CHECK_ANCHOR, sTIME_CHECK_ANCHOR, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((time) -> {
                    // An unchanged position over a full interval, including still 0 at the first
                    // tick, counts as a stall, and resetAllCons also disposes this subscription.
                    if (mCurrentBufferPosition == mLastBufferPosition) {
                        resetAllCons();
                    } else {
                        mLastBufferPosition = mCurrentBufferPosition;
                    }
                });

    }

    public void closeDispose() {
        if (mFlowScrollDispose != null) {
            mFlowScrollDispose.dispose();
            mFlowScrollDispose = null;
        }
    }

    @Override
    protected void onPlaying() {
        super.onPlaying();
        showPlayerView(true);
        checkAnchorStatus();

        mTransitionMode = false;
        setKeepScreenOn(true);
    }

    @Override
    public void onError(final int errorCode, final String errorMessage, final Object extra) {
        super.onError(errorCode, errorMessage, extra);
        showPlayerView(false);
        setKeepScreenOn(false);

    }

    @Override
    protected void onComplete() {
        super.onComplete();
        showPlayerView(false);
        setKeepScreenOn(false);
    }

    @Override
    public void showError(int errorCode, String errorMessage, Object extra) {
        super.showError(errorCode, errorMessage, extra);
        showPlayerView(false);

        // Only these error codes show the no-network toast; the cover is hidden for every error.
        if (900000001 == errorCode || 900000002 == errorCode || REASON_DS_HTTP_OPEN == errorCode) {
            Toast.makeText(getContext(), R.string.no_network_click_setup, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected boolean transparentSurfaceWhenDetach() {
        return !mTransitionMode;
    }

    /**
     * In transition mode the last decoded frame stays on screen as an image with the player view
     * shown; without a frame the view stays hidden.
     */
    @Override
    protected void showCoverWhenDetachPlayer(VideoPlayer2 player2) {
        setKeepScreenOn(false);
        showPlayerView(false);

        if (!mTransitionMode) {
            super.showCoverWhenDetachPlayer(player2);
        } else {
            Bitmap lastBitmap = getCurrentFrame();
            if (lastBitmap == null) {
                return;
            }
            setFrameImage(lastBitmap);
            showPlayerView(true);
        }
    }

    public void showPlayerView(boolean play) {
        // Without a root view there is nothing to animate, so visibility changes are skipped.
        if (mRootView == null) {
            return;
        }
        setPlayViewStatus(play);
    }

    private void setPlayViewStatus(boolean show) {
        if (show) {
            LiveCoverAnimator.changeCoverViewBg(mCoverView, this);
        }

        LiveCoverAnimator.coverLiveAni(show, mRootView);
    }

    /**
     * Resets before detaching so the counters and the stall timer do not outlive this player's
     * state data.
     */
    @Override
    protected void removePlayerObserver(PlayerStateData stateData) {
        super.removePlayerObserver(stateData);
        resetAllCons();
        stateData.getBufferedPosition().removeObserver(mBufferPositionObserver);
    }

    @Override
    protected void addPlayerObserver(LifecycleOwner owner, PlayerStateData stateData) {
        super.addPlayerObserver(owner, stateData);
        mStateData = stateData;
        // Clearing the start position makes the next buffered update the new zero point for the
        // reported seconds.
        mFirstBufferPosition = 0L;
        stateData.getBufferedPosition().observe(owner, mBufferPositionObserver);
    }

    public void resetAllCons() {
        mCurrentBufferPosition = 0;
        mLastBufferPosition = 0;
        mFirstBufferPosition = 0;
        showPlayerView(false);
        closeDispose();
        LiveCoverAnimator.clearLiveAni();
        // Zeroing the shared buffered position means a later check does not begin from the old
        // stream's value.
        if (mStateData != null) {
            mStateData.setBufferedPosition(0L);
        }
    }

    /**
     * Registered only when the context is a LifecycleOwner; stop resets playback tracking, and
     * destroy unregisters this view.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            resetAllCons();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
