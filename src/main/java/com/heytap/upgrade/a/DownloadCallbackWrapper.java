/*
 * Sits between the download code and a DownloadListener. Each event is logged, then reported to
 * StatsManager under the shared category with its own event code, and then forwarded to the
 * listener. Progress is the one event that is not reported, and it is logged only in debug builds.
 * A failure is reported with the exception message as its remark, then turned into a numeric code
 * before it reaches the listener, because the listener takes an int rather than the exception.
 */
package com.heytap.upgrade.a;

import com.heytap.upgrade.b.UpgradeLog;
import com.heytap.upgrade.c.StatsConstants;
import com.heytap.upgrade.c.StatsManager;
import com.heytap.upgrade.DownloadListener;
import com.heytap.upgrade.exception.CheckMd5Exception;
import com.heytap.upgrade.exception.CreateDirFailedException;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A wrapper for Download Callback to do some statistics.
 */
public class DownloadCallbackWrapper implements DownloadCallback {

    private static final String TAG = "upgrade_download_callback";

    /**
     * Receives every forwarded event. It must be non-null, because each method calls it after its
     * stats report.
     */
    private DownloadListener callback;

    public DownloadCallbackWrapper(DownloadListener callback) {
        this.callback = callback;
    }

    @Override
    public void onStartDownload() {
        UpgradeLog.warn(TAG, "onStartDownload");
        // A fresh map is needed for each report because StatsManager.report merges the common
        // parameters into the map it is given.
        HashMap<String, String> paramMap = new HashMap<>();
        StatsManager.report(StatsConstants.CATEGORY, StatsConstants.DownloadCodes.DOWNLOAD_START, paramMap);
        callback.onStartDownload();
    }

    @Override
    public void onPauseDownload() {
        UpgradeLog.warn(TAG, "onPauseDownload");
        HashMap<String, String> paramMap = new HashMap<>();
        StatsManager.report(StatsConstants.CATEGORY, StatsConstants.DownloadCodes.DOWNLOAD_PAUSED, paramMap);
        callback.onPauseDownload();
    }

    @Override
    public void onUpdateDownloadProgress(int progress, long downloadTotalSize) {
        if(AppUtils.isDebug()) {
            UpgradeLog.warn(TAG, "onUpdateDownloadProgress progress : " + progress + " size : " + downloadTotalSize);
        }
        callback.onUpdateDownloadProgress(progress, downloadTotalSize);
    }

    @Override
    public void onDownloadFail(UpgradeException ex) {
        UpgradeLog.warn(TAG, "onDownloadFail : " + ex);
        Map<String, String> paramMap = new HashMap<>();
        // The exception message becomes the remark, so the failure reason travels with the stats
        // event.
        paramMap.put(StatsConstants.DownloadCodes.REMARK_KEY, ex.getMessage());
        StatsManager.report(StatsConstants.CATEGORY, StatsConstants.DownloadCodes.DOWNLOAD_FAIL, paramMap);
        toErrorCode(ex);
    }

    @Override
    public void onDownloadSuccess(File downloadFile) {
        UpgradeLog.warn(TAG, "onDownloadSuccess : " + downloadFile.getAbsolutePath());
        // Unlike the other events, this passes StatsManager's common-parameter map itself, so the
        // event carries only the common parameters.
        StatsManager.reportUpgradeName(StatsConstants.DownloadCodes.DOWNLOAD_SUCCESS);
        callback.onDownloadSuccess(downloadFile);
    }

    @Override
    public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
        // The full upgrade info goes to the log only in debug builds.
        if(AppUtils.isDebug()) {
            UpgradeLog.warn(TAG, "onUpgradeCancel : " + upgradeInfo);
        } else {
            UpgradeLog.warn(TAG, "onUpgradeCancel");
        }
        HashMap<String, String> paramMap = new HashMap<>();
        StatsManager.report(StatsConstants.CATEGORY, StatsConstants.DownloadCodes.UPGRADE_CANCEL, paramMap);
        callback.onUpgradeCancel(upgradeInfo);
    }

    // Maps the failure to the listener's numeric error code
    private void toErrorCode(UpgradeException ex){
        // For example, a CheckMd5Exception becomes 22 and a CreateDirFailedException becomes 23.
        // Any other UpgradeException, including subclasses not checked here, becomes 20.
        final int errorCode;
        if(ex instanceof CheckMd5Exception){
            errorCode = 22;
        } else if (ex instanceof CreateDirFailedException){
            errorCode = 23;
        } else {
            errorCode = 20;
        }
        callback.onDownloadFail(errorCode);
    }
    
}
