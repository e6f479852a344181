/*
 * Pauses or stops the shared player when the app goes to the background, and resumes it on return.
 * On background, live content is stopped while other playing content is paused and marked in
 * mPaused. The lifecycle of the stopped activity is then observed, so that destroying that page
 * stops playback. On foreground the flag decides whether to resume, and the observer is dropped.
 * mPaused and mObservedLifecycle carry state between these callbacks, and at most one lifecycle is
 * observed at a time.
 */
package com.heytap.player.feature.appstate;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.mid_kit.common.exposure.realtime.AppStateListener;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.player.PlayerHolder;
import com.heytap.player.feature.tracker.PauseReason;
import com.heytap.player.feature.tracker.VideoPlayTracker;
import com.heytap.player.helper.PlayerStates;

import org.jetbrains.annotations.NotNull;

public class AppStateListenerForPlayer implements LifecycleObserver, AppStateListener {
    private boolean mPaused;
    private Lifecycle mObservedLifecycle;

    @Override
    public void onAppForeground(@NotNull Activity topActivity) {
        // Resume only when onAppBackground paused non-live playback; in every other case the
        // player is left as it is.
        if (mPaused) {
            handleResumePlay();
        }
        // Cleared even when handleResumePlay bailed out because the player was not ready, so a
        // later foreground does not retry.
        mPaused = false;
        // Once the app is back, the destroy of the stopped page should no longer stop playback.
        if (mObservedLifecycle != null) {
            mObservedLifecycle.removeObserver(this);
            mObservedLifecycle = null;
        }
    }

    @Override
    public void onAppBackground(@NotNull Activity stopActivity) {
        VideoPlayer2 player = PlayerHolder.get();
        if (PlayerStates.isPlaying(player)) {
            // Live streams are stopped and their view detached instead of paused, so mPaused stays
            // false and they are not resumed on foreground.
            if (player.getPlayable() instanceof LiveListInfo) {
                stopPlay();
            } else {
                mPaused = true;
                handlePausePlay();
            }
        }
        //App goes to the background, register the life cycle event to exit the page, stop the video
        if (stopActivity instanceof LifecycleOwner) {
            // Detach from any earlier page so that only the most recently stopped activity can
            // trigger stopPlay on destroy.
            if (mObservedLifecycle != null) {
                mObservedLifecycle.removeObserver(this);
            }
            mObservedLifecycle = ((LifecycleOwner) stopActivity).getLifecycle();
            mObservedLifecycle.addObserver(this);
        }
    }

    @Override
    public void onAppFullyBackground(@NotNull Activity stopActivity) {
        // Releases the player no matter what mPaused says.
        PlayerHolder.get().release();
    }

    //pause the video
    private void handlePausePlay() {
        // The reason is set before pause() so it is already in place when the pause takes effect.
        VideoPlayTracker.get().setPauseReason(PauseReason.APP_BACKGROUND);
        PlayerHolder.get().pause();
    }

    //continue play
    private void handleResumePlay() {
        //Player is not ready to resume
        if (!isPlayerReady()) {
            return;
        }
        VideoPlayTracker.get().setPlayMode(PlayMode.CONTINUE);
        PlayerHolder.get().play();
    }

    /**
     * Needs a playable, an attached view and state 3; any other state skips the resume.
     */
    private boolean isPlayerReady() {
        return PlayerHolder.get().getPlayable() != null
                && PlayerHolder.get().getPlayerView() != null
                && 3 == PlayerHolder.get().getPlayerState();
    }

    /**
     * Runs only for the activity registered in onAppBackground, while the app is in the
     * background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        stopPlay();
    }

    private void stopPlay() {
        // Clearing the flag stops a later onAppForeground from calling play() on a stopped player.
        mPaused = false;
        PlayerHolder.get().setPlayerView(null);
        PlayerHolder.get().stop();
    }
}
