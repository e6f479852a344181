/*
 * Base for a video identity that owns a set of LiveInfo and answers set questions against it.
 * getLiveInfosToAdd and getLiveInfosToUpdate split an incoming list into entries not yet held and
 * entries already held. addLiveInfos and updateLiveInfos then apply those results, while
 * subclasses decide in removeLiveInfoIfNeeded which removed live infos belong to them. All lookups
 * use LiveInfo's equals and hashCode.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoid;

import androidx.annotation.NonNull;

import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo.LiveInfoUtils;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.model.LiveInfo;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 用来标记一路视频。本质上是包含了 {@link LiveInfo} 集合的类，方便用来计算。
 */
public abstract class VideoIdentifier {
  /**
   * Held live infos; a HashSet, so iteration order is not kept and entries that are equal by
   * equals collapse into one.
   */
  protected Set<LiveInfo> liveInfos = new HashSet<>();

  @NonNull
  public Set<LiveInfo> getLiveInfosToAdd(List<LiveInfo> liveInfoList) {
    LinkedHashSet<LiveInfo> resultList = new LinkedHashSet<>();
    // Example: with {A} held, incoming [A, B, B] gives {B}; the LinkedHashSet keeps input order
    // and drops the repeated B.
    for (LiveInfo liveInfo : liveInfoList) {
      if (!liveInfos.contains(liveInfo)) {
        resultList.add(liveInfo);
      }
    }
    return resultList;
  }

  @NonNull
  public Set<LiveInfo> getLiveInfosToUpdate(List<LiveInfo> liveInfoList) {
    HashSet<LiveInfo> resultList = new HashSet<>();
    for (LiveInfo liveInfo : liveInfoList) {
      if (liveInfos.contains(liveInfo)) {
        resultList.add(liveInfo);
      }
    }
    MLog.info(
        getLogTag(),
        "getLiveInfosToUpdate called with: liveInfoList = [" + liveInfoList + "], resultList: %s",
        resultList);

    return resultList;
  }

  /**
   * 从被移除的 LiveInfo 里面，找出本地要移除的 LiveInfo。
   *
   * @param fullRemovedLiveInfos 被移除的 LiveInfo
   * @return 需要移除的 LiveInfo
   */
  @NonNull
  public abstract Set<LiveInfo> removeLiveInfoIfNeeded(List<LiveInfo> fullRemovedLiveInfos);

  public void addLiveInfos(Set<LiveInfo> liveInfos) {
    MLog.info(getLogTag(), "addLiveInfos called with: liveInfos = [" + liveInfos + "]");
    this.liveInfos.addAll(liveInfos);
  }

  public void updateLiveInfos(Set<LiveInfo> externalLiveInfos) {
    MLog.info(
        getLogTag(),
        "before updateLiveInfos called with: liveInfos = ["
            + externalLiveInfos
            + "], localLiveInfos: %s",
        liveInfos);
    for (LiveInfo externalLiveInfo : externalLiveInfos) {
      if (!liveInfos.contains(externalLiveInfo)) {
        // An unknown entry is reported and skipped rather than added, so update never grows the
        // set.
        ExceptionUtil.throwOrWriteLog(
            getLogTag(),
            "updateLiveInfos: live info not found: %s, localLiveInfos: %s, externalLiveInfos: %s",
            externalLiveInfo,
            liveInfos,
            externalLiveInfos);
        continue;
      }
      // HashSet.add keeps the existing equal element, so the old one is removed first in order to
      // store the newer instance with its current fields.
      liveInfos.remove(externalLiveInfo);
      liveInfos.add(externalLiveInfo);
    }
    MLog.info(
        getLogTag(),
        "after updateLiveInfos called with: liveInfos = ["
            + externalLiveInfos
            + "], localLiveInfos: %s",
        liveInfos);
  }

  public boolean hasVideo() {
    boolean hasVideo = LiveInfoUtils.hasVideo(liveInfos);
    MLog.info(getLogTag(), "hasVideo called: %b, liveInfos: %s", hasVideo, liveInfos);
    return hasVideo;
  }

  public void clearLiveInfos() {
    MLog.info(getLogTag(), "clearLiveInfos called: %s", liveInfos);
    liveInfos.clear();
  }

  @NonNull
  protected abstract String getLogTag();
}
