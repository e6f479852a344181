/*
 * Callback contract for the download phase of an upgrade: start, progress with elapsed time,
 * pause, success with the downloaded file, failure and cancellation.
 */
package com.heytap.upgrade.handler;

import com.heytap.upgrade.exception.UpgradeException;
import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * des: 下载相关
 */
public interface DownloadListener2 {

    void onStartDownload();

    void onUpdateDownloadProgress(int progress, long usedTime);

    void onPauseDownload();

    void onDownloadSuccess(File apkFile);

    void onDownloadFail(UpgradeException e);

    void onUpgradeCancel(UpgradeInfo upgradeInfo);
}
