/*
 * Pauses the shared player when the app goes to the background and resumes it when the app
 * returns, using mPaused to remember whether this listener did the pausing. On going to the
 * background it also registers itself as an observer of the activity's lifecycle. If that activity
 * is destroyed before the app comes back, the player view is cleared and playback is stopped. On
 * returning to the foreground it resumes only a player it paused itself, and only if the player is
 * ready, then unregisters from the lifecycle. Fully backgrounding the app releases the player.
 */
package com.heytap.liveplayer.feature.appstate;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.livecommon.appstate.AppStateCallback;
import com.heytap.liveplayer.PlayerHolder;
import com.heytap.liveplayer.utils.PlayerStateUtils;
import com.heytap.liveplayer.feature.tracker.PauseReason;
import com.heytap.liveplayer.feature.tracker.PlayMode;
import com.heytap.liveplayer.feature.tracker.PlayTracker;

import org.jetbrains.annotations.NotNull;

public class AppStateListenerForPlayer implements LifecycleObserver, AppStateCallback {
    /**
     * Set only when this listener paused playback, so a player the user paused is not restarted on
     * foreground.
     */
    private boolean mPaused;
    private Lifecycle mObservedLifecycle;

    @Override
    public void onAppForeground(@NotNull Activity activity) {
        if (mPaused) {
            handleResumePlay();
        }
        mPaused = false;
        if (mObservedLifecycle != null) {
            mObservedLifecycle.removeObserver(this);
            mObservedLifecycle = null;
        }
    }

    @Override
    public void onAppBackground(@NotNull Activity activity) {
        // Players whose business id is "liveRoomVideo" are left playing in the background.
        if (PlayerStateUtils.isPlaying(PlayerHolder.get())
                && !"liveRoomVideo".equals(PlayerHolder.get().getBusinessId())) {
            mPaused = true;
            handlePausePlay();
        }
        if (activity instanceof LifecycleOwner) {
            // Dropping the previous observer first keeps this listener on at most one lifecycle at
            // a time.
            if (mObservedLifecycle != null) {
                mObservedLifecycle.removeObserver(this);
            }
            mObservedLifecycle = ((LifecycleOwner) activity).getLifecycle();
            mObservedLifecycle.addObserver(this);
        }

    }

    @Override
    public void onAppFullyBackground(@NotNull Activity activity) {
        PlayerHolder.get().release();
    }

    private void handlePausePlay() {
        PlayTracker.get().setPauseReason(PauseReason.APP_BACKGROUND);
        PlayerHolder.get().pause();
    }


    //前台后台切换
    private void handleResumePlay() {
        // Resume needs a playable, a player view and a player state equal to 3; otherwise nothing
        // is played.
        if (!isPlayerReady()) {
            return;
        }
        PlayTracker.get().setPlayMode(PlayMode.CONTINUE);
        PlayerHolder.get().play();
    }

    private boolean isPlayerReady() {
        return PlayerHolder.get().getPlayable() != null && PlayerHolder.get().getPlayerView() != null && 3 == PlayerHolder.get().getPlayerState();
    }

    /**
     * Fires only while a lifecycle is observed, between a background event and the next foreground
     * event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        mPaused = false;
        PlayerHolder.get().setPlayerView(null);
        PlayerHolder.get().stop();
    }
}
