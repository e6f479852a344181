/*
 * Routes messages posted to a given looper's thread to a LogCallback, choosing init, file write,
 * database write or database upload by the message code, so every callback runs on that one thread
 * in posting order.
 */
package com.yy.udbauth.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LogHandler extends Handler {
    public interface LogCallback {
        public void onInit();
        public void onWriteToFile(Object log);
        public void onWriteToDB(Object log);
        public void onUploadDB();
    }
    public static final int MSG_INIT = 0;
    public static final int MSG_WRITE_FILE = 1;
    public static final int MSG_WRITE_DB = 2;
    public static final int MSG_UPLOAD_DB = 3;

    LogCallback cb;

    public LogHandler(Looper loop, LogCallback logCb){
        super(loop);
        cb = logCb;
    }

    @Override
    public void handleMessage(Message msg) {
        // Without a callback every message is dropped.
        if (cb == null) {
            return;
        }
        switch(msg.what) {
            case MSG_INIT:
                cb.onInit();
                break;
            case MSG_WRITE_FILE:
                // The payload travels in msg.obj; unknown codes fall through to default and do
                // nothing.
                cb.onWriteToFile(msg.obj);
                break;
            case MSG_WRITE_DB:
                cb.onWriteToDB(msg.obj);
                break;
            case MSG_UPLOAD_DB:
                cb.onUploadDB();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
