/*
 * Carries one video state code in a public mutable field whose zero default the constructor
 * replaces.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class VideoStateEvent {

    public int state = 0;

    public VideoStateEvent(int state) {
        this.state = state;
    }
}
