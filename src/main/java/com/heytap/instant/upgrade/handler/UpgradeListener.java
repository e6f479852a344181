package com.heytap.instant.upgrade.handler;

import com.heytap.instant.upgrade.exception.UpgradeException;
import com.heytap.instant.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * 升级客户端的监听接口
 */
public interface UpgradeListener {

    /**
     * 发现应用可以升级
     * @param upgradeInfo 升级详情
     */
    void onUpgradeInfo(UpgradeInfo upgradeInfo);

    /**
     * 出现升级错误
     * @param e 错误的异常
     */
    void onError(UpgradeException e);

    /**
     * 开始下载升级文件
     */
    void onStartDownload();

    /**
     * 下载升级文件暂停
     */
    void onPauseDownload();

    /**
     * 升级文件下载成功
     * @param file 下载的文件
     */
    void onDownloadSuccess(File file);

    /**
     * 下载进度更新
     * @param percent 当前百分比
     * @param bytesWritten 已经写入文件中的字节数
     */
    void onUpdateDownloadProgress(int percent, long bytesWritten);
}
