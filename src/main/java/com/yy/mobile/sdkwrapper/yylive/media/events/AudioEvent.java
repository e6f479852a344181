/*
 * Carries one audio state code in a public mutable field; the constructor always replaces its zero
 * default.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class AudioEvent {
    public int state = 0;

    public AudioEvent(int state) {
        this.state = state;
    }
}
