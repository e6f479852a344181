/*
 * Immutable bundle of four public final fields, set once by the constructor and read directly,
 * with no getters or checks.
 */
package com.yy.mobile.plugin.main.events;

public final class ActivityParams {
    public final long anchorUid;
    public final long scid;
    public final String title;
    public final String actId;

    public ActivityParams(long anchorUid, long scid, String title, String actId) {
        this.anchorUid = anchorUid;
        this.scid = scid;
        this.title = title;
        this.actId = actId;
    }
}
