/*
 * Wraps a list of MyChannelInfo, kept by reference as given and returned unchanged by getInfoList.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.profile.MyChannelInfo;

import java.util.List;

public final class MyChannelListEvent {
    private final List<MyChannelInfo> infoList;

    public MyChannelListEvent(List<MyChannelInfo> infoList){
        this.infoList = infoList;
    }

    public List<MyChannelInfo> getInfoList() {
        return infoList;
    }
}
