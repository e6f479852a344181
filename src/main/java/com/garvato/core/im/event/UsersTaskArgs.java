/*
 * Immutable result tied to one task: a list of user ids, a long task id and a result code.
 */
package com.garvato.core.im.event;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * IM消息(uid/taskid/rescode)
 *
 */
public class UsersTaskArgs {
    private final long taskId;
    private final List<Long> users;
    private final int resCode;

    public UsersTaskArgs(@NonNull List<Long> users, long taskId, int resCode) {
        this.taskId = taskId;
        this.users = users;
        this.resCode = resCode;
    }

    /**
     * IM消息返回tastID
     */
    public long getTaskID() {
        return taskId;
    }

    /**
     * IM消息返回uid
     */
    public List<Long> getUsers() {
        return users;
    }

    /**
     * IM消息返回rescode
     */
    public int getResCode() {
        return resCode;
    }
}
