/*
 * Carries one NextLiveInfo reference in a final public field for subscribers to read directly.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.programinfo.model.NextLiveInfo;

public final class ProgramInfoEvent {
    public final NextLiveInfo info;

    public ProgramInfoEvent(NextLiveInfo info) {
        this.info = info;
    }
}
