/*
 * Immutable set of nine values: four strings (location, title, photo url, extra), two booleans
 * (enabled, success) and three longs (cid, start time, end time).
 */
package com.yy.mobile.plugin.main.model;

public final class ShareInfo {
    private final String location;
    private final String mTitle;
    private final String mPhotoUrl;
    private final String extra;
    private final boolean enabled;
    private final long cid;
    private final long startTime;
    private final long endTime;
    private final boolean success;

    /**
     * Parameters interleave types, so swapping same-typed arguments such as startTime and endTime
     * compiles silently; nothing checks that startTime comes before endTime.
     */
    public ShareInfo(String location, String title, String photoUrl, String extra, boolean enabled, long cid, long startTime, long endTime, boolean success) {
        this.location = location;
        this.mTitle = title;
        this.mPhotoUrl = photoUrl;
        this.extra = extra;
        this.enabled = enabled;
        this.cid = cid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.success = success;
    }

    public String getLocation() {
        return location;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The two boolean getters use different prefixes: isEnabled here, getSuccess below.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public long getCid() {
        return cid;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean getSuccess() {
        return success;
    }
}
