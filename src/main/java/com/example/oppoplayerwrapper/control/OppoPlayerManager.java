/*
 * Process-wide singleton that creates players, keeps track of them, and manages audio focus for
 * them. getPlayer creates a player through PlayerFactory when asked to or when no current player
 * exists, and records each new player as a weak reference. On first use it also fetches
 * AudioManager and requests focus. The focus listener pauses every reachable player on any kind of
 * loss and clears the lost flag on gain. requestAudioFocusIfLost and abandonAudioFocus keep that
 * flag in step with explicit requests. releasePlayer only clears the current-player slot;
 * releasing the player itself is left to the caller.
 */
package com.example.oppoplayerwrapper.control;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.oppo.oppoplayer.PlayerConfig;
import com.oppo.oppoplayer.PlayerFactory;
import com.oppo.oppoplayer.UriMediaSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class OppoPlayerManager implements LifecycleObserver {
    private final String TAG = OppoPlayerManager.class.getSimpleName();
    private static OppoPlayerManager instance;
    private PlayerConfig currentPlayer;
    /**
     * Set by the first creation and never cleared, so after that only forceCreate or a null
     * currentPlayer leads to a new player.
     */
    private boolean hasCreatedPlayer = false;
    private AudioManager audioManager;
    /**
     * Starts true, so the first requestAudioFocusIfLost after an AudioManager exists asks for
     * focus again.
     */
    private boolean audioFocusLost = true;
    /**
     * Weak references let released players be collected; their cleared entries stay in the list
     * and pausePlayers skips them.
     */
    private ArrayList<WeakReference<PlayerConfig>> playerRefs = new ArrayList();

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // The first two fall through, so every loss logs, marks focus lost and pauses all
                // players.
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.e(TAG, "AUDIOFOCUS_LOSS");
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    audioFocusLost = true;
                    pausePlayers();
                    return;
                case AudioManager.AUDIOFOCUS_GAIN:
                    audioFocusLost = false;
                    return;
                default:
                    return;
            }
        }
    };

    private OppoPlayerManager() {
    }

    private void pausePlayers() {
        // Pauses only players that are set to play; ones already paused are left alone.
        for (int i = 0; i < playerRefs.size(); i++) {
            WeakReference<PlayerConfig> playerRef = this.playerRefs.get(i);
            if (playerRef != null) {
                PlayerConfig player = playerRef.get();
                if (player != null && player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    public static OppoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (OppoPlayerManager.class) {
                if (instance == null) {
                    instance = new OppoPlayerManager();
                }
            }
        }

        return instance;
    }

    private PlayerConfig createPlayer(boolean isOppo, int msgToOpen, Context mContext) {
        hasCreatedPlayer = true;
        return isOppo ? PlayerFactory.newOppoPlayer(mContext.getApplicationContext(), msgToOpen) : PlayerFactory.newDefaultPlayer(mContext.getApplicationContext(), msgToOpen);
    }

    public synchronized PlayerConfig getPlayer(boolean isOppo, int msgToOpen, Context mContext, boolean forceCreate, boolean forcePlay) {
        // Example: with forceCreate false and currentPlayer set, the existing player is returned.
        // If a player was created with forcePlay false, currentPlayer stays null, so the next
        // non-forced call creates yet another player.
        if (forceCreate || !hasCreatedPlayer || currentPlayer == null) {
            // AudioManager is fetched once, with the first Context passed in, and focus is
            // requested only at that point.
            if (audioManager == null) {
                audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                // requestAudioFocus leaves audioFocusLost unchanged, so it stays true until a gain
                // callback or requestAudioFocusIfLost.
                requestAudioFocus();
            }
            // The new player is always tracked for pausing, but it becomes currentPlayer only when
            // forcePlay is set.
            PlayerConfig player = createPlayer(isOppo, msgToOpen, mContext);
            if (forcePlay) {
                currentPlayer = player;
                Log.e(TAG, "playerid = " + currentPlayer.getPlayerId());
            }
            playerRefs.add(new WeakReference(player));
            return player;
        }
        return currentPlayer;
    }

    public void requestAudioFocusIfLost() {
        if (audioManager != null && audioFocusLost) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            audioFocusLost = false;
        }
    }

    public void requestAudioFocus() {
        if (audioManager != null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusLost = true;
        }
    }

    public boolean releasePlayer(PlayerConfig player) {
        // Identity comparison: another player leaves the slot as it is; the result is always true.
        if (currentPlayer == player) {
            currentPlayer = null;
        }
        return true;
    }

    public MediaSource buildMediaSource(Uri[] uris, String[] extensions) {
        // Null or empty input on either side yields null rather than an empty source.
        if (uris == null || extensions == null || uris.length <= 0 || extensions.length <= 0) {
            return null;
        }
        MediaSource[] mediaSources = new MediaSource[uris.length];
        for (int i = 0; i < uris.length; i++) {
            // Extensions are indexed by URI position, so the extensions array must be at least as
            // long as uris: two URIs with one extension throw ArrayIndexOutOfBoundsException.
            mediaSources[i] = new UriMediaSource(uris[i], extensions[i]);
        }

        // A single URI gives its own source; several are joined and played in array order.
        return mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
    }

}
