/*
 * Saves the image at a remote URL into the file for the configured key through
 * ImageLoader2.savePhotoSync. This bypasses the byte-array write of its parent classes.
 */
package com.yy.mobile.file.request;

import android.content.Context;

import com.yy.mobile.file.FileData;
import com.yy.mobile.file.FileRequestException;
import com.yy.mobile.file.ByteData;
import com.yy.mobile.imageloader.ImageLoader2;
import com.yy.mobile.util.log.MLog;

public class UrlFilePutRequest extends CustomDataPutRequest {

    private String mUrl;

    /**
     * 远程url 到本地文件
     * @param url 要保存的远程图片URL
     */
    public UrlFilePutRequest(Context context,
            DataConfig dataConfig,String url) throws FileRequestException {
        super(context, dataConfig);
        mUrl = url;
    }
    @Override
    public FileData performRequest() throws FileRequestException {
        try {
            // Resolves the file with the raw key as its name, as inherited from
            // CustomDataPutRequest.
            mDataFile = getDataFile(dataConfig.getDataKey());
            if (!mDataFile.exists()) {
                if (!mDataFile.createNewFile()) {
                    MLog.error("FileRequest", "Create data file fail: %s",
                            mDataFile.getAbsolutePath());
                }
            }
            ImageLoader2.savePhotoSync(mUrl, mDataFile);
            // Any failure in resolving the file or saving the photo is logged and yields null, not
            // an exception.
            return new ByteData(getKey().getBytes());
        } catch (Exception e) {
            MLog.error("FileRequest",
                    "Put data file error path = "
                            + (mDataFile != null ? mDataFile.getAbsolutePath() : null),
                    e);
        }
        return null;
    }

    @Override
    public byte[] getCustomData() {
        //这里不需要实现
        return null;
    }
}
