/*
 * Room entity for one task, keyed by taskId in the task_data table, holding its event type, title,
 * condition, done message and the user id it belongs to. The class only carries data: a
 * no-argument constructor, a full constructor, plain getters and setters, and a toString for
 * logging.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * 任务相关信息
 */
@Entity(tableName = "task_data")
public class TaskData implements Serializable {
    /**
     * Row key; a second TaskData with the same taskId refers to the same row of task_data.
     */
    @PrimaryKey
    @NotNull
    private String taskId;
    private int eventType;
    private String title;
    /**
     * 任务条件
     */
    private int condition;
    /**
     * 任务完成提示语
     */
    private String doneToast;
    /**
     * 用户id
     */
    private String uid;

    /**
     * Leaves taskId null, so it must be set before the object is stored as a row.
     */
    public TaskData() {
    }

    /**
     * Copies each argument into its field unchanged, with no checks.
     */
    public TaskData(@NotNull String taskId, int eventType, String title, int condition, String doneToast, String uid) {
        this.taskId = taskId;
        this.eventType = eventType;
        this.title = title;
        this.condition = condition;
        this.doneToast = doneToast;
        this.uid = uid;
    }

    @NotNull
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(@NotNull String taskId) {
        this.taskId = taskId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getDoneToast() {
        return doneToast;
    }

    public void setDoneToast(String doneToast) {
        this.doneToast = doneToast;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Only taskId is wrapped in quotes; a null title, doneToast or uid prints as the word null.
     * For example taskId "t1" and title "Read" give TaskData{taskId='t1', eventType=…, title=Read,
     * …}.
     */
    @NotNull
    @Override
    public String toString() {
        return "TaskData{" +
                "taskId='" + taskId + '\'' +
                ", eventType=" + eventType +
                ", title=" + title +
                ", condition=" + condition +
                ", doneToast=" + doneToast +
                ", uid=" + uid +
                '}';
    }
}
