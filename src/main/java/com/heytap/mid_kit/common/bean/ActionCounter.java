/*
 * Counts recorded actions of two kinds alongside their running total. recordTypeA and recordTypeB
 * keep the total equal to the sum of both counts, whereas the setters write each field on its own,
 * so after a setter the three values need not add up.
 */
package com.heytap.mid_kit.common.bean;

public class ActionCounter {

    private int mTotalCount;
    private int mTypeACount;
    private int mTypeBCount;

    public ActionCounter() {
        reset();
    }

    public void reset() {
        mTotalCount = 0;
        mTypeACount = 0;
        mTypeBCount = 0;
    }

    public void recordTypeA() {
        mTotalCount ++;
        mTypeACount ++;
    }

    public void recordTypeB() {
        mTotalCount ++;
        mTypeBCount ++;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public void setTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

    public int getTypeACount() {
        return mTypeACount;
    }

    public void setTypeACount(int mTypeACount) {
        this.mTypeACount = mTypeACount;
    }

    public int getTypeBCount() {
        return mTypeBCount;
    }

    public void setTypeBCount(int mTypeBCount) {
        this.mTypeBCount = mTypeBCount;
    }
}
