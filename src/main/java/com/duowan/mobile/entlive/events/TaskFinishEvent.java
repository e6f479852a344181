/*
 * Immutable wrapper around one ComsumeTaskFinishInfo value set in the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.cavalier.ComsumeTaskFinishInfo;

public final class TaskFinishEvent {
    public final ComsumeTaskFinishInfo info;

    public TaskFinishEvent(ComsumeTaskFinishInfo info) {
        this.info = info;
    }
}
