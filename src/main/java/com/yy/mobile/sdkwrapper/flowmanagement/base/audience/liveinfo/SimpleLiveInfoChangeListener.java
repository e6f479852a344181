/*
 * Gives empty bodies for the add, remove and update live-info change callbacks, so a subclass
 * overrides only those it needs, as the play-status handler does with updates.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo;

import com.yy.yylivekit.model.LiveInfo;

import java.util.List;

public abstract class SimpleLiveInfoChangeListener implements LiveInfoChangeListener {

    @Override
    public void onAddLiveInfos(List<LiveInfo> addLiveInfos) {

    }

    @Override
    public void onRemoveLiveInfos(List<LiveInfo> removeLiveInfos) {

    }

    @Override
    public void onUpdateLiveInfos(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos, boolean haveMixLayoutChanged) {

    }

}
