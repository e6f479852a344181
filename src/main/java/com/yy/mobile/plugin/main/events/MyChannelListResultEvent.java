/*
 * Holds an int result, a long uid and a list of MyChannelInfo, each final and exposed through a
 * getter.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.profile.MyChannelInfo;

import java.util.List;

public final class MyChannelListResultEvent {
    private final int mResult;
    private final long mUid;
    private final List<MyChannelInfo> infoList;

    /**
     * The list argument is stored as passed, without copying.
     */
    public MyChannelListResultEvent(int mResult, long mUid, List<MyChannelInfo> infoList){
        this.mResult = mResult;
        this.mUid = mUid;
        this.infoList = infoList;
    }

    public int getResult() {
        return mResult;
    }

    public long getUid() {
        return mUid;
    }

    public List<MyChannelInfo> getInfoList() {
        return infoList;
    }
}
