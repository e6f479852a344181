/*
 * Immutable triple of int result, type and num, read through getters and printed by toString.
 */
package com.duowan.mobile.entlive.events;

/**
 * 操作结果对象
 */
public final class OperationResult {
    /**
     * 操作结果
     */
    private final int mResult;
    /**
     * 操作的类型
     */
    private final int mType;
    /**
     * 操作的类型的值
     */
    private final int mNum;

    public OperationResult(int result, int type, int num) {
        this.mResult = result;
        this.mType = type;
        this.mNum = num;
    }

    public int getResult() {
        return mResult;
    }

    public int getType() {
        return mType;
    }

    public int getNum() {
        return mNum;
    }

    @Override
    public String toString() {
        // Produces text like [result = 0, type = 2, num = 5] for the values 0, 2 and 5.
        return "[result = " + mResult + ", type = " + mType + ", num = " + mNum + "]";
    }
}
