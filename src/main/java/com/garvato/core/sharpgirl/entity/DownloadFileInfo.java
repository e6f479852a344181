package com.garvato.core.sharpgirl.entity;

/**
 * 下载文件类，包含下载文件所需的一些基础信息
 */
public class DownloadFileInfo {

    /**
     * Plain public fields; nothing here checks, fills or copies them.
     */
    public String fileName;// 文件名
    public long fileSize;// 文件大小
    public String fileUrl;// 文件下载url
    public String filePath;// 文件存放路径
    public long time;
}
