/*
 * Room entity for a user's progress on one event type, stored in task_record: a progress count,
 * the ids of watched articles kept as one string, total play time, a task category and a user id.
 * Only eventType is the key, so the table holds one progress row per event type, and uid is plain
 * data rather than part of the key. The class only carries data and has a toString for logging.
 */
package com.heytap.yoli.pluginmanager.plugin_api.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * 记录用户行为事件-完成进度
 */
@Entity(tableName = "task_record")
public class TaskRecord implements Serializable {
    /**
     * The key is the int eventType alone, so records for the same event type under different uids
     * share one key.
     */
    @PrimaryKey
    private int eventType;
    /**
     * 当前进度
     */
    private int current;
    /**
     * 观看过的文章id集合
     */
    private String articleIds;
    /**
     * 观看总时长
     */
    private long totalPlayTime;
    /**
     * Kept as a plain int with no range check.
     */
    private int taskCategory;
    /**
     * 用户id
     */
    private String uid;

    /**
     * Leaves every field at its Java default: 0, 0L or null.
     */
    public TaskRecord() {
    }

    /**
     * Copies the arguments unchanged; articleIds is stored exactly as given, with no parsing or
     * checking.
     */
    public TaskRecord(int eventType, int current, String articleIds, long totalPlayTime, int taskCategory, String uid) {
        this.eventType = eventType;
        this.current = current;
        this.articleIds = articleIds;
        this.totalPlayTime = totalPlayTime;
        this.taskCategory = taskCategory;
        this.uid = uid;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getArticleIds() {
        return articleIds;
    }

    public void setArticleIds(String articleIds) {
        this.articleIds = articleIds;
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    public void setTotalPlayTime(long totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
    }

    public int getTaskCategory() {
        return taskCategory;
    }

    public void setTaskCategory(int taskCategory) {
        this.taskCategory = taskCategory;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @NotNull
    @Override
    public String toString() {
        // articleIds and uid are quoted and the numbers are not, which keeps an empty id string
        // visible in the log as ''.
        return "TaskRecord{" +
                "eventType=" + eventType +
                ", current=" + current +
                ", articleIds='" + articleIds + '\'' +
                ", totalPlayTime=" + totalPlayTime +
                ", taskCategory=" + taskCategory +
                ", uid='" + uid + '\'' +
                '}';
    }
}
