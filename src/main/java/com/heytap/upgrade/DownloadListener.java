/*
 * Callbacks for upgrade package download progress, start, pause, success, failure and cancel.
 * Failures carry one of the ERROR codes, and UpgradeManager sends ERROR_OUT_OF_MEMORY when storage
 * space is short.
 */
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

public interface DownloadListener extends UpgradeDownloadListener {

    public static final int ERROR_NETWORK = 20;
    public static final int ERROR_OUT_OF_MEMORY = 21;
    public static final int ERROR_STORAGE = 22;
    public static final int ERROR_UNKNOWN = 23;

    public void onUpdateDownloadProgress(int percent, long downloaded);

    public void onStartDownload();

    public void onPauseDownload();

    public void onDownloadSuccess(File file);

    public void onDownloadFail(int errorType);
    public void onUpgradeCancel(UpgradeInfo info);

}
