/*
 * Immutable event whose fields are set once in its constructor. taskId names the request that this
 * result answers, and resCode holds the result code reported for it.
 */
package com.garvato.core.im.event;

/**
 * Result of a request that changes the user's message settings.
 */
public final class UserMsgSettingUpdateEvent {
    private final int taskId;
    private final long uid;
    private final int resCode;

    public UserMsgSettingUpdateEvent(int taskId, long uid, int resCode) {
        this.taskId = taskId;
        this.uid = uid;
        this.resCode = resCode;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getUid() {
        return uid;
    }

    public int getResCode() {
        return resCode;
    }
}
