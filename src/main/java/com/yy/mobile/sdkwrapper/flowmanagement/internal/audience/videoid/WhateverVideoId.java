/*
 * Deprecated video identity that, like MixVideoId, takes through the base class any live info not
 * yet held, and on removal gives up only the removed live infos it actually holds.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid;

import androidx.annotation.NonNull;

import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@Deprecated
public class WhateverVideoId extends VideoIdentifier {
  private static final String TAG = "WhateverVideoId";

  @NonNull
  @Override
  public Set<LiveInfo> removeLiveInfoIfNeeded(List<LiveInfo> fullRemovedLiveInfos) {
    MLog.info(TAG, "before removeLiveInfoIfNeeded called with: removeLiveInfos = [" +
        fullRemovedLiveInfos + "], localLiveInfo: %s", liveInfos);
    Set<LiveInfo> localRemovedLiveInfos = new LinkedHashSet<>();
    for (LiveInfo removedLiveInfo : fullRemovedLiveInfos) {
      // Checked before removing, so the returned set lists only entries that were really held, in
      // the order given by fullRemovedLiveInfos.
      if (liveInfos.contains(removedLiveInfo)) {
        localRemovedLiveInfos.add(removedLiveInfo);
        liveInfos.remove(removedLiveInfo);
      }
    }
    MLog.info(TAG, "after removeLiveInfoIfNeeded called with: removeLiveInfos = [" +
        fullRemovedLiveInfos + "], localLiveInfo: %s", liveInfos);
    return localRemovedLiveInfos;
  }

  @Override
  public String toString() {
    return "WhateverVideoId{" +
        "mLiveInfos=" + liveInfos +
        '}';
  }

  @NonNull
  @Override
  protected String getLogTag() {
    return TAG;
  }
}
