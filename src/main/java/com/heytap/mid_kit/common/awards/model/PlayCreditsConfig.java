/*
 * Describes the play-credits activity: per-day play limits, time windows and per-play credit
 * tables for short and small videos, plus guide images and an activity link. readFromPb fills
 * every field from the protobuf config and turns each task entry into a TaskCredit. The per-index
 * lookups let PlayCreditsRecord.circleAdd pick the credit entry for the nth play of a type. Apart
 * from the two durations, fields can also be set directly after a read.
 */
package com.heytap.mid_kit.common.awards.model;

import com.heytap.mid_kit.common.network.pb.PbAwardsConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayCreditsConfig implements Serializable {

  /**
   * The two durations have no setters, so only readFromPb assigns them.
   */
  private int shortVideoDuration;
  private int smallVideoDuration;

  private int startTime;
  private int endTime;
  private int shortVideoTimes;
  private int smallVideoTimes;
  /**
   * Credit tables indexed by play order: entry 0 pays for the first play of that type, entry 1 for
   * the second, and so on. They stay null until readFromPb runs with a non-null message or a
   * setter is used.
   */
  private List<TaskCredit> shortVideoCredits;
  private List<TaskCredit> smallVideoCredits;
  private String activityUrl;

  private boolean guideSwitch;
  private String iconImage;
  private String popImage;
  private int guideStartTime;
  private int guideEndTime;

  public PlayCreditsConfig() {
  }

  /**
   * A null message leaves every field at its default, including null credit lists.
   */
  public PlayCreditsConfig(PbAwardsConfig.PlayCreditsConfig playCreditsConfig) {
    readFromPb(playCreditsConfig);
  }

  public int getShortVideoDuration() {
    return shortVideoDuration;
  }

  public int getSmallVideoDuration() {
    return smallVideoDuration;
  }


  public int getStartTime() {
    return startTime;
  }

  public void setStartTime(int startTime) {
    this.startTime = startTime;
  }

  public int getEndTime() {
    return endTime;
  }

  public void setEndTime(int endTime) {
    this.endTime = endTime;
  }

  public int getShortVideoTimes() {
    return shortVideoTimes;
  }

  public void setShortVideoTimes(int shortVideoTimes) {
    this.shortVideoTimes = shortVideoTimes;
  }

  public int getSmallVideoTimes() {
    return smallVideoTimes;
  }

  public void setSmallVideoTimes(int smallVideoTimes) {
    this.smallVideoTimes = smallVideoTimes;
  }

  public List<TaskCredit> getShortVideoCredits() {
    return shortVideoCredits;
  }

  public void setShortVideoCredits(List<TaskCredit> shortVideoCredits) {
    this.shortVideoCredits = shortVideoCredits;
  }

  public List<TaskCredit> getSmallVideoCredits() {
    return smallVideoCredits;
  }

  public void setSmallVideoCredits(List<TaskCredit> smallVideoCredits) {
    this.smallVideoCredits = smallVideoCredits;
  }


  /**
   * Returns null rather than throwing when the table is unset or the index is at or past its end.
   * Example: with 3 entries, index 2 returns the third entry and index 3 returns null.
   */
  public TaskCredit getShortVideoCredit(int index) {
    if (shortVideoCredits == null || index >= shortVideoCredits.size()) {
      return null;
    }
    return shortVideoCredits.get(index);
  }

  public TaskCredit getSmallVideoCredit(int index) {
    if (smallVideoCredits == null || index >= smallVideoCredits.size()) {
      return null;
    }
    return smallVideoCredits.get(index);
  }

  public boolean isGuideSwitch() {
    return guideSwitch;
  }

  public void setGuideSwitch(boolean guideSwitch) {
    this.guideSwitch = guideSwitch;
  }

  public String getIconImage() {
    return iconImage;
  }

  public void setIconImage(String iconImage) {
    this.iconImage = iconImage;
  }

  public String getPopImage() {
    return popImage;
  }

  public void setPopImage(String popImage) {
    this.popImage = popImage;
  }

  public int getGuideStartTime() {
    return guideStartTime;
  }

  public void setGuideStartTime(int guideStartTime) {
    this.guideStartTime = guideStartTime;
  }

  public int getGuideEndTime() {
    return guideEndTime;
  }

  public void setGuideEndTime(int guideEndTime) {
    this.guideEndTime = guideEndTime;
  }

  /**
   * A null message returns early and keeps all previous values.
   */
  public void readFromPb(PbAwardsConfig.PlayCreditsConfig pb) {
    if (pb == null) {
      return;
    }
    shortVideoDuration = pb.getShortVideoDuration();
    smallVideoDuration = pb.getSmallVideoDuration();

    startTime = pb.getStartTime();
    endTime = pb.getEndTime();
    shortVideoTimes = pb.getShortVideoTimes();
    smallVideoTimes = pb.getSmallVideoTimes();
    // Both tables are replaced with new lists on every read, so a list obtained earlier from a
    // getter no longer reflects the config; an empty protobuf list leaves an empty table, not
    // null.
    shortVideoCredits = new ArrayList<>();
    smallVideoCredits = new ArrayList<>();
    if (pb.getShortVideoConfigList() != null && pb.getShortVideoConfigList().size() > 0) {
      // Entries keep the protobuf order, which is what makes the index match the play number.
      for (PbAwardsConfig.TaskConfig taskConfig : pb.getShortVideoConfigList()) {
        shortVideoCredits
            .add(new TaskCredit(taskConfig.getTaskId(), taskConfig.getCredits(), taskConfig.getMinCredits(),
                taskConfig.getMaxCredits()));
      }
    }
    if (pb.getSmallVideoConfigList() != null && pb.getSmallVideoConfigList().size() > 0) {
      for (PbAwardsConfig.TaskConfig taskConfig : pb.getSmallVideoConfigList()) {
        smallVideoCredits
            .add(new TaskCredit(taskConfig.getTaskId(), taskConfig.getCredits(), taskConfig.getMinCredits(),
                taskConfig.getMaxCredits()));
      }
    }
    activityUrl = pb.getActivityUrl();
    guideSwitch = pb.getGuideSwitch();
    iconImage = pb.getIconImage();
    popImage = pb.getPopImage();
    guideStartTime = pb.getGuideStartTime();
    guideEndTime = pb.getGuideEndTime();
  }

  public String getActivityUrl() {
    return activityUrl;
  }

  public void setActivityUrl(String activityUrl) {
    this.activityUrl = activityUrl;
  }
}
