/*
 * Downloads, caches and unpacks the turntable configuration zip into the res folder of the
 * turntable directory, then reports the unpacked path on the main thread. checkTurnTableConfigZip
 * works on a background task. It deletes a cached zip of 1000 bytes or less, and downloads when no
 * zip is cached or the URL differs from the one stored in CommonPref. Otherwise it re-extracts the
 * cached zip. The singleton keeps the secret and result callback of the latest call in fields that
 * the download callbacks read later. A per-URL retry count bounds repeated download failures, and
 * onDestroy cancels a pending check and drops the callback.
 */
package com.yy.mobile.ui.turntable.core;

import androidx.collection.ArrayMap;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.FileUtils;
import com.yy.mobile.util.ZipFileUtil;
import com.yy.mobile.util.EmptyUtil;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreManagerBase;

import java.io.File;
import java.io.IOException;

/**
 * 大转盘配置zip包
 */
@DontProguardClass
public class TurnTableZip {
    private static final String TAG = "TurnTableZip";
    /**
     * Preference key holding the URL of the last checked zip. The next URL is compared with it to
     * decide whether the cached file is stale.
     */
    static final String KEY = "TurnTableZip_turnTableZipUrl";
    private static TurnTableZip turnTableZip;

    private TurnTableZip() {

    }

    /**
     * Lazily creates the single shared instance. It is synchronized so concurrent first calls get
     * the same object.
     */
    public static synchronized TurnTableZip getInstace() {
        if (turnTableZip == null) {
            turnTableZip = new TurnTableZip();
        }

        return turnTableZip;
    }

    /**
     * Failed download attempts per URL. The entry is removed when that URL's download succeeds.
     */
    ArrayMap<String, Integer> retryMap = new ArrayMap<>();

    /**
     * Secret handed to ZipFileUtil.unzip. It is overwritten on each check, so a download finishing
     * later uses the secret of the most recent call.
     */
    String secret;

    public interface TurnTableResultCallback {

        /**
         * 解压缩的文件夹路径
         * @param resultPath
         */
        void onResutCall(final String resultPath);
    }

    TurnTableResultCallback turnTableResultCallBack;

    private Runnable tempRunnable;
    /**
     * 异步检查zip文件
     * @param url
     * @param resultCallback
     */
    public void checkTurnTableConfigZip(final String url, final String secret, final TurnTableResultCallback resultCallback) {
        // An empty URL returns at once, without changing the stored callback or secret.
        if (EmptyUtil.empty(url)) return;

        // Only the latest runnable is kept, so onDestroy can cancel just the most recently
        // scheduled check.
        tempRunnable = new Runnable() {
            @Override
            public void run() {
                turnTableResultCallBack = resultCallback;
                TurnTableZip.this.secret = secret;
                final String url1 = url;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TurnTableZip.this, "[checkTurnTableConfigZip],url==" + url1);
                }
                final String destFilePath = getZipFilePath(url1);
                // Runs before the existence test, so a truncated zip of 1000 bytes or less counts
                // as missing and is downloaded again.
                delIfFileInvalid(destFilePath);

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TurnTableZip.this, "[checkTurnTableConfigZip] entviorment value ==" + BaseEnv.instance().getTurnTableSetting());
                }
                if (!FileUtils.isFileExisted(destFilePath)) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TurnTableZip.this, "robin not exitst");
                    }
                    downloadAndUnZip(url1, destFilePath);
                } else if (!url1.equals(CommonPref.getInstance().get(KEY))) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TurnTableZip.this, "robin not equal ");
                    }
                    //如果zip包变了,需要先删掉原文件，否则会有一部分文件会跟上次的一样
                    ZipFileUtil.removeDir(BasicConfig.getInstance().getTurnTableDir().getAbsolutePath());
                    downloadAndUnZip(url1, destFilePath);
                } else {
                    // Same URL and a valid cached zip: the old res folder is removed and the
                    // cached zip is unpacked again, with no network request.
                    final String dest = BasicConfig.getInstance().getTurnTableDir() + File.separator + "res";
                    ZipFileUtil.removeDir(dest);
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[downloadAndUnZip],dest==" + dest);
                    }
                    try {
                        ZipFileUtil.unzip(destFilePath, dest, secret);
                    } catch (IOException e) {
                        MLog.error(TurnTableZip.this, "[downloadAndUnZip],error==" + e);
                        //删除目录
                        String dir = BasicConfig.getInstance().getTurnTableDir().getAbsolutePath();
                        ZipFileUtil.removeDir(dir);
                        // On unzip failure the whole turntable directory, cached zip included, is
                        // deleted and the URL is not saved, so the next check downloads again.
                        return;
                    }
                    // This branch posts to the main thread, like the download path.
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (turnTableResultCallBack != null) {
                                turnTableResultCallBack.onResutCall(dest + File.separator);
                            }
                        }
                    });
                }

                // Saved as soon as a download is submitted, not when it completes. A later call
                // with the same URL and an intact file takes the re-extract branch.
                CommonPref.getInstance().put(KEY, url1);
            }
        };
        YYTaskExecutor.execute(tempRunnable);
    }

    private String getFileName(final String fileUrl) {
        // Example: a URL ending in /cfg/v2.zip gives v2. The name is empty when either '/' or '.'
        // is missing or sits at index 0.
        int startIndex = fileUrl.lastIndexOf("/");
        int endIndex = fileUrl.lastIndexOf(".");

        String fileName = "";
        if(startIndex > 0 && endIndex > 0){
            fileName = fileUrl.substring(++startIndex, endIndex);
        }

        return fileName;
    }

    private String getZipFilePath(final String url){
        String result = url;
        // Keeps only the text after the last file separator, so a URL ending in /v2.zip maps to
        // turntable dir/v2.zip. Without a separator, the whole URL becomes the file name.
        int index = url.lastIndexOf(File.separatorChar);
        if (index != -1) {
            result = result.substring(index + 1);
        }
        String filePath = BasicConfig.getInstance().getTurnTableDir() + File.separator + result;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[getZipFilePath], filePath = "+filePath);
        }
        return filePath;
    }

    private String getDestFilePath(final String url){
        String fileName = getFileName(url);
        String dest =  CoreManagerBase.getContext().getFilesDir() + File.separator + fileName;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[getDestFilePath], dest = "+dest);
        }
        return dest;
    }

    private boolean delIfFileInvalid(final String destFilePath){
        boolean checkResult = false;
        if(EmptyUtil.empty(destFilePath)){
            return checkResult;
        }
        final File file = new File(destFilePath);
        final long length = file.length();
        // A missing file has length 0 and so counts as invalid. There is then nothing to delete.
        if(length > 1000L){//文件正常
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(this, "[delIfFileInvalid], file valid, length = "+length+" byte");
            }
            checkResult =  true;
        } else {//文件无效时，把文件删除
            if(file.exists()){
                file.delete();
                MLog.error(this, "[delIfFileInvalid], file inValid, length = "+length+" byte, delete it!");
            }
        }
        return checkResult;
    }
    private void downloadAndUnZip(final String url, final String destPath) {
        HttpManager.instance().submitDownloadRequest(url, destPath, new ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                MLog.info(TAG, "[downloadAndUnZip], download zip url = " + url + ", save to " + destPath);
                // 解压zip文件，依次读取对应文件流写入文件

                final String dest = BasicConfig.getInstance().getTurnTableDir() + File.separator + "res";
                final String dir = BasicConfig.getInstance().getTurnTableDir().getAbsolutePath();
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[downloadAndUnZip],dest==" + dest + " dir==" + dir);
                }
                // Clears the retry count, so a later failure for the same URL starts again from
                // zero.
                retryMap.remove(url);
                try {
                    ZipFileUtil.unzip(destPath, dest, secret);
                } catch (IOException e) {
                    MLog.error(TAG, "[downloadAndUnZip],e==" + e);
                    //删除目录
                    ZipFileUtil.removeDir(dir);
                    ZipFileUtil.removeDir(dest);
                    return;
                }
                // The callback field is read on the main thread when this runs, so a callback
                // replaced or cleared in the meantime is the one that applies.
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (turnTableResultCallBack != null) {
                            turnTableResultCallBack.onResutCall(dest + File.separator);
                        }
                    }
                });
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "[downloadAndUnZip], onErrorResponse: " + error.toString());
                /**
                 * 这里有一个坑，假如服务端出问题，某一个url，肯定都下载失败，导致无限循环，需要有一个限制重新的次数
                 */
                int retryTimes = 0;
                if (retryMap.containsKey(url)) {
                    retryTimes = retryMap.get(url);
                }
                // The count goes 1, 2, 3, so a URL is retried at most three times after its first
                // failure, four attempts in all. After that, the callback is never called.
                if (retryTimes < 3) {
                    retryTimes++;
                    retryMap.put(url, retryTimes);
                    downloadAndUnZip(url, destPath);
                }
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(DownloadProgress downloadProgress) {
            }
        }, false, false);
    }

    public void onDestroy() {
        // Cancels the pending check through YYTaskExecutor.removeTask. A download already
        // submitted can still finish, but its main-thread step then finds a null callback and does
        // nothing.
        YYTaskExecutor.removeTask(tempRunnable);
        tempRunnable = null;
        turnTableResultCallBack = null;
    }
}
