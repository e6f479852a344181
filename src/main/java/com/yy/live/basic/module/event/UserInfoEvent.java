/*
 * Module event carrying a user's id, level, name, noble level and an extra string map, all fixed
 * at construction.
 */
package com.yy.live.basic.module.event;

import java.util.Map;

public class UserInfoEvent extends BaseModuleEvent {
    private final long mUid;
    private final int mLevel;
    private final String mName;
    private final int nobleLevel;
    /**
     * The map is stored as passed, with no copy, so later changes by the caller show through
     * getExtendInfo.
     */
    private Map<String, String> extendInfo;

    public UserInfoEvent(long uid, int level, String name, int nobleLevel, Map<String, String> extendInfo) {
        mUid = uid;
        mLevel = level;
        mName = name;
        this.nobleLevel = nobleLevel;
        this.extendInfo = extendInfo;
    }

    public long getUid() {
        return mUid;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getName() {
        return mName;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }
}
