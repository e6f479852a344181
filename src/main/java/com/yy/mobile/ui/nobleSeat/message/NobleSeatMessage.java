/*
 * Wraps a TaskChannelMessage in a noble-seat type and returns it unchanged through getMsg.
 */
package com.yy.mobile.ui.nobleSeat.message;

import com.yy.mobile.ui.startask.TaskChannelMessage;

public class NobleSeatMessage {
    private final TaskChannelMessage message;
    public NobleSeatMessage(TaskChannelMessage message) {
        this.message=message;
    }

    public TaskChannelMessage getMsg() {
        return message;
    }
}
