/*
 * Static, null-tolerant checks on a player's state codes and its view; every method returns false
 * or null when the player is null.
 */
package com.heytap.player.helper;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.VideoPlayer2;
import com.heytap.browser.player.ui.PlayerView;

import java.util.Objects;

public class PlayerStates {
    private PlayerStates() {
    }

    public static boolean isPlaying(VideoPlayer2 player) {
        return player != null && 2 == player.getPlayerState();
    }

    /**
     * True only when the state check passes and the given playable equals the current one.
     */
    public static boolean isPlaying(VideoPlayer2 player, Playable playable) {
        return player != null
                && playable != null
                && isPlaying(player)
                && playable.equals(player.getPlayable());
    }

    public static boolean isPlayingInCurrentPage(VideoPlayer2 player, LifecycleOwner owner) {
        // This compares only the view's lifecycle owner, casting the view to PlayerView,
        // regardless of state. Objects.equals lets a null owner match a view whose owner is null.
        return player != null
                && player.getPlayerView() != null
                && Objects.equals(((PlayerView) player.getPlayerView()).getLifecycleOwner(), owner);
    }

    @Nullable
    public static Bitmap getCurrentFrame(VideoPlayer2 player) {
        if (player != null && player.getPlayerView() != null) {
            int state = player.getPlayerState();
            // A frame is taken only in states 2 and 3; otherwise the method returns null.
            if (2 == state
                    || 3 == state) {
                return ((PlayerView) player.getPlayerView()).getCurrentFrame();
            }
        }
        return null;
    }

    public static boolean isStateReady(VideoPlayer2 player) {
        if (player == null) {
            return false;
        }
        int state = player.getPlayerState();
        // States 1, 5 and 3 count as ready; any other state returns false.
        return 1 == state
                || 5 == state
                || 3 == state;
    }
}
