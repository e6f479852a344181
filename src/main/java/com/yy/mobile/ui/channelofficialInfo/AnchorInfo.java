package com.yy.mobile.ui.channelofficialInfo;

/**
 * One anchor of the channel's schedule list, read from the schedule response; isCurrent marks the
 * anchor on the top mic now and isSubscribe whether the user follows them.
 */
public class AnchorInfo {
    public long uid;
    public String name;
    public String avatar;
    public String desc;
    /** Start of the anchor's slot, in seconds. */
    public long startTime;
    public boolean isCurrent;
    public boolean isSubscribe;

    @Override
    public String toString() {
        return "AnchorInfo{uid=" + uid + ", name=" + name + ", startTime=" + startTime
                + ", isCurrent=" + isCurrent + ", isSubscribe=" + isSubscribe + "}";
    }
}
