/*
 * Describes a load state as a Status plus an optional message. The shared constants cover the
 * common states, and fail builds a failure that carries the error text. equals and hashCode take
 * both fields into account, so two failures with different messages are not equal.
 */
package com.heytap.yoli.plugin.mine.mode.datasource;

import java.util.Objects;

public class LoadStatus {

    public static LoadStatus successStatus = new LoadStatus(Status.SUCCESS);
    public static LoadStatus runningStatus = new LoadStatus(Status.RUNNING);
    public static LoadStatus failedStatus = new LoadStatus(Status.FAILED, "failed");
    public static LoadStatus emptyStatus = new LoadStatus(Status.EMPTY);

    private Status status;
    private String msg;

    public Status getmStatus() {
        return status;
    }

    public void setmStatus(Status status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LoadStatus(Status status) {
        this.status = status;
    }

    public LoadStatus(Status status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public static LoadStatus fail(String msg) {
        return new LoadStatus(Status.FAILED, msg);
    }

    /**
     * Checks the status only, so a failure counts whatever its message; a null argument throws
     * NullPointerException.
     */
    public static boolean isFail(LoadStatus status) {
        return status.getmStatus() == Status.FAILED;
    }

    public enum Status {
        // 正在加载
        RUNNING,
        // 加载成功
        SUCCESS,
        // 加载失败
        FAILED,
        // 加载成功，但是无数据
        EMPTY
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadStatus)) {
            return false;
        }
        // Objects.equals lets two null messages match, so successStatus equals a new
        // LoadStatus(Status.SUCCESS), while fail("a") differs from fail("b").
        LoadStatus that = (LoadStatus) o;
        return status == that.status
                && Objects.equals(msg, that.msg);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status, msg);
    }
}
