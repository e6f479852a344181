/*
 * Carries three ints: a result code, a type and a number, each private and final and read through
 * its own getter. The constructor takes them in that order, so swapped arguments still compile.
 */
package com.duowan.mobile.entlive.events;

public final class ResultTypeNumberEvent {
    private final int mResultCode;
    private final int mType;
    private final int mNumber;

    public ResultTypeNumberEvent(int resultCode, int type, int number) {
        mResultCode = resultCode;
        mType = type;
        mNumber = number;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public int getType() {
        return mType;
    }

    public int getNumber() {
        return mNumber;
    }
}
