/*
 * Immutable result of a message-settings request: task id, uid, result code and a map from setting
 * name to byte value, each returned unchanged by a getter.
 */
package com.garvato.core.im.event;

import java.util.Map;

/**
 * 消息设置
 *
 */
public final class MsgSettingsArgs {
    /**
     * The task id is an int here, while UsersTaskArgs and TaskIdGenerator use long task ids.
     */
    private final int taskId;
    private final long uid;
    private final int resCode;
    private final Map<String, Byte> msgSettings;

    public MsgSettingsArgs(int taskId, long uid, int resCode, Map<String, Byte> msgSettings) {
        this.taskId = taskId;
        this.uid = uid;
        this.resCode = resCode;
        this.msgSettings = msgSettings;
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

    public Map<String, Byte> getMsgSettings() {
        return msgSettings;
    }
}
