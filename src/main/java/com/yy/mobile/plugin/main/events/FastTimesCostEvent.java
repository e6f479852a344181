/*
 * Bundles four ints (a result, fast times, money num and cost type), each final and returned by
 * its own getter.
 */
package com.yy.mobile.plugin.main.events;

public final class FastTimesCostEvent {
    private final int mResult;
    private final int fastTimes;
    private final int moneyNum;
    private final int costType;

    /**
     * All four parameters are int, so argument order is the only guard; a swapped pair still
     * compiles.
     */
    public FastTimesCostEvent(int mResult, int fastTimes, int moneyNum, int costType){
        this.mResult = mResult;
        this.fastTimes = fastTimes;
        this.moneyNum = moneyNum;
        this.costType = costType;
    }

    public int getResult() {
        return mResult;
    }

    public int getFastTimes() {
        return fastTimes;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public int getCostType() {
        return costType;
    }
}
