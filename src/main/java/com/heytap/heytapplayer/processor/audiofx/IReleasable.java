package com.heytap.heytapplayer.processor.audiofx;

/**
 * An audio effect that holds resources until it is released.
 */
public interface IReleasable {

    void release();
}
