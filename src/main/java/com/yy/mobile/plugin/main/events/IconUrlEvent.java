/*
 * Carries a long uid, an islandscape flag and an icon URL string; all three are set once by the
 * constructor and only read afterwards.
 */
package com.yy.mobile.plugin.main.events;

public final class IconUrlEvent {
    private final long mUid;

    private final boolean islandscape;

    private final String mIconUrl;

    public IconUrlEvent(long mUid, boolean islandscape, String mIconUrl){
        this.mUid = mUid;
        this.islandscape = islandscape;
        this.mIconUrl = mIconUrl;
    }

    public long getUid() {
        return mUid;
    }

    public boolean getIslandscape() {
        return islandscape;
    }

    public String getIconUrl() {
        return mIconUrl;
    }
}
