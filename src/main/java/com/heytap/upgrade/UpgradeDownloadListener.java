package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * 提供下载更新的接口，错误码：
 * ERROR_NETWORK、ERROR_OUT_OF_MEMORY、ERROR_WRONG_MD5、ERROR_WRITE_FILE
 *
 */
public interface UpgradeDownloadListener {

    /**
     * Download codes are in the 20s, so they never clash with the check listener's 11.
     * UpgradeManager2 reports only ERROR_OUT_OF_MEMORY itself, from startDownload.
     */
    int ERROR_NETWORK = 20;
    int ERROR_OUT_OF_MEMORY = 21;
    int ERROR_WRONG_MD5 = 22;
    int ERROR_WRITE_FILE = 23;

    /**
     * 开始下载
     */
    void onStartDownload();

    /**
     * 暂停下载
     * 该方法停止下载切勿调用，调取{@link UpgradeManager2#pauseDownload()}即可
     */
    void onPauseDownload();

    /**
     * 下载进度
     *
     * @param total int，百分比
     * @param speed long 每秒的下载速率
     */
    void onUpdateDownloadProgress(int total, long speed);

    /**
     * 下载取消
     *
     * @param updateInfo 当前的升级信息
     */
    void onUpgradeCancel(UpgradeInfo updateInfo);

    /**
     * 下载成功
     *
     * @param apkFile 下载得到的文件，可以直接进行安装
     */
    void onDownloadSuccess(File apkFile);

    /**
     * 下载失败
     *
     * @param errorCode  more detail view ERROR_NETWORK..
     */
    void onDownloadFail(int errorCode);

}
