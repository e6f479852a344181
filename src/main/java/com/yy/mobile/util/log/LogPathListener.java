package com.yy.mobile.util.log;

/**
 * Told the path of the log file that MLog writes to.
 */
public interface LogPathListener {
    void updateCurrentLogPath(String path);
}
