/*
 * Pairs an int type with a second int, cfCfNum; both are private and final and read through
 * getType and getCfCFNUM.
 */
package com.duowan.mobile.entlive.events;

public final class TypeCountEvent {
    private final int mType;
    private final int cfCfNum;

    public TypeCountEvent(int type, int cfNum) {
        mType = type;
        cfCfNum = cfNum;
    }

    public int getType() {
        return mType;
    }

    public int getCfCFNUM() {
        return cfCfNum;
    }
}
