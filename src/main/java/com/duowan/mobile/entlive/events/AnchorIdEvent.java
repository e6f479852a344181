/*
 * Carries one anchor id as a final long, set once at construction.
 */
package com.duowan.mobile.entlive.events;

public final class AnchorIdEvent {
    public final long anchorId;

    public AnchorIdEvent(long anchorId) {
        this.anchorId = anchorId;
    }
}
