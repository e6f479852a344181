/*
 * Immutable pair of a stream index and whether that stream is subscribed; both are fixed in the
 * constructor.
 */
package com.garvato.core.media;

public class SocialVideoStreamConfig {
    public final int index;
    public final boolean subscribed;

    public SocialVideoStreamConfig(int index, boolean isSubscribe) {
        this.index = index;
        this.subscribed = isSubscribe;
    }

    @Override
    public String toString() {
        return "SocialVideoStreamConfig{" +
                "index=" + index +
                ", isSubcribe=" + subscribed +
                '}';
    }
}
