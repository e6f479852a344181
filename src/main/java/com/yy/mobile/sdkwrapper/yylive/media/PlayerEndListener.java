/*
 * Callback with one no-argument method, onPlayerEnd, for an ended player.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

public interface PlayerEndListener {
    public void onPlayerEnd();
}
