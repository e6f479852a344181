/*
 * Declares how live info is registered and removed: by set, all at once, or by uid.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.audience.liveinfo;

import com.yy.yylivekit.model.LiveInfo;

import java.util.Set;

public interface LiveInfoRegistry {

    void removeLiveInfoSet(Set<LiveInfo> info);

    void removeAllLiveInfoSet();

    void addLiveInfoSet(Set<LiveInfo> infoSet);

    void removeLiveInfoByUid(long uid);
}
