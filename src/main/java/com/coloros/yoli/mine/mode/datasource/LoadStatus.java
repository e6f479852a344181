/*
 * Describes a load state as one Status plus an optional message. Shared instances cover the common
 * states, and equality is decided by value.
 */
package com.coloros.yoli.mine.mode.datasource;

import java.util.Objects;

public class LoadStatus {

    /**
     * These shared instances are public and non-final. Because equals compares values, new
     * LoadStatus(Status.SUCCESS) equals successStatus.
     */
    public static LoadStatus successStatus = new LoadStatus(Status.SUCCESS);

    public static LoadStatus runningStatus = new LoadStatus(Status.RUNNING);

    /**
     * This instance carries the message "failed". So failed("timeout") does not equal it, yet
     * isFailed returns true for both.
     */
    public static LoadStatus failedStatus = new LoadStatus(Status.FAILED, "failed");

    public static LoadStatus emptyStatus = new LoadStatus(Status.EMPTY);

    private Status status;

    private String msg;

    public Status getStatus() {
        return status;
    }

    public LoadStatus(Status status) {
        this.status = status;
    }

    public LoadStatus(Status status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public static LoadStatus failed(String msg) {
        return new LoadStatus(Status.FAILED, msg);
    }

    /**
     * Looks only at the status and ignores the message. A null argument throws
     * NullPointerException.
     */
    public static boolean isFailed(LoadStatus loadStatus) {
        return loadStatus.getStatus() == Status.FAILED;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadStatus)) return false;
        LoadStatus that = (LoadStatus) o;
        return status == that.status &&
                Objects.equals(msg, that.msg);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, msg);
    }

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED,
        EMPTY,
    }
}
