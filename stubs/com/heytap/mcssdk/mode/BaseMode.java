// Stand-in for the vendor push SDK (OPush, com.heytap.mcssdk): fields every push message carries.
package com.heytap.mcssdk.mode;

public abstract class BaseMode {
    private int messageID;
    private String taskID;
    private String content;
    private int type;

    public int getMessageID() {
        return messageID;
    }

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
