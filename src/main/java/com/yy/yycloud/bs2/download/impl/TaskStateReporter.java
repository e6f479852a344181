/*
 * Sends two statistics records for one download task through StatReporter, a RequestStat and then
 * a ClientStat. Both carry the task's size, path, bucket, key, the GET method, and the same error
 * code and message.
 */
package com.yy.yycloud.bs2.download.impl;

import com.yy.yycloud.bs2.stat.StatReporter;
import com.yy.yycloud.bs2.report.ClientStat;
import com.yy.yycloud.bs2.report.RequestStat;

public class TaskStateReporter {
    public static void reportState(final DownloadTaskImpl task, String errorCode, String errorMessage) {
        // An empty code is reported as "0"; a null code would throw here.
        if (errorCode.isEmpty()) {
            errorCode = "0";
        }
        RequestStat stat = new RequestStat();
        stat.totalBytes = task.getTotal();
        stat.path = task.getPath();
        stat.bucketName = task.getBucket();
        stat.keyName = task.getFileKey();
        stat.method = "GET";
        stat.errorCode = errorCode;
        stat.errorMessage = errorMessage;
        stat.downloadBytes = task.getRequestTime();
        StatReporter.report(stat);
        ClientStat cStat = new ClientStat();
        cStat.totalBytes = task.getTotal();
        cStat.path = task.getPath();
        cStat.bucketName = task.getBucket();
        cStat.keyName = task.getFileKey();
        cStat.method = "GET";
        cStat.errorCode = errorCode;
        cStat.errorMessage = errorMessage;
        cStat.fileCount = task.getRetryTimes();
        cStat.contentLength = task.getDNSTime();
        StatReporter.report(cStat);

    }
}
