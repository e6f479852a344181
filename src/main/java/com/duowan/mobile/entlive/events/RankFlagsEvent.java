/*
 * Holds two boolean flags, an int type and an int rank as final public fields; the constructor
 * takes them in that order and checks none.
 */
package com.duowan.mobile.entlive.events;

public final class RankFlagsEvent {
    public final boolean flagA;
    public final boolean flagB;
    public final int type;
    public final int mRank;

    public RankFlagsEvent(boolean flagA, boolean flagB, int type, int rank) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.type = type;
        mRank = rank;
    }
}
