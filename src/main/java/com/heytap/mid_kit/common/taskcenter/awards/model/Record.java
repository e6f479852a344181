/*
 * A serializable holder for one award record, filled either through its setters or in one step
 * from a PbAwardsRecord.Record message. Nothing here is checked or converted, and the four values
 * are kept as given.
 */
package com.heytap.mid_kit.common.taskcenter.awards.model;

import com.heytap.mid_kit.common.network.pb.PbAwardsRecord;

import java.io.Serializable;

/**
 * One credited play: its video type, the task it counts for, the credits and the server time.
 */
public class Record implements Serializable {

    private int type;
    private String taskId;
    private int credits;
    private long time;

    public Record() {
    }

    /**
     * Copies the message's four fields as they are; pb must not be null, since its getters are
     * called at once.
     */
    public Record(PbAwardsRecord.Record pb) {
        type = pb.getType();
        taskId = pb.getTaskId();
        credits = pb.getCredits();
        time = pb.getTime();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
