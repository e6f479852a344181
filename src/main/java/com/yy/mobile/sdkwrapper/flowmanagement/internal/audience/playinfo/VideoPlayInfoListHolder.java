/*
 * Tracks which videos are being played as a de-duplicated, insertion-ordered set held by one
 * lazily created instance. Callers report a status change with a list of VideoPlayInfo through
 * updatePlayInfo. It sends STOP to removal and PLAYING or LOADING to addition, and ignores other
 * statuses. getVideoPlayInfos hands out a snapshot list, and reset empties the set.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.playinfo;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** @see VideoPlayInfo */
public class VideoPlayInfoListHolder {
  private static final String TAG = "VideoPlayInfoListHolder";
  /**
   * LinkedHashSet drops entries equal to ones already held and keeps first-insertion order, so
   * reporting PLAYING then LOADING for the same info leaves a single entry; removeAll and addAll
   * match through VideoPlayInfo's equals and hashCode.
   */
  private Set<VideoPlayInfo> playInfos = new LinkedHashSet<>();

  private VideoPlayInfoListHolder() {}

  public void updatePlayInfo(
      VideoPlayStatus playStatus, List<VideoPlayInfo> playInfo) {
    MLog.info(TAG, "updatePlayInfo called with: playStatus = [" + playStatus + "], playInfo = [" + playInfo + "]");
    // A null playStatus makes this switch throw NullPointerException, as switching on an enum
    // does.
    switch (playStatus){
      case STOP:
        onVideoStop(playInfo);
        break;
      case PLAYING:
        onVideoPlaying(playInfo);
        break;
      case LOADING:
        onVideoLoading(playInfo);
        break;
      default:
        //do nothing
        break;
    }
  }

  public List<VideoPlayInfo> getVideoPlayInfos() {
    // Copies the set, so callers can read or change the list without touching the held set.
    return new ArrayList<>(playInfos);
  }

  private void onVideoStop(List<VideoPlayInfo> playInfo){
    // Captured before removeAll, so the first log line shows the set as it was before the change.
    String str = playInfos.toString();
    MLog.info(TAG, "onVideoStop called with: playInfo = [" + playInfo + "], before set: %s", str);
    playInfos.removeAll(playInfo);
    MLog.info(TAG, "onVideoStop called with: playInfo = [" + playInfo + "], after set: %s", playInfos);
  }

  private void onVideoPlaying(List<VideoPlayInfo> playInfo){
    String str = playInfos.toString();
    MLog.info(TAG, "onVideoPlaying called with: playInfo = [" + playInfo + "], before set: %s", str);
    playInfos.addAll(playInfo);
    MLog.info(TAG, "onVideoPlaying called with: playInfo = [" + playInfo + "], after set: %s", playInfos);
  }

  private void onVideoLoading(List<VideoPlayInfo> playInfo){
    String str = playInfos.toString();
    MLog.info(TAG, "onVideoLoading called with: playInfo = [" + playInfo + "], before set: %s", str);
    playInfos.addAll(playInfo);
    MLog.info(TAG, "onVideoLoading called with: playInfo = [" + playInfo + "], after set: %s", playInfos);
  }

  public void reset() {
    MLog.info(TAG, "reset called, playInfos: %s", playInfos);
    playInfos.clear();
  }

  public static VideoPlayInfoListHolder getInstance() {
    return VideoPlayInfoListHolder.InstanceHolder.instance;
  }

  private static class InstanceHolder {
    private static final VideoPlayInfoListHolder instance = new VideoPlayInfoListHolder();
  }
}
