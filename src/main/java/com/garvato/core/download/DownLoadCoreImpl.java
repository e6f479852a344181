/*
 * Downloads queued files one at a time into a cache folder and opens each finished file with a
 * viewer app. addFileToDownLoadList appends to downloadList and starts the chain only when the
 * list has just gone from empty to one entry. While the list is non-empty, startDownLoadNextFile
 * works on its head, and each success or error callback removes that head and calls it again.
 * Progress, per-file notifications and results are posted on the EventBus, and an empty list at
 * the start of a step ends the chain with a DownloadSuccess result.
 */
package com.garvato.core.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.DownloadProgress;
import com.yy.mobile.http.ProgressListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.CacheDirUtil;
import com.yy.mobile.plugin.main.events.DownLoadProgressEventArgs;
import com.yy.mobile.plugin.main.events.DownLoadResultEventArgs;
import com.yy.mobile.plugin.main.events.DownLoadNotificationEventArgs;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@DartsRegister(dependent = DownLoadCore.class)
public class DownLoadCoreImpl extends AbstractBaseCore implements DownLoadCore {
    private static final String TAG = "DownLoadCoreImpl";


    private Context mContext;
    /**
     * Set once by setDownLoadDir and kept for later files; it can stay null if setup throws.
     */
    File downloadDir;
    /**
     * Queue whose first entry is the file being downloaded; entries leave only after their
     * download ends or is rejected.
     */
    protected List<DownLoadFileInfo> downloadList;
    static String dirName ="download";

    public DownLoadCoreImpl() {
        mContext = BasicConfig.getInstance().getAppContext();
    }

    @Override
    public void addFileToDownLoadList(DownLoadFileInfo fileInfo, int pStartIndex) {
        if (fileInfo == null) {
            MLog.info(TAG, "[download].[file info is null]");
            return;
        }
        if (StringUtils2.empty(fileInfo.downloadUrl)) {
            MLog.info(TAG, "[download].[download url is null]");
            return;
        }
        if (downloadList == null) {
            downloadList = new ArrayList<>();
        }
        // Only -1 appends the file. Any other value adds nothing but still shows the toast.
        if (pStartIndex == -1) {
            // Duplicates are found through DownLoadFileInfo.equals, so a second entry with the
            // same url, file name and storage name is refused.
            if (downloadList.contains(fileInfo)) {
                Toast.makeText(mContext, "文件正在下载", Toast.LENGTH_SHORT).show();
                return;
            }
            downloadList.add(fileInfo);
        }
        Toast.makeText(mContext, "成功加入下载队列", Toast.LENGTH_SHORT).show();
        // A size of one after appending means nothing was running; otherwise the running chain
        // reaches the new entry on its own.
        if (pStartIndex == -1 && downloadList.size() == 1) {
            String dirName = CoreManager.GARVATO_DIR_NAME+ File.separator+DownLoadCoreImpl.dirName;
            setDownLoadDir(dirName);
            startDownLoadNextFile();
        }
    }

    public void startDownLoadNextFile() {
        if (downloadList != null && downloadList.size() > 0) {
            final DownLoadFileInfo fileInfo = downloadList.get(0);
            String fileName = fileInfo.storageName;
            if (StringUtils2.empty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            final File downloadFile = new File(downloadDir, fileName);
            // A storage name that resolves outside downloadDir, such as ../x, is rejected: the
            // entry is dropped, the next file starts, and an error result is posted.
            if (!isInsideDir(downloadDir, downloadFile)) {
                MLog.error(TAG, "[DownLoad].[invalid storage name].name=" + fileName);
                downloadList.remove(0);
                startDownLoadNextFile();
                EventBus.getDefault().post(new DownLoadResultEventArgs(DownLoadResult.error));
                return;
            }
            // An existing file at the target path is removed before the request writes to it.
            if (downloadFile.exists()) {
                downloadFile.delete();
            }
            MLog.info(TAG, "[DownLoad].[start download file].url=" + fileInfo.downloadUrl);
            // The second argument counts files still waiting after this one, e.g. 2 when three
            // entries are queued.
            EventBus.getDefault().post(new DownLoadNotificationEventArgs(fileInfo, downloadList.size() - 1));
            HttpManager.instance().submitDownloadRequest(fileInfo.downloadUrl, downloadFile.getAbsolutePath(), new ResponseListener<String>() {
                @Override
                public void onResponse(String pResponse) {
                    MLog.info(TAG, "[Download].[success].response = " + pResponse);
                    downloadList.remove(0);
                    openFile(downloadFile, fileInfo.fileType);
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(RequestError pError) {
                    MLog.info(TAG, "[Download].error = " + (pError == null ? "null" : pError.getMessage()));
                    downloadList.remove(0);
                    // The next download is started before this error result is posted, so when the
                    // queue is now empty the DownloadSuccess result from that call is posted
                    // first.
                    startDownLoadNextFile();
                    EventBus.getDefault().post(new DownLoadResultEventArgs(DownLoadResult.error));
                }
            }, new ProgressListener() {
                @Override
                public void onProgress(DownloadProgress pDownloadProgress) {
                    EventBus.getDefault().post(new DownLoadProgressEventArgs(pDownloadProgress.getProgress(), pDownloadProgress.getTotal()));
                    MLog.info(TAG, "[Download].------Progress=" + pDownloadProgress.getProgress() + ",---getTotal=" + pDownloadProgress.getTotal());
                }
            }, false, true);
        } else {
            MLog.info(TAG, "[download].[file list is null]");
            EventBus.getDefault().post(new DownLoadResultEventArgs(DownLoadResult.DownloadSuccess));
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links, against the directory path
     * plus a separator, so /cache/download2/a does not count as inside /cache/download. A null dir
     * stands for the current working directory, and any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = (dir != null ? dir : new File("")).getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Tries the cache directory first, falls back to the app's files directory when it can't be
     * created, and to a relative path when no cache dir is returned; exceptions are only logged.
     */
    private void setDownLoadDir(String dirName) {
        try {
            if (downloadDir == null) {
                downloadDir = CacheDirUtil.getCacheDir(mContext, dirName);
                if (downloadDir != null) {
                    if (!downloadDir.exists() && !downloadDir.mkdirs()) {
                        MLog.error(TAG, "Can't create update dir " + downloadDir);
                        downloadDir = mContext.getFilesDir();
                    }
                } else {
                    downloadDir = new File(dirName);
                    downloadDir.mkdirs();
                }
            }
        } catch (Exception e) {
            MLog.info(TAG, "setDownLoadDir error = " + e.getMessage());
        }
    }

    private void openFile(File fileName, String fileType) {
        // The next download starts before the open attempt, so a missing type or a failed open
        // never stops the queue.
        startDownLoadNextFile();
        if (StringUtils2.empty(fileType)) {
            return;
        }
        try {
            MLog.info(TAG, "[DownLoad].[Open File].name=" + fileName.getName());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(fileName), fileType);
            // Needed because the context is the application context, not an Activity, when it
            // starts the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (mContext != null) {
                mContext.startActivity(intent);
            }
        } catch (Throwable tr) {
            MLog.error(TAG, "[DownLoad].[open fail].fileName=" + fileName.getAbsolutePath());
        }
    }
}
