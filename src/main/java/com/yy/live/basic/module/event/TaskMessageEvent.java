/*
 * Module event carrying one task channel message, fixed at construction and read back through
 * getMsg.
 */
package com.yy.live.basic.module.event;

import com.yy.mobile.ui.startask.TaskChannelMessage;

public class TaskMessageEvent extends BaseModuleEvent {
    private final TaskChannelMessage message;

    public TaskMessageEvent(TaskChannelMessage message) {
        this.message = message;
    }

    public TaskChannelMessage getMsg() {
        return message;
    }
}
