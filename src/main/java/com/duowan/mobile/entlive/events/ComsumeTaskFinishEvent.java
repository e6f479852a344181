/*
 * Wraps one ComsumeTaskFinishInfo in a public final field set by the constructor.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.cavalier.ComsumeTaskFinishInfo;

public final class ComsumeTaskFinishEvent {

    public final ComsumeTaskFinishInfo finishInfo;

    public ComsumeTaskFinishEvent(ComsumeTaskFinishInfo info) {
        finishInfo = info;
    }
}
