/*
 * Describes a user by long uid with an int type, an int level and a map of string extras, all
 * fixed once constructed.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class UserLevelInfo {
    private final long mUid;
    private final int mType;
    private final int mLevel;
    private final Map<String, String> extras;

    public UserLevelInfo(long uid, int type, int level, Map<String, String> extras) {
        this.mUid = uid;
        this.mType = type;
        this.mLevel = level;
        // The extras map is kept by reference, so outside edits to it show here.
        this.extras = extras;
    }

    public long getUid() {
        return mUid;
    }

    public int getType() {
        return mType;
    }

    public int getLevel() {
        return mLevel;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
