/*
 * Carries whether low-delay mode is on, fixed at construction.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class LowDelayModeEvent {
    public final boolean enabled;

    public LowDelayModeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
