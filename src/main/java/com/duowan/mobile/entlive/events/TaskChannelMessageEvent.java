/*
 * Holds one TaskChannelMessage in a public final field assigned by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.startask.TaskChannelMessage;

public final class TaskChannelMessageEvent {

    public final TaskChannelMessage message;

    public TaskChannelMessageEvent(TaskChannelMessage message) {
        this.message = message;
    }
}
