/*
 * Mutable, serializable bean for one task entry: a task id, a credit value, and minimum and
 * maximum credit bounds. Values are set through the full constructor or through setters after the
 * no-argument constructor. Nothing here checks that minCredits is at most maxCredits or that
 * credits lies between them.
 */
package com.heytap.mid_kit.common.taskcenter.awards.model;

import java.io.Serializable;

public class TaskConfigDetail implements Serializable {

    /**
     * The fields are package-private, so classes in this package can read and write them directly
     * without the setters.
     */
    String taskId;
    int credits;
    int minCredits;
    int maxCredits;

    public TaskConfigDetail() {
    }

    public TaskConfigDetail(String taskId, int credits, int minCredits, int maxCredits) {
        this.taskId = taskId;
        this.credits = credits;
        this.minCredits = minCredits;
        this.maxCredits = maxCredits;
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

    public int getMinCredits() {
        return minCredits;
    }

    public void setMinCredits(int minCredits) {
        this.minCredits = minCredits;
    }

    public int getMaxCredits() {
        return maxCredits;
    }

    public void setMaxCredits(int maxCredits) {
        this.maxCredits = maxCredits;
    }
}
