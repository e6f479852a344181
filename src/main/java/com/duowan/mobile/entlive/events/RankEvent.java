/*
 * Bundles an int result code, a text string and an int rank. All three are final and set once.
 */
package com.duowan.mobile.entlive.events;

public final class RankEvent {
    public final int mResult;
    public final String text;
    public final int mRank;

    public RankEvent(int result, String text, int rank) {
        mResult = result;
        this.text = text;
        mRank = rank;
    }
}
