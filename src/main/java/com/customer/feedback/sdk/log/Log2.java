/*
 * Static logging front end: each v, i or e call records the calling class's simple name, the
 * current time, a level and the message in a LogRecord, and puts that record on the LogWriter
 * singleton's queue. The two-argument forms first pass the tag to LogWriter.setPath, while the
 * one-argument forms leave the path as it is.
 */
package com.customer.feedback.sdk.log;

public class Log2 {

    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    public static final int TIMEOUT_MS = 1000;

    public Log2() {
    }

    public static void setPath(String path) {
        LogWriter.getInstance().setPath(path);
    }

    private static void log(String message, String tag, boolean tagEnabled, int level) {
        if (tagEnabled) {
            setPath(tag);
        }

        String clientCls;
        // Frame 0 is log and frame 1 is the public v, i or e method, so frame 2 is the code that
        // called the logger.
        StackTraceElement[] stacks = (new Throwable()).getStackTrace();
        if (stacks != null && stacks.length > 2) {
            clientCls = stacks[2].getClassName();
            if (clientCls != null) {
                // Keep only the simple class name
                int dotIndex = clientCls.lastIndexOf('.');
                // For "com.example.Foo" this yields "Foo"; a name with no dot, or one ending in a
                // dot, is kept whole.
                if (dotIndex > -1 && dotIndex + 1 < clientCls.length()) {
                    clientCls = clientCls.substring(dotIndex + 1);
                }
            }
        } else {
            // An empty class name is used only when the stack has at most two frames.
            clientCls = "";
        }

        LogRecord logRecord = new LogRecord(System.currentTimeMillis(), level, clientCls, message);
        LogWriter.getInstance().enqueue(logRecord);
    }

    public static void v(String tag, String message) {
        log(message, tag, true, VERBOSE);
    }

    public static void i(String tag, String message) {
        log(message, tag, true, INFO);
    }

    public static void e(String tag, String message) {
        log(message, tag, true, ERROR);
    }

    public static void v(String message) {
        log(message, null, false, VERBOSE);
    }

    public static void i(String message) {
        log(message, null, false, INFO);
    }

    public static void e(String message) {
        log(message, null, false, ERROR);
    }
}
