/*
 * Serializable model of the awards activity settings, filled from the protobuf message by
 * readFromPb. It holds the play-credits settings in a PlayCreditsConfig and the task-center
 * settings in a TaskCenterConfig, plus two on/off flags, a time and a pass-through string.
 * readFromPb merges into the existing object rather than starting fresh, so fields the message
 * leaves out can keep older values.
 */
package com.heytap.mid_kit.common.taskcenter.awards.model;

import com.heytap.mid_kit.common.network.pb.PbAwardsConfig;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class AwardActivityConfig implements Serializable {
    private long curTime;
    private boolean playCreditsStatus;

    private boolean taskCenterStatus;
    private PlayCreditsConfig config;
    private TaskCenterConfig taskCenterConfig;
    private String transparent;

    public long getCurTime() {
        return curTime;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public boolean isPlayCreditsStatus() {
        return playCreditsStatus;
    }

    public void setPlayCreditsStatus(boolean playCreditsStatus) {
        this.playCreditsStatus = playCreditsStatus;
    }

    public PlayCreditsConfig getConfig() {
        return config;
    }

    public void setConfig(PlayCreditsConfig config) {
        this.config = config;
    }

    public boolean isTaskCenterStatus() {
        return taskCenterStatus;
    }

    public void setTaskCenterStatus(boolean taskCenterStatus) {
        this.taskCenterStatus = taskCenterStatus;
    }

    public TaskCenterConfig getTaskCenterConfig() {
        return taskCenterConfig;
    }

    public void setTaskCenterConfig(TaskCenterConfig taskCenterConfig) {
        this.taskCenterConfig = taskCenterConfig;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setTransparent(String transparent) {
        this.transparent = transparent;
    }

    /**
     * A null message leaves the object unchanged. Sub-objects are created only when absent and are
     * reused afterwards, so references held elsewhere see the new values. curTime,
     * playCreditsStatus, transparent and the play-credits settings are always overwritten, but
     * taskCenterStatus only when the message has it.
     */
    public void readFromPb(PbAwardsConfig.ActivityConfig activityConfig) {
        if (activityConfig == null) {
            return;
        }
        curTime = activityConfig.getCurTime();
        playCreditsStatus = activityConfig.getPlayCreditsStatus();
        if (config == null) {
            config = new PlayCreditsConfig();
        }
        config.readFromPb(activityConfig.getPlayCreditsConfig());

        if (activityConfig.hasTaskCenterStatus()) {
            taskCenterStatus = activityConfig.getTaskCenterStatus();
        }
        if (taskCenterConfig == null) {
            taskCenterConfig = new TaskCenterConfig();
        }
        // This local shadows the field of the same name, which is why the lines below write
        // through this.taskCenterConfig.
        PbAwardsConfig.TaskCenterConfig taskCenterConfig = activityConfig.getTaskCenterConfig();
        if (taskCenterConfig != null) {
            this.taskCenterConfig.setId(taskCenterConfig.getId());
            this.taskCenterConfig.setUrl(taskCenterConfig.getUrl());
            this.taskCenterConfig.setRuleUrl(taskCenterConfig.getRuleUrl());
            this.taskCenterConfig.setTasks(taskCenterConfig.getTasksList());
            this.taskCenterConfig.setFloatEntry(taskCenterConfig.getFloatEntry());
            this.taskCenterConfig.setStartTime(taskCenterConfig.getStartTime());
            this.taskCenterConfig.setEndTime(taskCenterConfig.getEndTime());
            // floatTips, floatTipsStatus and taskList are copied only when set in the message.
            // Otherwise their previous values stay, unlike the fields above, which are always
            // replaced.
            if (taskCenterConfig.hasFloatTips()) {
                this.taskCenterConfig.setFloatTips(taskCenterConfig.getFloatTips());
            }
            if (taskCenterConfig.hasFloatTipsStatus()) {
                this.taskCenterConfig.setFloatTipsStatus(taskCenterConfig.getFloatTipsStatus());
            }
            if (taskCenterConfig.hasTaskList()) {
                this.taskCenterConfig.setTaskList(taskCenterConfig.getTaskList());
            }
        }

        transparent = activityConfig.getTransparent();
    }

    /**
     * Callers always get a non-null string, and nested configs print through their own toString.
     */
    @NotNull
    @Override
    public String toString() {
        return "AwardActivityConfig{" +
                "curTime=" + curTime +
                ", playCreditsStatus=" + playCreditsStatus +
                ", taskCenterStatus=" + taskCenterStatus +
                ", config=" + config +
                ", taskCenterConfig=" + taskCenterConfig +
                ", transparent=" + transparent +
                '}';
    }
}
