// Stand-in for the long-video player SDK API (com.sh.playersdk): the player's state changes.
package com.sh.playersdk.play;

public interface OnPlayStatusChangelistener {
    void onIdle();

    void onPreparing();

    void onPrepared();

    void onStarted();

    void onPaused();

    void onStopped();

    void onCompleted();

    void onReleased();
}
