/*
 * Immutable result of four ints: a result code followed by three values named first, second and
 * third.
 */
package com.yy.mobile.plugin.main.model;

public final class ThreeIntResult {
    private final int mResult;
    private final int first;
    private final int second;
    private final int third;

    /**
     * Arguments map by position, so new ThreeIntResult(0, 1, 2, 3) gives result 0, first 1, second
     * 2 and third 3.
     */
    public ThreeIntResult(int result, int first, int second, int third) {
        this.mResult = result;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getResult() {
        return mResult;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }
}
