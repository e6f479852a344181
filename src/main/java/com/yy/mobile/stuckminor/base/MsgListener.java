package com.yy.mobile.stuckminor.base;

/**
 * A runnable msg listener.
 */
public interface MsgListener {
    /**
     * It means the execution of msg (Runnable) Finished.
     * @param timeCost The time cost of "msg runnable".
     */
    void onMsgFinished(long timeCost);


    /**
     * It means the execution of msg (Runnable) Finished.
     * @param msgInfo The info of the finished "msg runnable".
     */
    void onMsgFinished(MsgInfo msgInfo);
}
