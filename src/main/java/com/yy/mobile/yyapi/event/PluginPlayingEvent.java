/*
 * Wraps a single boolean, read through getPlaying and changeable after construction with
 * setPlaying.
 */
package com.yy.mobile.yyapi.event;

/**
 * 玩法开始或结束事件
 */
public class PluginPlayingEvent {
    private boolean playing;

    public PluginPlayingEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
