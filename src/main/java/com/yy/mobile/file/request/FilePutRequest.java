/*
 * Writes the byte array given at construction to the file for the configured key, creating the
 * file if needed and replacing earlier content. On success performRequest returns the key's bytes
 * as ByteData; on failure it logs and returns null instead of throwing. parseDataToResponse
 * reports the directory, key and resolved file as a FilePutResult.
 */
package com.yy.mobile.file.request;

import android.content.Context;

import com.yy.mobile.file.ByteData;
import com.yy.mobile.file.FileData;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.Response2;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 写磁盘文件请求
 */
public class FilePutRequest extends CacheFileRequest<FilePutResult> {

    private static final String TAG = "FilePutRequest";

    /**
     * Subclasses may fill this before calling this class's performRequest, as CustomDataPutRequest
     * does.
     */
    protected byte[] mData;
    protected File mDataFile;

    public FilePutRequest(Context context, DataConfig dataConfig,
            byte[] data) {
        this.dataConfig = dataConfig;
        this.mData = data;
    }

    @Override
    public String getKey() {
        return dataConfig.getDataKey();
    }

    @Override
    public void parseDataToResponse(FileData data) {
        // Ignores data and always builds a success result, using the mDataFile left by the last
        // performRequest.
        FilePutResult filePutResult = new FilePutResult();
        filePutResult.setDataDir(dataConfig.getDataDir());
        filePutResult.setDataKey(dataConfig.getDataKey());
        filePutResult.setSavedPath(mDataFile);
        response =Response2.success(filePutResult);
    }

    @Override
    public FileData performRequest() throws FileRequestException {

        OutputStream out = null;
        try {
            mDataFile = getDataFile(dataConfig.getDataKey());
            if (!mDataFile.exists()) {
                // A failed createNewFile is only logged; the FileOutputStream below creates the
                // file or throws on its own.
                if (!mDataFile.createNewFile()) {
                    MLog.error("FileRequest", "Create data file fail: %s",
                            mDataFile.getAbsolutePath());
                }
            }
            out = new BufferedOutputStream(new FileOutputStream(mDataFile));
            out.write(mData);
            // The finally block closes, and so flushes, the stream before this value reaches the
            // caller; getBytes uses the platform default charset.
            return  new ByteData(getKey().getBytes());
        } catch (Exception e) {
            MLog.error("FileRequest",
                    "Put data file error path = "
                            + (mDataFile != null ? mDataFile.getAbsolutePath() : null),
                    e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Returning from finally replaces the success result with null when close
                    // fails, since buffered bytes may not have reached the file.
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "FilePutRequest{" +
                "mDataFile=" + mDataFile +
                '}';
    }
}
