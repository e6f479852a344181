/*
 * Identifies a video by microphone number and keeps the uids seen on it, so the video can still be
 * matched after its live infos change. When adding, LiveInfoUtils first filters incoming live
 * infos by micNo, then the base class drops ones already held. addLiveInfos stores the live infos
 * and collects their uids. Removal matches a removed live info either by micNo or by any collected
 * uid, and clearLiveInfos resets both sets together.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid;

import androidx.annotation.NonNull;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * mic no 和 uid 标记的视频。
 * @see VideoIdentifier
 */
public class MicNoVideoId extends VideoIdentifier {
  private static final String TAG = "MicNoVideoId";
  private int micNo;
  /**
   * Uids of every live info added since the last clear; this set only grows until clearLiveInfos
   * and drives the uid branch of removal.
   */
  private Set<Long> uids = new LinkedHashSet<>();

  public MicNoVideoId(int micNo) {
    MLog.info(TAG, "MicNoVideoId called with: micNo = [" + micNo + "]");
    this.micNo = micNo;
  }

  @NonNull
  @Override
  public Set<LiveInfo> getLiveInfosToAdd(List<LiveInfo> liveInfoList) {
    List<LiveInfo> liveInfos = LiveInfoUtils.getLiveInfosByMicNo(liveInfoList, micNo, true);
    return super.getLiveInfosToAdd(liveInfos);
  }

  @NonNull
  @Override
  public Set<LiveInfo> removeLiveInfoIfNeeded(List<LiveInfo> fullRemovedLiveInfos) {
    MLog.info(
        TAG,
        "before removeLiveInfoIfNeeded called with: fullRemovedLiveInfos = [" + fullRemovedLiveInfos +
            "], local live infos: %s",
        liveInfos);
    LinkedHashSet<LiveInfo> localRemovedLiveInfos = new LinkedHashSet<>();
    for (LiveInfo removedLiveInfo : fullRemovedLiveInfos) {
      // micNo 在移除的 LiveInfo 里面，说明需要移除。
      if (LiveInfoUtils.containsMicNo(removedLiveInfo, micNo)){
        liveInfos.remove(removedLiveInfo);
        localRemovedLiveInfos.add(removedLiveInfo);
        // Skips the uid scan, since this live info is already taken.
        continue;
      }
      // 否则搜索当前记录的 uid 是否包含在这个 LiveInfo 里。
      for (Long uid : uids) {
        if (LiveInfoUtils.containsUid(removedLiveInfo, uid)){
          liveInfos.remove(removedLiveInfo);
          localRemovedLiveInfos.add(removedLiveInfo);
          break;
        }
      }
    }
    MLog.info(TAG, "after removeLiveInfoIfNeeded called with: fullRemovedLiveInfos = ["
        + fullRemovedLiveInfos + "], local live infos: %s, localRemovedLiveInfos: %s", liveInfos, localRemovedLiveInfos);
    return localRemovedLiveInfos;
  }

  @Override
  public void addLiveInfos(Set<LiveInfo> liveInfos) {
    super.addLiveInfos(liveInfos);
    addUidSet(liveInfos);
  }

  @Override
  public void clearLiveInfos() {
    super.clearLiveInfos();
    uids.clear();
  }

  private void addUidSet(Set<LiveInfo> liveInfos) {
    MLog.info(TAG, "before addUidSet called with: current uid set: %s, liveInfos = [" + liveInfos + "]", uids);
    List<VideoPlayInfo> videoPlayInfoList = LiveInfoUtils.getVideoPlayInfos(liveInfos);
    for (VideoPlayInfo videoPlayInfo : videoPlayInfoList) {
      uids.add(videoPlayInfo.uid);
    }
    MLog.info(TAG, "after addUidSet called with: current uid set: %s, liveInfos = [" + liveInfos + "]", uids);
  }

  @Override
  public String toString() {
    return "MicNoVideoId{" +
        "mMicNo=" + micNo +
        ", mUids=" + uids +
        ", mLiveInfos=" + liveInfos +
        '}';
  }

  @NonNull
  @Override
  protected String getLogTag() {
    return TAG;
  }
}
