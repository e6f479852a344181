/*
 * Base for player callbacks that holds the PlayStateListener subclasses report to; the PlayListner
 * methods stay abstract here.
 */
package com.yy.mobile.sdkwrapper.yylive.media.ui;

import com.yy.videoplayer.decoder.PlayNotify;

public abstract class PlayNotifyWrapper implements PlayNotify.PlayListner {

    public PlayStateListener playNotify;

    public void setPlayNotify(PlayStateListener playNotify) {
        this.playNotify = playNotify;
    }
}
