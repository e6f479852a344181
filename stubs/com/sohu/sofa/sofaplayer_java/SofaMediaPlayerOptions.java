// Stand-in for the Sofa media player SDK (com.sohu.sofa.sofaplayer_java): playback settings.
package com.sohu.sofa.sofaplayer_java;

public class SofaMediaPlayerOptions {
    private int maxBufferSize;
    private boolean mediacodecAllVideos;
    private boolean loop;
    private boolean enableAccurateSeek = true;
    private boolean keepLastVideoGop;
    private boolean blind;
    private boolean mute;

    public static SofaMediaPlayerOptions defaultOptions() {
        return new SofaMediaPlayerOptions();
    }

    public void setMaxBufferSize(int maxBufferSize) {
        this.maxBufferSize = maxBufferSize;
    }

    public void setMediacodecAllVideos(boolean all) {
        this.mediacodecAllVideos = all;
    }

    public boolean isMediacodecAllVideos() {
        return mediacodecAllVideos;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setEnableAccurateSeek(boolean enable) {
        this.enableAccurateSeek = enable;
    }

    public boolean isEnableAccurateSeek() {
        return enableAccurateSeek;
    }

    public void setKeepLastVideoGop(boolean keep) {
        this.keepLastVideoGop = keep;
    }

    public void setBlind(boolean blind) {
        this.blind = blind;
    }

    public boolean isBlind() {
        return blind;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }
}
