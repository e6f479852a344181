package com.heytap.playerwrapper.ui.localvideo;

import com.heytap.playerwrapper.control.PlayController2;

/**
 * A view that shows one player: the controller hands itself in when the view is attached to it
 * (PlayController2.setPlayerView) and null when it lets the view go.
 */
public interface PlayerAttachable {
    void setPlayer(PlayController2 player);
}
