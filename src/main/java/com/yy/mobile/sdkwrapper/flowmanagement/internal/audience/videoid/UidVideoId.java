/*
 * Identifies a video by a single uid. Live infos to add are first narrowed by LiveInfoUtils to
 * those for mUid, then the base class drops any already held. Removal takes every removed live
 * info that carries mUid.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid;

import androidx.annotation.NonNull;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * uid 标记的视频。
 * @see VideoIdentifier
 */
public class UidVideoId extends VideoIdentifier {
  private static final String TAG = "UidVideoId";
  private long mUid;

  public UidVideoId(long uid) {
    MLog.info(TAG, "UidVideoId called with: uid = [" + uid + "]");
    this.mUid = uid;
  }

  @NonNull
  @Override
  public Set<LiveInfo> getLiveInfosToAdd(List<LiveInfo> liveInfoList) {
    // Example: with mUid 7 and three incoming live infos, of which only one matches uid 7 and that
    // one is already held, the final result is empty.
    List<LiveInfo> resultList = LiveInfoUtils.getLiveInfosByUid(liveInfoList, mUid, true);
    MLog.info(TAG, "getLiveInfosToAdd called with: liveInfoList = [" + liveInfoList + "], resultList:%s", resultList);

    return super.getLiveInfosToAdd(resultList);
  }

  @NonNull
  @Override
  public Set<LiveInfo> removeLiveInfoIfNeeded(List<LiveInfo> fullRemovedLiveInfos) {
    Set<LiveInfo> localRemovedLists = new LinkedHashSet<>();
    for (LiveInfo removedLiveInfo : fullRemovedLiveInfos) {
      // Decided by uid alone, so a matching live info is returned even when it was never in
      // liveInfos, in which case remove does nothing.
      if (LiveInfoUtils.containsUid(removedLiveInfo, mUid)) {
        liveInfos.remove(removedLiveInfo);
        localRemovedLists.add(removedLiveInfo);
      }
    }
    MLog.info(TAG, "removeLiveInfoIfNeeded called with: removeLiveInfos = ["
        + fullRemovedLiveInfos + "], localRemoveList: %s", localRemovedLists);
    return localRemovedLists;
  }

  @Override
  public String toString() {
    return "UidVideoId{" +
        "mUid=" + mUid +
        ", mLiveInfos=" + liveInfos +
        '}';
  }

  @NonNull
  @Override
  protected String getLogTag() {
    return TAG;
  }
}
