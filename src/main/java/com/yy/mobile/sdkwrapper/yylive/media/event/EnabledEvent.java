package com.yy.mobile.sdkwrapper.yylive.media.event;

/**
 * Carries one boolean flag and nothing else.
 */
public class EnabledEvent {
    public final boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
