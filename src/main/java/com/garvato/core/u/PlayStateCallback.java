/*
 * Receives each play-state change as a string id and integer state.
 */
package com.garvato.core.u;

public interface PlayStateCallback {
    void onPlayStateChanged(String sid, int state);
}
