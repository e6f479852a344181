/*
 * Has the same shape as MyChannelListResultEvent (an int result, a long uid and a MyChannelInfo
 * list) plus an isSelf flag as a fourth field.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.profile.MyChannelInfo;

import java.util.List;

public final class MyChannelListSelfEvent {
    private final int mResult;
    private final long mUid;
    private final List<MyChannelInfo> infoList;

    private final boolean isSelf;

    /**
     * The infoList reference is kept as given; no defensive copy is taken.
     */
    public MyChannelListSelfEvent(int mResult, long mUid, List<MyChannelInfo> infoList, boolean isSelf){
        this.mResult = mResult;
        this.mUid = mUid;
        this.infoList = infoList;
        this.isSelf = isSelf;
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

    public boolean getIsSelf() {
        return isSelf;
    }
}
