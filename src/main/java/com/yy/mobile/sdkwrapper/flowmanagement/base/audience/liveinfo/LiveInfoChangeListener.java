package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo;

import com.yy.yylivekit.model.LiveInfo;

import java.util.List;

/**
 * Told when live infos of the current channel are added, removed or updated.
 */
public interface LiveInfoChangeListener {

    void onAddLiveInfos(List<LiveInfo> addLiveInfos);

    void onRemoveLiveInfos(List<LiveInfo> removeLiveInfos);

    void onUpdateLiveInfos(List<LiveInfo> fromLiveInfos, List<LiveInfo> toLiveInfos, boolean haveMixLayoutChanged);
}
