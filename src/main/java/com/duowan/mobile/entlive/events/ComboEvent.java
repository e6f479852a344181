/*
 * Holds eight int values in public final fields, set once in the constructor.
 */
package com.duowan.mobile.entlive.events;

public final class ComboEvent {
    public final int mNowCombo;
    public final int mType;
    public final int mNum;
    public final int mGroup;
    public final int level;
    public final int stage;
    public final int mBcType;
    public final int sequence;

    /**
     * All eight parameters are int, so the compiler cannot catch two arguments passed in the wrong
     * order.
     */
    public ComboEvent(int nowCombo, int type, int num, int group, int level, int stage, int bcType, int sequence) {
        this.mNowCombo = nowCombo;
        this.mType = type;
        this.mNum = num;
        this.mGroup = group;
        this.level = level;
        this.stage = stage;
        this.mBcType = bcType;
        this.sequence = sequence;
    }
}
