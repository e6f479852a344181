package com.yy.mobile.plugin.main.events;

/**
 * Posted when a profile update is done; result 1 means nothing was sent.
 */
public final class UpdateProfileEvent {
    private final int result;

    public UpdateProfileEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
