/*
 * Holds a user uid, an int type, an int level and a string extension map as final public fields,
 * with the map kept by reference.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class UserLevelInfo {
    public final long mUid;
    public final int mType;
    public final int mLevel;

    public final Map<String, String> extend;

    public UserLevelInfo(long uid, int type, int level, Map<String, String> extend) {
        mUid = uid;
        mType = type;
        mLevel = level;
        this.extend = extend;
    }
}
