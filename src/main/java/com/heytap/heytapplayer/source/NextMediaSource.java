package com.heytap.heytapplayer.source;

/**
 * A media source that holds backup addresses and can move on to the next one.
 */
public interface NextMediaSource {

    boolean hasNextMediaSource();

    /** Moves to the next address; does nothing at the last one. */
    void nextMediaSource();
}
