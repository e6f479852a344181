/*
 * Request<Void> carrying an int task id, a content string and an enable flag, all final and set
 * once. The constructor takes them as taskId, content, isEnable, which is not the order the fields
 * are declared in.
 */
package com.garvato.core.gallery.request;

import com.yy.mobile.model.Request;

public class TaskToggleRequest implements Request<Void> {

    private final boolean isEnable;
    private final String content;
    private final int taskId;

    public TaskToggleRequest(int taskId, String content, boolean isEnable) {
        this.isEnable = isEnable;
        this.content = content;
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getContent() {
        return content;
    }

    public boolean isEnable() {
        return isEnable;
    }
}
