/*
 * Pairs an int result, stored as mResult, with a list of TaskProgressInfo that is kept by
 * reference rather than copied.
 */
package com.duowan.mobile.entlive.events;

import com.garvato.core.cavalier.TaskProgressInfo;

import java.util.List;

public final class TaskProgressListEvent {

    public final int mResult;

    public final List<TaskProgressInfo> progressList;

    public TaskProgressListEvent(int result, List<TaskProgressInfo> infos) {
        mResult = result;
        this.progressList = infos;
    }
}
