/*
 * Carries a result code, text, rank, sub-value, label and value. Every field is final and assigned
 * once.
 */
package com.duowan.mobile.entlive.events;

public final class RankValueEvent {
    public final int mResult;
    public final String text;
    public final int mRank;
    public final int subValue;
    public final String label;
    public final int mValue;

    /**
     * The last parameter, value, fills mValue, while subValue and label come in between, so keep
     * this order when calling.
     */
    public RankValueEvent(int result, String text, int rank, int subValue, String label,
            int value) {
        mResult = result;
        this.text = text;
        mRank = rank;
        this.subValue = subValue;
        this.label = label;
        mValue = value;
    }
}
