/*
 * Profile data for a user: uid, level, name, noble level and an optional string extension map.
 */
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public class UserProfile {

    /**
     * Fields are not final, but no setter exists, so values are set only inside the constructors.
     */
    private long mUid;
    private int mLevel;
    private String mName;
    private int nobleLevel;
    private Map<String, String> extendInfo;

    /**
     * The argument order is uid, level, name, unlike NobleUserProfile, which takes name before
     * level.
     */
    public UserProfile(long uid, int level, String name, int nobleLevel, Map<String, String> extendInfo) {
        mUid = uid;
        mName = name;
        mLevel = level;
        this.nobleLevel = nobleLevel;
        this.extendInfo = extendInfo;
    }

    /**
     * Leaves extendInfo null, so getmExtendInfo returns null for profiles built with this
     * constructor.
     */
    public UserProfile(long uid, int level, String name, int nobleLevel) {
        mUid = uid;
        mLevel = level;
        mName = name;
        this.nobleLevel = nobleLevel;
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

    public Map<String, String> getmExtendInfo() {
        return extendInfo;
    }
}
