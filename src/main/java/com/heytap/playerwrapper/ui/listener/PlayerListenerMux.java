/*
 * Forwards each Player.EventListener callback, with its arguments unchanged, to one client
 * listener kept in a field. Every callback checks that field first, so while no client is set,
 * events are dropped rather than queued. setClientListener replaces the client, and the change
 * takes effect from the next event. Only one client is held at a time; setting another one
 * replaces the first.
 */
package com.heytap.playerwrapper.ui.listener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * The one listener a player view registers on its player: it hands every player event on to the
 * view's client listener, so the view can swap players without re-registering its client.
 */
public class PlayerListenerMux implements Player.EventListener {
    /**
     * Null until set, and null again if the caller clears it. While it is null, every event is
     * discarded.
     */
    private Player.EventListener clientListener;

    /**
     * Takes effect for the next event delivered. Passing null stops forwarding without
     * unregistering the mux from any player.
     */
    public void setClientListener(Player.EventListener clientListener) {
        this.clientListener = clientListener;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // The same null check guards every callback below, since the client may be unset or
        // cleared at any time.
        if (clientListener != null) {
            clientListener.onTimelineChanged(timeline, manifest, reason);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (clientListener != null) {
            clientListener.onLoadingChanged(isLoading);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (clientListener != null) {
            clientListener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error is forwarded as is, and nothing here reacts to it.
        if (clientListener != null) {
            clientListener.onPlayerError(error);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        if (clientListener != null) {
            clientListener.onPositionDiscontinuity(reason);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        if (clientListener != null) {
            clientListener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        if (clientListener != null) {
            clientListener.onTracksChanged(trackGroups, trackSelections);
        }
    }

    /**
     * Forwarded like the others, so the client sees playing changes as well as state changes.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (clientListener != null) {
            clientListener.onIsPlayingChanged(isPlaying);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        if (clientListener != null) {
            clientListener.onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        if (clientListener != null) {
            clientListener.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }
    }

    /**
     * Takes no arguments. The client is only told that a seek was processed.
     */
    @Override
    public void onSeekProcessed() {
        if (clientListener != null) {
            clientListener.onSeekProcessed();
        }
    }
}
