/*
 * A serializable bean of ten plain fields, each with a getter and a setter. It stores values
 * without checking them or relating them to one another, so whoever fills it decides what they
 * mean. Serializing it also serializes the tasks list, so that list's own class must be
 * serializable as well.
 */
package com.heytap.mid_kit.common.taskcenter.awards.model;

import java.io.Serializable;
import java.util.List;

/**
 * The task center part of the award activity config, read from PbAwardsConfig.TaskCenterConfig by
 * AwardActivityConfig.
 */
public class TaskCenterConfig implements Serializable {
    private int id;
    private String url;
    private String ruleUrl;
    /**
     * setTasks keeps the caller's list itself and getTasks hands back that same list, so a change
     * made through either side shows up in this object.
     */
    private List<String> tasks;
    private boolean floatEntry;
    /**
     * startTime and endTime are plain ints: nothing here checks their unit or that endTime is not
     * below startTime.
     */
    private int startTime;
    private int endTime;
    private String floatTips;
    private boolean floatTipsStatus;
    /**
     * taskList is a single String, separate from the tasks list; this class does not keep the two
     * in step.
     */
    private String taskList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public List<String> getTasks() {
        return tasks;
    }

    public void setTasks(List<String> tasks) {
        this.tasks = tasks;
    }

    public boolean isFloatEntry() {
        return floatEntry;
    }

    public void setFloatEntry(boolean floatEntry) {
        this.floatEntry = floatEntry;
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

    public String getFloatTips() {
        return floatTips;
    }

    public void setFloatTips(String floatTips) {
        this.floatTips = floatTips;
    }

    public boolean isFloatTipsStatus() {
        return floatTipsStatus;
    }

    public void setFloatTipsStatus(boolean floatTipsStatus) {
        this.floatTipsStatus = floatTipsStatus;
    }

    public String getTaskList() {
        return taskList;
    }

    public void setTaskList(String taskList) {
        this.taskList = taskList;
    }
}
