/*
 * Wraps a single int state that is fixed at construction and read back through one getter.
 */
package com.garvato.core.mobilelive;

public class ChannelLunMaiState {
    private int lunMaiState = 0;

    public ChannelLunMaiState(int lunMaiState) {
        this.lunMaiState = lunMaiState;
    }

    public int getCurrentChannelLunMaiState() {
        return lunMaiState;
    }
}
