/*
 * Links detection to storage and upload. The constructor opens a store named after the app id and
 * creates an ANRDetector whose callback first forwards to an optional external listener and then
 * calls reportANR. start() uploads every stored ANR left from earlier runs and then enables
 * detection. On each ANR an ANRInfo is built, stored, passed to TipPopup.reportANR and uploaded.
 * Detection is re-enabled in the report callback. A stored entry and its files are removed only
 * after an upload succeeds with status 200 or 201.
 */
package com.yy.sdk.crashreport.anr;

import android.app.ActivityManager;
import android.content.Context;

import com.yy.sdk.crashreport.MvpRankItemDataIsEndView;
import com.yy.sdk.crashreport.ReflectUtil;
import com.yy.sdk.crashreport.SubStateInfo;
import com.yy.sdk.crashreport.TipPopup;

public class ANRReporter {
    private static final String TAG = "ANRReport";

    // 存储待上传 ANR 信息的数据库
    private final ReflectUtil<ANRInfo> anrStore;
    private final ANRDetector detector;

    private ANRDetector.ANRDetectedListener listener;

    public ANRReporter(Context mContext, long detectPeriod) {
        // Gives a name like "ANRDB_" followed by the app id, so each app id uses its own store.
        String anrdb = "ANRDB" + '_' + SubStateInfo.getAppId();

        anrStore = new ReflectUtil<>(mContext, anrdb);
        // detectPeriod also sets the stack sample interval, through ANRDetector's constructor. The
        // callback runs on the detector's Timer thread.
        detector = new ANRDetector(mContext, new ANRDetector.ANRDetectedListener() {
            @Override
            public void onANRDetected(ActivityManager.ProcessErrorStateInfo info) {
                // The listener field is read when the ANR occurs, so setANRListener can be called
                // before or after construction. The external listener runs before the report is
                // built.
                if (listener != null) {
                    MvpRankItemDataIsEndView.i("mANRListener", listener.toString() + "");
                    listener.onANRDetected(info);
                }
                reportANR(info);
            }
        }, detectPeriod);
    }

    public void setANRListener(ANRDetector.ANRDetectedListener listener) {
        this.listener = listener;
    }

    public void setANRUploadWithUserLog(boolean isUpload) {
        ANRInfo.setANRUploadWithUserLog(isUpload);
    }

    public void start() {
        // 上传之前保存的 ANR
        MvpRankItemDataIsEndView.i(TAG, "upload all ANRs");

        // Each stored entry is uploaded on its own thread. Entries whose upload fails stay in the
        // store and are tried again on the next start().
        for (final ANRInfo anrInfo : anrStore.getAll()) {
            uploadANR(anrInfo);
        }

        detector.start();
    }

    private void uploadANR(final ANRInfo anrInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TipPopup.uploadANR(anrInfo, new TipPopup.ResultCallback() {
                    @Override
                    public void onResult(String id, boolean success, int statusCode, String ret) {
                        MvpRankItemDataIsEndView.i(TAG, String.format("upload anr[id = %s] %s [status code = %s, ret = %s]", anrInfo.crashId, success ? "success" : "failed", statusCode, ret));
                        // Both the success flag and a 200 or 201 status are required before files
                        // and the stored entry are deleted.
                        if (success && (statusCode == 201 || statusCode == 200)) {
                            anrInfo.clearFiles(anrInfo.fileList);
                            // The entry is removed by crashId, so the id must stay the same
                            // between add and delete.
                            anrStore.delete(anrInfo.crashId);
                        }
                    }
                });

            }
        }).start();
    }

    // 检测到 ANR 事件
    private void reportANR(ActivityManager.ProcessErrorStateInfo anrError) {

        // Runs on the detector's Timer thread, so all file writing in generateANRInfo happens
        // before the next tick.
        ANRInfo anrInfo = ANRInfo.generateANRInfo(anrError);

        // Stored before sending, so the ANR can be uploaded again on the next start() if this
        // attempt does not finish.
        anrStore.add(anrInfo);

        // 上报 ANR
        TipPopup.reportANR(anrInfo, new TipPopup.ResultCallback() {
            @Override
            public void onResult(String id, boolean success, int statusCode, String ret) {
                MvpRankItemDataIsEndView.i(TAG, String.format("anr report[id = %s] report %s [status code = %s, ret = %s]", anrInfo.crashId, success ? "success" : "failed", statusCode, ret));
                // The detector paused itself before the callback, and this call is what re-enables
                // it. It runs whether or not the report succeeded, but only if the callback is
                // ever invoked.
                detector.start();
            }
        });

        uploadANR(anrInfo);
    }


}
