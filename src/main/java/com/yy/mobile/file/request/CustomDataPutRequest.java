/*
 * Write request whose bytes come from the subclass's getCustomData, fetched when the request runs
 * rather than passed to the constructor. Its file is named by the raw key instead of the hashed
 * name.
 */
package com.yy.mobile.file.request;

import android.content.Context;

import com.yy.mobile.file.FileData;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.util.log.MLog;

import java.io.File;

/**
 * 自定义写磁盘文件请求
 */
public abstract class CustomDataPutRequest extends FilePutRequest {

    public CustomDataPutRequest(Context context,
            DataConfig dataConfig) throws FileRequestException {
        super(context, dataConfig, null);
    }

    @Override
    protected File buildDataFile(File dataDir, String dataKey) {
        // The key is used verbatim as the file name, so it must be a valid name inside the data
        // directory.
        return new File(dataDir, dataKey);
    }

    @Override
    public FileData performRequest() throws FileRequestException {
        try {
            // An exception from getCustomData is logged and rethrown wrapped; on a first run
            // mDataFile has not been resolved yet, so the logged path is null.
            mData = getCustomData();
        } catch (Exception e) {
            MLog.error("FileRequest",
                    "Put photo file error path = "
                            + (mDataFile != null ? mDataFile.getAbsolutePath() : null),
                    e);
            throw new FileRequestException(e);
        }
        return super.performRequest();
    }

    /**
     * 获取自定义写的文件内容
     * @return 返回要写的文件内容
     */
    public abstract byte[] getCustomData();

    @Override
    public String toString() {
        return "CustomDataFilePutRequest{" +
                "mDataFile=" + mDataFile +
                '}';
    }
}
