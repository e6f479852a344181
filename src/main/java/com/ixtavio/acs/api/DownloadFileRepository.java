package com.ixtavio.acs.api;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.common.ext.NetResponse;
import com.ixtavio.acs.base.ad.api.entity.DLFileEntity;

import java.util.List;

/**
 * Downloader仓库
 */
public interface DownloadFileRepository {

    /**
     * 设置ACSConfig配置
     */
    void setAcsConfig(ACSConfig acsConfig);

    /**
     * 设置TrackUrlReporter
     */
    void initTrackUrlReporter(ACSConfig acsConfig);

    /**
     * 根据ID下载文件
     */
    NetResponse downloadFile(long id, String adPosId, ACSConfig acsConfig);

    /**
     * 缓存材料文件
     */
    void cacheMaterialFiles(List<DLFileEntity> dlFileEntities);

    /**
     * 缓存apk文件
     */
    void cacheApkFiles(List<DLFileEntity> dlFileEntities);

    /**
     * 禁用apk自动下载
     */
    void disableApkAutoDownload(List<DLFileEntity> dlFileEntities);

    /**
     * 启用apk自动下载
     */
    void enableApkAutoDownload(List<DLFileEntity> dlFileEntities);
}
