/*
 * Carries a level and a type as two final ints set once.
 */
package com.duowan.mobile.entlive.events;

public final class LevelTypeNotice {
    public final int mLevel;
    public final int mType;

    public LevelTypeNotice(int level, int type) {
        mLevel = level;
        mType = type;
    }
}
