/*
 * Declares the two bug-report entry points: one takes a summary, a description and log paths, the
 * other a summary and log paths only.
 */
package com.garvato.core.bugreport;

import com.garvato.core.CoreService;

import java.util.ArrayList;

public interface BugReportService extends CoreService {
    // 上传日志
    void logUpLoadBugReport(String summary,
                            String description,
                            ArrayList<String> logFilePaths);

    // 提交人工查询的日志
    void submitBugInfoWithoutLog(String summary,
                                 ArrayList<String> logFilePaths);
}
