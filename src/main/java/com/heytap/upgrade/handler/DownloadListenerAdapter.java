/*
 * Relays the download task's events to the app's listener. Each event except progress is first
 * recorded with StatTracker, and the start, pause, success and failure events are logged too, even
 * when no listener is set. Progress is passed on with no record. On failure the exception's type
 * is turned into one of three listener error codes.
 */
package com.heytap.upgrade.handler;

import com.heytap.upgrade.UpgradeDownloadListener;
import com.heytap.upgrade.exception.CheckMd5Exception;
import com.heytap.upgrade.exception.CreateDirFailedException;
import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.log.UpgradeLog;
import com.heytap.upgrade.model.UpgradeInfo;
import com.heytap.upgrade.stat.StatConstants;
import com.heytap.upgrade.stat.StatTracker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands the download task's events to the app's UpgradeDownloadListener, reporting each one to
 * StatTracker first. Failures reach the listener as its numeric error codes.
 */
public class DownloadListenerAdapter implements DownloadListener2 {

    private static final String TAG = "upgrade_download_listener";

    /**
     * May be null; every callback then still records its stat event but reaches no listener.
     */
    private final UpgradeDownloadListener listener;

    public DownloadListenerAdapter(UpgradeDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStartDownload() {
        UpgradeLog.w(TAG, "onStartDownload");
        StatTracker.onEvent(StatConstants.DownloadEvents.DOWNLOAD_STARTED);
        if (listener != null) {
            listener.onStartDownload();
        }
    }

    @Override
    public void onUpdateDownloadProgress(int progress, long usedTime) {
        if (listener != null) {
            listener.onUpdateDownloadProgress(progress, usedTime);
        }
    }

    @Override
    public void onPauseDownload() {
        UpgradeLog.w(TAG, "onPauseDownload");
        StatTracker.onEvent(StatConstants.DownloadEvents.DOWNLOAD_PAUSED);
        if (listener != null) {
            listener.onPauseDownload();
        }
    }

    @Override
    public void onDownloadSuccess(File apkFile) {
        UpgradeLog.w(TAG, "onDownloadSuccess : " + apkFile);
        StatTracker.onEvent(StatConstants.DownloadEvents.DOWNLOAD_SUCCESSED);
        if (listener != null) {
            listener.onDownloadSuccess(apkFile);
        }
    }

    @Override
    public void onDownloadFail(UpgradeException e) {
        UpgradeLog.w(TAG, "onDownloadFail : " + e);
        Map<String, String> params = new HashMap<>();
        // String.valueOf gives the exception's class and message as the remark, or "null" when no
        // exception was given.
        params.put(StatConstants.DownloadEvents.KEY_REMARK, String.valueOf(e));
        StatTracker.onEvent(StatConstants.CATEGORY, StatConstants.DownloadEvents.DOWNLOAD_FAILED, params);
        if (listener == null) {
            return;
        }
        // Only two types have codes of their own: a bad MD5 becomes ERROR_WRONG_MD5, and a folder
        // that could not be made becomes ERROR_WRITE_FILE.
        if (e instanceof CheckMd5Exception) {
            listener.onDownloadFail(UpgradeDownloadListener.ERROR_WRONG_MD5);
        } else if (e instanceof CreateDirFailedException) {
            listener.onDownloadFail(UpgradeDownloadListener.ERROR_WRITE_FILE);
        } else {
            listener.onDownloadFail(UpgradeDownloadListener.ERROR_NETWORK);
        }
    }

    @Override
    public void onUpgradeCancel(UpgradeInfo upgradeInfo) {
        StatTracker.onEvent(StatConstants.DownloadEvents.DOWNLOAD_CANCELED);
        if (listener != null) {
            listener.onUpgradeCancel(upgradeInfo);
        }
    }
}
