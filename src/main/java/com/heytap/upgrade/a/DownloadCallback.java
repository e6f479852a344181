/*
 * Receives the lifecycle events of one download: start, pause, progress with total size, failure
 * as an exception, the finished file, and cancelling an upgrade.
 */
package com.heytap.upgrade.a;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * Download Callback
 */
public interface DownloadCallback {
    void onStartDownload();

    void onPauseDownload();

    void onUpdateDownloadProgress(int progress, long downloadTotalSize);

    void onDownloadFail(UpgradeException ex);

    void onDownloadSuccess(File file);

    void onUpgradeCancel(UpgradeInfo upgradeInfo);
}
