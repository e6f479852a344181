/*
 * Immutable event holding a user id, a landscape flag and an icon URL string, set once in the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

/**
 * 背景头像
 *
 */
public final class UserIconEvent {

    private final long mUid;
    private final boolean landscape;
    private final String mIconUrl;

    public UserIconEvent(long uid, boolean landscape, String iconUrl) {
        this.mUid = uid;
        this.landscape = landscape;
        this.mIconUrl = iconUrl;
    }

    public long getUid() {
        return mUid;
    }

    /**
     * Returns the landscape flag given to the constructor.
     */
    public boolean getIslandscape() {
        return landscape;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

}
