/*
 * Downloads a file by URL into a directory on a background task, optionally unzips it into a
 * folder named after the file without its extension, retries failures per URL, and reports each
 * outcome on the main thread to one weakly held listener. The singleton holds the listener
 * reference and retry counts, so all downloads share them. Path helpers take the saved file name
 * from the URL's last segment and the unzip folder from that file's name.
 */
package com.yy.mobile.ui.utils;

import androidx.collection.ArrayMap;

import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class YYDownloadUtils {
    public static final String TAG = "YYDownloadUtils";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static YYDownloadUtils sInstance = null;

    /**
     * Weak, so the listener is not kept alive here; the caller must hold a strong reference or
     * callbacks are dropped.
     */
    private WeakReference<DownloadListener2> listenerRef;

    /**
     * K=url v=retryCount
     */
    private ArrayMap<String, Integer> retryMap = new ArrayMap<>();

    private YYDownloadUtils() {
    }

    public static YYDownloadUtils getInstance() {
        if (sInstance == null) {
            sInstance = new YYDownloadUtils();
        }
        return sInstance;
    }

    public void setYYDownloadListenerwrf(DownloadListener2 listener) {
        // Replaces any earlier listener; only one listener receives callbacks.
        listenerRef = new WeakReference<>(listener);
    }

    public void releseYYDownloadListener() {
        if (listenerRef != null) {
            // Clearing the referent makes later callBack tasks find null and skip delivery.
            listenerRef.clear();
        }
    }

    public void download(final String dir, final String url, final String callbackId, final boolean isZip) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Saved as dir plus the URL's last '/' segment, e.g. a URL ending in /pack.zip
                // with dir d gives d/pack.zip.
                final String filePath = getY2aFilePath(dir, url);
                MLog.info(TAG, "download broadcast res " + url);
                HttpManager.instance().submitDownloadRequest(url, filePath, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        MLog.info(TAG, "download Success!");
                        final String destFilePath = getDestFilePath(dir, filePath);
                        // Resetting the count gives a later download of the same URL a fresh set
                        // of retries.
                        retryMap.remove(url);
                        try {
                            // 如果需要解压则处理解压逻辑
                            if (isZip) {
                                FileUtils2.unzip(filePath, destFilePath, "");
                            }
                            callBack(true, callbackId, url);
                        } catch (IOException e) {
                            MLog.info(TAG, "[downloadAndUnZip],e==" + e);
                            // A failed unzip removes the partly written folder before failure is
                            // reported.
                            FileUtils2.removeDir(destFilePath);
                            callBack(false, callbackId, url);
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        // Failures at counts 0, 1 and 2 re-run download, so a URL gets four
                        // attempts in all before failure is reported and its count is removed.
                        int retryCount = retryMap.containsKey(url) ? retryMap.get(url) : 0;
                        if (retryCount < 3) {
                            retryCount++;
                            retryMap.put(url, retryCount);
                            download(dir, url, callbackId, isZip);
                        } else {
                            retryMap.remove(url);
                            callBack(false, callbackId, url);
                        }
                    }
                }, new ProgressListener() {
                    @Override
                    public void onProgress(DownloadProgress progress) {
                    }
                }, false, false);
            }
        });
    }

    /**
     * Returns the unzip folder path for a URL rather than a bare name, e.g. d/pack for a URL
     * ending in /pack.zip.
     */
    public String getFileNameByUrl(String dir, String url) {
        final String filePath = getY2aFilePath(dir, url);
        final String destFilePath = getDestFilePath(dir, filePath);

        return destFilePath;
    }

    public boolean delIfFileInvalid(String filePath) {
        if (StringUtils2.empty(filePath)) {
            return false;
        }
        final File file = new File(filePath);
        // File.length is 0 for a missing file, so a missing path returns false and nothing is
        // deleted.
        final long length = file.length();

        // Files of 1000 bytes or fewer count as invalid and are deleted.
        if (length > 1000) {
            if (!MLog.isLogLevelAboveDebug())
                MLog.debug(TAG, "[delIfFileInvalid], file valid, length = " + length + " byte");
            return true;
        } else {
            if (file.exists()) {
                file.delete();
                MLog.error(TAG, "[delIfFileInvalid], file inValid, length = " + length + " byte, delete it!");
            }
            return false;
        }
    }

    public String getY2aFileName(String path) {
        // With no separator the whole path is returned as the name.
        int separatorIndex = path.lastIndexOf(File.separatorChar);
        String destFileName = path;
        if (separatorIndex != -1) {
            destFileName = path.substring(separatorIndex + 1);
        }
        return destFileName;
    }

    public String getY2aFilePath(String dir, String url) {
        int separatorIndex = url.lastIndexOf(File.separatorChar);
        String fileName = url;
        if (separatorIndex != -1) {
            fileName = url.substring(separatorIndex + 1);
        }

        return dir + File.separator + fileName;
    }

    private String getDestFilePath(String dir, String filePath) {

        // Takes the text between the last '/' and the last '.', e.g. d/pack.zip gives pack;
        // without a '/' after index 0 or a later '.', the name is empty and the result is dir plus
        // a separator.
        int start = filePath.lastIndexOf("/");
        int end = filePath.lastIndexOf(".");
        String newFileName = "";
        if (start > 0 && end > start) {
            newFileName = filePath.substring(start + 1, end);
        }
        String destFilePath = dir + File.separator + newFileName;
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[getDestFilePath], dest = " + destFilePath);
        }

        return destFilePath;
    }

    private void callBack(final boolean isSuccess, final String callbackId, final String url) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the posted task runs, so one set or released in
                // between takes effect.
                DownloadListener2 mlistener = null;
                if (listenerRef != null) {
                    mlistener = listenerRef.get();
                }
                if (mlistener != null) {
                    mlistener.callBack(isSuccess, callbackId, url);
                }
            }
        });
    }

    public interface DownloadListener2 {
        void callBack(boolean isSuccess, String callbackId, String url);
    }
}
