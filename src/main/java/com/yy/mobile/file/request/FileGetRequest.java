/*
 * Reads the whole file for the configured key into a byte array and wraps it as ByteData.
 * parseDataToResponse then turns non-null data into a successful response. A missing file, a short
 * read or any other failure leaves performRequest as FileRequestException, and the stream is
 * closed on every path that opened it.
 */
package com.yy.mobile.file.request;

import android.content.Context;

import com.yy.mobile.file.ByteData;
import com.yy.mobile.file.FileData;
import com.yy.mobile.file.FileNotFoundException;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.Response2;
import com.yy.mobile.util.log.MLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读磁盘文件请求
 */
public class FileGetRequest extends CacheFileRequest<byte[]> {

    private static final String TAG = "FileGetRequest";
    /**
     * Set on each performRequest; toString and the close-failure log read it.
     */
    private File mDataFile;

    public FileGetRequest(Context context, DataConfig dataConfig) {
        this.dataConfig = dataConfig;
    }

    @Override
    public FileData performRequest() throws FileRequestException {
        InputStream in = null;
        try {
            mDataFile = getDataFile(dataConfig.getDataKey());
            if (!mDataFile.exists()) {
                // This FileNotFoundException is caught by the catch below and rewrapped as
                // FileRequestException.
                throw new FileNotFoundException(mDataFile + " not found.");
            }
            in = new BufferedInputStream(new FileInputStream(mDataFile));
            // Rechecks after opening; if the file is gone by now, it logs at verbose level and the
            // method returns null.
            if (mDataFile != null && mDataFile.exists()) {
                // The read must yield exactly the file's current length, or streamToBytes throws.
                byte[] data = streamToBytes(in, (int) mDataFile.length());
                ByteData byteData = new ByteData(data);
                return byteData;
            } else {
                if(!MLog.isLogLevelAboveVerbose()){
                    MLog.verbose(
                            "FileRequest",
                            "Can't find file or not exists file=%s", mDataFile);
                }
            }
        } catch (Exception e) {
            throw new FileRequestException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // A close failure does not change the result of the read.
                    if (!MLog.isLogLevelAboveVerbose()) {
                        MLog.verbose(TAG, "close failed file=%s", mDataFile);
                    }
                }
            }
        }
        // Reached only through the else branch above; parseDataToResponse leaves response unset
        // for null data.
        return null;
    }

    @Override
    public String getKey() {
        // The raw data key doubles as the request key.
        return dataConfig.getDataKey();
    }

    @Override
    public void parseDataToResponse(FileData data) {
        if (data != null) {
          response = Response2.success(data.getData());
        }
    }

    @Override
    public String toString() {
        return "FileGetRequest{" +
                "mDataFile=" + mDataFile +
                '}';
    }
}
