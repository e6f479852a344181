/*
 * Immutable triple of an int result, a hint type and a count, each returned unchanged by its own
 * getter.
 */
package com.yy.mobile.plugin.main.events;

public final class TaskHintResult {
    private final int mResult;
    private final int hintType;
    private final int mCount;

    public TaskHintResult(int result, int hintType, int count) {
        mResult = result;
        this.hintType = hintType;
        mCount = count;
    }

    public int getResult() {
        return mResult;
    }

    public int getHintType() {
        return hintType;
    }

    public int getCount() {
        return mCount;
    }
}
