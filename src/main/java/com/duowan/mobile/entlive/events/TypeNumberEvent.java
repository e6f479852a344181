/*
 * Holds a type, a subtype and a number.
 */
package com.duowan.mobile.entlive.events;

public final class TypeNumberEvent {

    public final int mType;

    public final int mNum;

    public final int subType;

    /**
     * The constructor takes type, then subType, then num, which is not the order in which the
     * fields are declared.
     */
    public TypeNumberEvent(int mType, int subType ,int mNum) {
        this.mType = mType;
        this.subType = subType;
        this.mNum = mNum;
    }
}
