/*
 * Turns one finished download into two statistics records and passes them to StatReporter: one
 * request record and one client record. Each record is filled from the task's getters in a fixed
 * mapping. Note that appId receives the bucket, bucket receives the key and costTime receives the
 * progress total.
 */
package com.yy.yycloud.bs2.cache;

import com.yy.yycloud.bs2.stat.StatReporter;
import com.yy.yycloud.bs2.stat.model.ClientStat;
import com.yy.yycloud.bs2.stat.model.RequestStat;

public class TaskStats {
    public static void reportStats(DownloadTask task, String errorCode, String protocol) {
        // errorCode must be non-null; an empty string is reported as "0".
        if (errorCode.isEmpty()) {
            errorCode = "0";
        }

        RequestStat stat = new RequestStat();
        stat.costTime = task.getTotal();                    //total
        stat.path = task.getPath();                         //path
        stat.appId = task.getBucket();                      //bucket
        stat.bucket = task.getKey();                        //key
        stat.method = "GET";                                //method
        stat.errorCode = errorCode;                         //result code
        stat.protocol = protocol;                           //protocol
        // responseBytes is taken from the task's end offset.
        stat.responseBytes = task.getEndOffset();           //end offset
        StatReporter.reportRequestStat(stat);

        ClientStat stat2 = new ClientStat();
        stat2.costTime = task.getTotal();                   //total
        stat2.path = task.getPath();                        //path
        stat2.appId = task.getBucket();                     //bucket
        stat2.bucket = task.getKey();                       //key
        stat2.method = "GET";                               //method
        stat2.errorCode = errorCode;                        //result code
        stat2.protocol = protocol;                          //protocol
        // The client record has no field for the end offset, but it takes the task priority as
        // networkType and the start offset as fileSize.
        stat2.networkType = task.getPriority();             //priority
        stat2.fileSize = task.getStartOffset();             //offset
        StatReporter.reportClientStat(stat2);
    }
}
