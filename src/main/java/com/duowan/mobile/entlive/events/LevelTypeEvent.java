/*
 * Holds a level and a type, both ints, fixed at construction.
 */
package com.duowan.mobile.entlive.events;

public final class LevelTypeEvent {
    public final int mLevel;
    public final int mType;

    public LevelTypeEvent(int level, int type) {
        mLevel = level;
        mType = type;
    }
}
