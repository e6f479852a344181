/*
 * Immutable pair of an int result and a list of TaskProgressInfo.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.cavalier.TaskProgressInfo;

import java.util.List;

public final class TaskProgressEvent {
    public final List<TaskProgressInfo> progress;

    public final int mResult;

    /**
     * The constructor takes the result first and then the list, the reverse of the field
     * declaration order.
     */
    public TaskProgressEvent(int result, List<TaskProgressInfo> progress) {
        mResult = result;
        this.progress = progress;
    }
}
