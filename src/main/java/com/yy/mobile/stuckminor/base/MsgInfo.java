/*
 * A mutable holder with a getter and setter for each of its five fields. Strings start null and
 * durations start zero until the parser sets them. Nothing is validated, and toString prints every
 * field for logging.
 */
package com.yy.mobile.stuckminor.base;

/**
 * One slow main-looper message as parsed from the Looper log line: its handler target, callback,
 * message id and how long it ran.
 */
public class MsgInfo {
    private String msgID;
    private String target;
    private String callback;
    private long consumeRealTime;
    private long consumeCPUTime;

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public long getConsumeRealTime() {
        return consumeRealTime;
    }

    public void setConsumeRealTime(long consumeRealTime) {
        this.consumeRealTime = consumeRealTime;
    }

    public long getConsumeCPUTime() {
        return consumeCPUTime;
    }

    public void setConsumeCPUTime(long consumeCPUTime) {
        this.consumeCPUTime = consumeCPUTime;
    }

    @Override
    public String toString() {
        // A null string field prints as the text null inside its quotes, because string
        // concatenation converts null that way.
        return "MsgInfo{msgID='" + msgID + "', target='" + target + "', callback='" + callback
                + "', consumeRealTime=" + consumeRealTime + ", consumeCPUTime=" + consumeCPUTime + "}";
    }
}
