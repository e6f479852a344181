/*
 * Drives the radio GroupSubscriber from group-info change events. After init registers it as a
 * GroupInfoChangeListener, each added-groups event pushes the full current group list from
 * GroupInfoListHolder into the subscriber and, if playback was started, issues play again. Removed
 * groups are taken out of the subscriber. Play requests first pass AudioManagerImpl's
 * audio-subscription check, and isStartPlay records whether play last took effect, so later group
 * changes know whether to resume.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.radio;

import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.groupinfo.GroupInfoChangeEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.groupinfo.GroupInfoChangeListener;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group.GroupInfoListHolder;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audio.AudioManagerImpl;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.audience.GroupSubscriber;
import com.yy.yylivekit.model.GroupInfo;

import java.util.HashSet;
import java.util.List;

public class RadioPlayerManagerImpl implements GroupInfoChangeListener, RadioPlayerController,
    RadioPlayerControl {
  private static final String TAG = "RadioPlayerManagerImpl";
  private RadioPlayerHolder radioPlayerHolder;
  /**
   * True after play passes the audio check, false after stopPlay or releaseRadioPlayer; a play
   * that is ignored leaves it unchanged.
   */
  private boolean isStartPlay;

  private RadioPlayerManagerImpl() {
    radioPlayerHolder = RadioPlayerHolder.getInstance();
  }

  public GroupSubscriber getOrCreateRadioPlayer() {
    MLog.info(TAG, "getOrCreateRadioPlayer:");
    GroupSubscriber radioPlayer = radioPlayerHolder.getOrCreateRadioPlayer();
    List<GroupInfo> groupInfoList = GroupInfoListHolder.getInstance().getGroupInfoList();
    // Pushes every currently held group, not just newly added ones, into the subscriber; the
    // HashSet collapses duplicate entries in the list.
    radioPlayer.addGroupInfo(new HashSet<GroupInfo>(groupInfoList));
    return radioPlayer;
  }

  /** 播放广播，不需要订阅音频时忽略。 */
  @Override
  public void play() {
    if (!AudioManagerImpl.getInstance().isNeedToSubscribeAudio()) {
      MLog.info(TAG, "no need to subscribe audio, ignore play radio");
      return;
    }
    MLog.info(TAG, "play radio");
    radioPlayerHolder.play();
    isStartPlay = true;
  }

  /** 停止播放广播。 */
  @Override
  public void stopPlay() {
    radioPlayerHolder.stop();
    isStartPlay = false;
  }

  /** RadioPlayerControl's name for stopPlay. */
  @Override
  public void stop() {
    stopPlay();
  }

  /** RadioPlayerControl's name for releaseRadioPlayer. */
  @Override
  public void release() {
    releaseRadioPlayer();
  }

  @Override
  public void releaseRadioPlayer() {
    isStartPlay = false;
    radioPlayerHolder.releaseRadioPlayer();
  }

  @Override
  public void onAddGroupInfoList(List<GroupInfo> addList, List<GroupInfo> groupInfoList) {
    MLog.info(TAG, "onAddGroupInfoList: ");
    // Groups are synced first so that, when playback is resumed below, the subscriber already
    // holds the full group list.
    getOrCreateRadioPlayer();
    if (isStartPlay) {
      MLog.info(TAG, "onAddGroupInfoList: mIsStartPlay = true");
      play();
    }
  }

  @Override
  public void onRemoveGroupInfoList(List<GroupInfo> removeList, List<GroupInfo> groupInfoList) {
    MLog.info(TAG, "onRemoveGroupInfoList:");
    // Uses getOrCreate, so a removal event that arrives before any player exists creates a
    // subscriber and then removes from it.
    GroupSubscriber radioPlayer = radioPlayerHolder.getOrCreateRadioPlayer();
    radioPlayer.removeGroupInfo(new HashSet<>(removeList));
  }

  /** 注册groupInfo的回调 */
  public void init() {
    GroupInfoChangeEventHandler.getInstance().addGroupInfoChangeListener(this);
  }

  private static class InstanceHolder {
    private static RadioPlayerManagerImpl instance = new RadioPlayerManagerImpl();
  }

  public static RadioPlayerManagerImpl getInstance() {
    return RadioPlayerManagerImpl.InstanceHolder.instance;
  }
}
