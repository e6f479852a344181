/*
 * Holds an anchor uid, a name and two boolean flags, all final public fields set once by the
 * constructor without checks.
 */
package com.duowan.mobile.entlive.events;

public final class AnchorInfoEvent {
    public final long mAnchorUid;
    public final String name;
    /**
     * The constructor takes flagA before flagB, so swapping the arguments compiles without
     * complaint.
     */
    public final boolean flagA;
    public final boolean flagB;

    public AnchorInfoEvent(long anchorUid, String name, boolean flagA, boolean flagB) {
        mAnchorUid = anchorUid;
        this.name = name;
        this.flagA = flagA;
        this.flagB = flagB;
    }
}
