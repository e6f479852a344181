/*
 * Pairs an int code with an ArrayList of ProgramPreItemInfo; the concrete ArrayList type is part
 * of both the constructor and the getter signatures.
 */
package com.yy.mobile.plugin.main.events;

import com.yy.mobile.ui.channelofficialInfo.ProgramPreItemInfo;

import java.util.ArrayList;

public final class ProgramPreListEvent {
    private final int mCode;
    private final ArrayList<ProgramPreItemInfo> mData;

    public ProgramPreListEvent(int mCode, ArrayList<ProgramPreItemInfo> mData){
        this.mCode = mCode;
        this.mData = mData;
    }

    public int getCode() {
        return mCode;
    }

    public ArrayList<ProgramPreItemInfo> getData() {
        return mData;
    }
}
