/*
 * Handles end events from the Looper log. A message of 50 ms or less is passed to the MsgListener
 * as a bare duration. A longer one is parsed from its dispatch line into a MsgInfo with target,
 * callback and message ID, optionally appended as a text line to a file, and then passed on.
 * Nothing happens until a listener is set, and file writing happens only after enableDumpToFile
 * has opened a file.
 */
package com.yy.mobile.stuckminor.impl;

import android.util.Log;

import com.yy.mobile.stuckminor.base.MsgInfo;
import com.yy.mobile.stuckminor.base.MsgListener;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

/**
 * 解析执行完的消息，通知监听者，并可选写入文件
 */
class MsgLogger implements MsgExecuteListener {
    /**
     * Non-null only while outputStream can be written; end checks this field before writing.
     */
    private String mLogFilePath;
    private BufferedOutputStream outputStream;
    private MsgListener msgListener;

    public void enableDumpToFile(String log) {
        if (log == null || log.trim().length() == 0) {
            return;
        }
        mLogFilePath = log;
        // Only the first successful call opens a file; later calls change the path but keep the
        // existing stream.
        if (outputStream == null) {
            FileOutputStream fileoutputstream = null;
            try {
                fileoutputstream = new FileOutputStream(log);
                outputStream = new BufferedOutputStream(fileoutputstream);
            } catch (Exception exception) {
                // Clearing the path keeps end from writing to the stream that was never opened.
                mLogFilePath = null;
                Log.e("LooperMsgMitor", "enableDumpToFile open failed", exception);
                try {
                    if (fileoutputstream != null) {
                        fileoutputstream.close();
                    }
                } catch (Exception e) {
                    Log.e("LooperMsgMitor", "Empty Catch on enableDumpToFile", exception);
                }
            }
        }
    }

    public void setMsgListener(MsgListener listener) {
        msgListener = listener;
    }

    @Override
    public void start(String s, long startRealTime, long startCpuTime) {
    }

    @Override
    public void end(String msg, long startRealTime, long startCpuTime, long consumeRealTime, long consumeCpuTime) {
        if (msgListener == null) {
            return;
        }
        // At the boundary, exactly 50 ms goes to the duration-only callback.
        if (consumeRealTime > 50) {
            MsgInfo msgInfo = getMsgInfo(msg, consumeRealTime, consumeCpuTime);
            // A line that fails to parse produces no callback at all for that message.
            if (msgInfo != null) {
                if (mLogFilePath != null) {
                    try {
                        // Flushing after every line keeps the file up to date, at the cost of one
                        // write per slow message.
                        outputStream.write((msgInfo.toString() + "\n").getBytes());
                        outputStream.flush();
                    } catch (Exception e) {
                        Log.e("LooperMsgMitor", "Empty Catch on end", e);
                    }
                }
                msgListener.onMsgFinished(msgInfo);
            }
        } else {
            msgListener.onMsgFinished(consumeRealTime);
        }
    }

    /**
     * For a line such as '>>>>> Dispatching to Handler (com.a.B) {1a2b} null: 5', this gives
     * target 'com.a.B', callback '' and ID '5'; any parsing exception returns null.
     */
    private static MsgInfo getMsgInfo(String msg, long consumeRealTime, long consumeCpuTime) {
        if (msg == null) {
            return null;
        }
        MsgInfo msgInfo = new MsgInfo();
        try {
            msgInfo.setMsgID(getMsgID(msg));
            msgInfo.setTarget(getTarget(msg));
            msgInfo.setCallback(getCallBack(msg));
        } catch (Exception e) {
            Log.e("", "printStackTrace", e);
            return null;
        }
        msgInfo.setConsumeRealTime(consumeRealTime);
        msgInfo.setConsumeCPUTime(consumeCpuTime);
        return msgInfo;
    }

    private static String getCallBack(String msg) {
        // The word 'null' anywhere in the line gives an empty callback. Otherwise the text after
        // the last '}' is returned with its leading space, e.g. ' com.a.C@3f: 0' for '... {1a2b}
        // com.a.C@3f: 0'.
        if (msg.contains("null")) {
            return "";
        } else if (msg.contains("}")) {
            int index = msg.lastIndexOf("}");
            if (index != -1 && index + 1 < msg.length()) {
                return msg.substring(index + 1, msg.length());
            }
        }
        return "";

    }

    private static String getTarget(String msg) {
        // Parentheses take precedence; braces are used only when one of the parentheses is
        // missing. Empty content such as '()' gives ''.
        if (msg.contains("(") && msg.contains(")")) {
            int index = msg.indexOf("(");
            int Lastindex = msg.indexOf(")");
            if (index != -1 && Lastindex != -1 && index + 1 < msg.length() && Lastindex > index + 1) {
                return msg.substring(index + 1, Lastindex);
            }
        } else if (msg.contains("{") && msg.contains("}")) {
            int index = msg.indexOf("{");
            int Lastindex = msg.indexOf("}");
            if (index != -1 && Lastindex != -1 && index + 1 < msg.length() && Lastindex > index + 1) {
                return msg.substring(index + 1, Lastindex);
            }
        }
        return "";
    }


    private static String getMsgID(String msg) {
        // Takes everything from two characters past the first colon, which skips ': ', so 'x: 5'
        // gives '5'; with no colon, or nothing after it, the ID is ''.
        int index = msg.indexOf(":");
        if (index != -1 && index + 2 < msg.length()) {
            return msg.substring(index + 2, msg.length());
        } else {
            return "";
        }
    }

}
