/*
 * Wraps one TaskChannelMessage; unlike its sibling event classes it is not declared final, so it
 * can be subclassed.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.startask.TaskChannelMessage;

public class TaskMessageEvent {
    public final TaskChannelMessage taskMessage;

    public TaskMessageEvent(TaskChannelMessage taskMessage) {
        this.taskMessage = taskMessage;
    }
}
