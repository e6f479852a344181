/*
 * Callback that receives the new file name when a log file name changes.
 */
package com.yy.mobile.util.log.file;

public interface LogFileListener {
    void onLogFileNameChanged(String newFileName);
}
