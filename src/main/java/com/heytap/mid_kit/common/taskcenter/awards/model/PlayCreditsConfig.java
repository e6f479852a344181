/*
 * Serializable settings of the play-credits activity: a start and end time, durations and times
 * for short and small videos, an ordered list of credit steps for each video type, the activity
 * URL and the floating guide-ad settings. readFromPb replaces every field from a protobuf message,
 * and the protobuf constructor does the same at creation. Credit steps are looked up by index
 * through getShortVideoCredit and getSmallVideoCredit.
 */
package com.heytap.mid_kit.common.taskcenter.awards.model;

import com.heytap.mid_kit.common.network.pb.PbAwardsConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlayCreditsConfig  implements Serializable {
    private int startTime;
    private int endTime;
    private int shortVideoDuration;
    private int smallVideoDuration;

    private int shortVideoTimes;
    private int smallVideoTimes;
    /**
     * Ordered credit steps. They stay null until readFromPb with a non-null message or a setter
     * fills them.
     */
    private List<TaskConfigDetail> shortVideoCredits;
    private List<TaskConfigDetail> smallVideoCredits;

    private String activityUrl;

    private boolean guideSwitch;// 是否开启广告图悬浮配置
    private String iconImage; // 首页悬浮广告
    private String popImage; // 弹窗广告
    private int guideStartTime; // 广告投放开始时间
    private int guideEndTime; // 广告投放结束时间

    /**
     * Leaves the ints at 0, the flags false and both lists and strings null.
     */
    public PlayCreditsConfig() {}

    /**
     * A null message behaves like the no-argument constructor.
     */
    public PlayCreditsConfig(PbAwardsConfig.PlayCreditsConfig playCreditsConfig) {
        readFromPb(playCreditsConfig);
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

    public List<TaskConfigDetail> getShortVideoCredits() {
        return shortVideoCredits;
    }

    public void setShortVideoCredits(List<TaskConfigDetail> shortVideoCredits) {
        this.shortVideoCredits = shortVideoCredits;
    }

    public List<TaskConfigDetail> getSmallVideoCredits() {
        return smallVideoCredits;
    }

    public void setSmallVideoCredits(List<TaskConfigDetail> smallVideoCredits) {
        this.smallVideoCredits = smallVideoCredits;
    }

    /**
     * Returns the step at index times, or null when the list is null or times is not below its
     * size. Example: with three steps, times 2 gives the third step and times 3 gives null. Only
     * the upper bound is checked, so callers must pass a non-negative value.
     */
    public TaskConfigDetail getShortVideoCredit(int times) {
        if (shortVideoCredits != null && times < shortVideoCredits.size()) {
            return shortVideoCredits.get(times);
        }
        return null;
    }

    /**
     * Same rule as getShortVideoCredit, applied to the small-video list.
     */
    public TaskConfigDetail getSmallVideoCredit(int times) {
        if (smallVideoCredits != null && times < smallVideoCredits.size()) {
            return smallVideoCredits.get(times);
        }
        return null;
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
     * A null message leaves every field as it was. Otherwise each field is overwritten and both
     * credit lists are rebuilt as new lists. A second call therefore replaces the steps instead of
     * appending, and lists handed out earlier by the getters keep the old steps.
     */
    public void readFromPb(PbAwardsConfig.PlayCreditsConfig config) {
        if (config == null) {
            return;
        }
        shortVideoDuration = config.getShortVideoDuration();
        smallVideoDuration = config.getSmallVideoDuration();
        startTime = config.getStartTime();
        endTime = config.getEndTime();
        shortVideoTimes = config.getShortVideoTimes();
        smallVideoTimes = config.getSmallVideoTimes();
        shortVideoCredits = new ArrayList<>();
        smallVideoCredits = new ArrayList<>();
        // Each TaskConfig becomes one TaskConfigDetail of task id, credits, and min and max
        // credits, in message order, so a list index matches the position in the message. A
        // missing or empty config list leaves the new list empty.
        if (config.getShortVideoConfigList() != null && config.getShortVideoConfigList().size() > 0) {
            for (PbAwardsConfig.TaskConfig shortVideoList : config.getShortVideoConfigList()) {
                shortVideoCredits.add(new TaskConfigDetail(shortVideoList.getTaskId(), shortVideoList.getCredits(),
                        shortVideoList.getMinCredits(), shortVideoList.getMaxCredits()));
            }
        }
        if (config.getSmallVideoConfigList() != null && config.getSmallVideoConfigList().size() > 0) {
            for (PbAwardsConfig.TaskConfig smallVideoList : config.getSmallVideoConfigList()) {
                smallVideoCredits.add(new TaskConfigDetail(smallVideoList.getTaskId(), smallVideoList.getCredits(),
                        smallVideoList.getMinCredits(), smallVideoList.getMaxCredits()));
            }
        }
        activityUrl = config.getActivityUrl();
        guideSwitch = config.getGuideSwitch();
        iconImage = config.getIconImage();
        popImage = config.getPopImage();
        guideStartTime = config.getGuideStartTime();
        guideEndTime = config.getGuideEndTime();
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    /**
     * Durations have no setters and change only through readFromPb.
     */
    public int getShortVideoDuration() {
        return shortVideoDuration;
    }

    public int getSmallVideoDuration() {
        return smallVideoDuration;
    }

}
