/*
 * Declares the entry point for queuing a file for download.
 */
package com.garvato.core.download;

public interface DownLoadCore {

    /**
     * 添加下载文件到队列，pStartIndex 为 -1 时将文件加入队列末尾
     */
    void addFileToDownLoadList(DownLoadFileInfo info, int pStartIndex);

}
