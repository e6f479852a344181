/*
 * Declares callbacks to add, remove and clear sets of live infos, and to react when the live id
 * changes.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo;

import com.yy.yylivekit.model.LiveInfo;

import java.util.Set;

public interface LiveInfoEventHandler {

    void addLiveInfos(Set<LiveInfo> liveInfos);

    void removeLiveInfos(Set<LiveInfo> liveInfos);

    void clearLiveInfos();

    void onLiveIdChanged(long liveId);
}
