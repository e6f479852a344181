/*
 * Immutable argument object pairing a list of user ids with a long task id. The list reference is
 * stored as passed and handed back as is by getUsers.
 */
package com.garvato.core.event.args;

import androidx.annotation.NonNull;

import com.yy.mobile.model.ActionResult;

import java.util.List;

public class TaskUsersArgs implements ActionResult<Void> {
    private final List<Long> users;
    private final long taskId;

    public TaskUsersArgs(@NonNull List<Long> users , long taskId) {
        this.taskId = taskId;
        this.users = users;
    }

    public long getTaskID() {
        return taskId;
    }

    public List<Long> getUsers() {
        return users;
    }
}
