/*
 * Immutable record of a user id, an int type, an int level and a map of string extension entries.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class UserExtendsInfo {
    private final long mUid;
    private final int mType;
    private final int mLevel;
    private final Map<String, String> extendsInfo;

    /**
     * type and level are both int, so swapping them at a call site compiles. The map is stored by
     * reference without copying.
     */
    public UserExtendsInfo(long uid, int type, int level, Map<String, String> extendsInfo) {
        this.mUid = uid;
        this.mType = type;
        this.mLevel = level;
        this.extendsInfo = extendsInfo;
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

    public Map<String, String> getExtendsInfo() {
        return extendsInfo;
    }
}
