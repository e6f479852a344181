package com.yy.y2aplayerandroid;

/**
 * Player callbacks, posted back to the main looper by Y2APlayer.
 */
public interface Y2APlayerListener{
    void onLoaded(int errorCode);
    void onPlayed(int errorCode);
    void onStopped();
    void onDestroyed();
}
