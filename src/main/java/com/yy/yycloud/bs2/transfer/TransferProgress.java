package com.yy.yycloud.bs2.transfer;

/**
 * 描述传输操作的进度
 */
public interface TransferProgress {
    /**
     * 文件大小
     * @return 文件大小
     */
    long getTotalBytes();

    /**
     * 传输进度百分比
     * @return 传输进度百分比
     */
    double getPercentTransferred();

    /**
     * 已经上传或者下载的字节数
     * @return 已经上传或者下载的字节数
     */
    long getBytesTransferred();

}
