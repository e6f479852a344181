/*
 * Downloads a video described by an m3u8 playlist as numbered segment files into one directory per
 * video, and reports progress, errors and completion to the download manager and table inherited
 * from the base task. download() drives the flow. If the size or URL is missing,
 * requestVideoDetail() fills them in and picks a definition. The directory and free space are
 * checked next, getDownloadSegments() fetches and parses the playlist while writing local .m3u8
 * and .link copies, and each segment then goes through downloadSegment(). The canceled and removed
 * flags from the base class are checked between steps, and every downloadSegment() call of this
 * task shares mRetryTimes.
 */
package com.sohu.sohuvideo.sdk.download;

import android.text.TextUtils;

import com.sohu.sohuvideo.sdk.config.ContextManager;
import com.sohu.sohuvideo.sdk.net.AdvancedHttpClient;
import com.sohu.sohuvideo.sdk.net.HttpEngine;
import com.sohu.sohuvideo.sdk.net.entity.VideoInfo;
import com.sohu.sohuvideo.sdk.net.protocol.VideoInfoProtocol;
import com.sohu.sohuvideo.sdk.util.CdnUtil;
import com.sohu.sohuvideo.sdk.util.FileUtil;
import com.sohu.player.DebugLog;
import com.sohu.sohuvideo.sdk.util.TaskExecutor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;

public class M3u8DownloadTask extends AbstractDownloadTask {

    private static final String TAG = "M3u8DownloadTask";

    /**
     * Tag that opens a segment's duration line; its 8 characters are why getDownloadSegments()
     * parses the duration from index 8.
     */
    public static final String M3U8_INF_HEAD = "#EXTINF:";

    /**
     * Only playlist lines starting with this prefix are taken as segment URLs; any other non-tag
     * line is copied to the local files unchanged.
     */
    public static final String HTTP_PREFIX = "http://";

    /**
     * Upper bound both for the playlist fetch loop and for the segment retry budget below.
     */
    private static final int EXCEPTION_RETRY_TIEMS = 100;


    /**
     * Retry budget for downloadSegment(). It lives on the task, so it carries over between
     * segments. It is reset to the maximum after every written chunk, decremented by each redirect
     * and each retry, and set to 0 when disk space runs out so no further retry happens.
     */
    private int mRetryTimes = EXCEPTION_RETRY_TIEMS;

    protected M3u8DownloadTask(SohuDownloadInfo downloadInfo, SohuDownloadManager downloadManager, boolean isNewTask) {
        super(downloadInfo, downloadManager, isNewTask);
    }

    @Override
    protected void download() {
        DebugLog.d(TAG, "download()");
        // 未获取到详情的,先去获取详情,获取到2级存储目录. 并将获取到的信息保存到数据库
        if (mDownloadInfo.getTotal_size() == 0 || TextUtils.isEmpty(mDownloadInfo.getDownloadUrl())) {
            DebugLog.d(TAG, "download(), no Total_size or DownloadUrl");
            // requestVideoDetail() also fills the save directory; on failure it has already called
            // onError or notifyEmptyDirError, so this method only returns.
            boolean result = requestVideoDetail();
            if (result == false) {
                DebugLog.e(TAG, "download(), requestVideoDetail failed");
                return;
            }
            // The detail request blocks, so the task may have been canceled meanwhile; a removed
            // task also drops its table row and notifies before returning.
            if (canceled) {
                DebugLog.e(TAG, "download(), task has been canceled during requesting detail ,removed: " + removed);
                if (removed) {
                    mDownloadTable.removeDownloadInfoByContentId(getContentId());
                    mDownloadManager.notifyRemoved(mDownloadInfo);
                }
                return;
            }
        }
        // 2级存储目录,全路径
        File dir = new File(mDownloadInfo.getSaveDir());
        DebugLog.d(TAG, "download(), dir=" + dir.getAbsolutePath());
        // 目录不存在,创建该目录; 如果创建失败,直接退出
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                DebugLog.e(TAG, "download(), 文件夹不存在, 并且创建失败 " + dir.getAbsolutePath());
                onError(9);
                return;
            }
        } else {
            // 目录存在且是新任务: 删除后重新创建
            if (isNew) {
                // Deleting the directory for a new task discards segment files left from an
                // earlier attempt, which would otherwise make the resume rule in the loop below
                // skip segments.
                FileUtil.deleteFile(dir);
                DebugLog.e(TAG, "download(), 文件夹存在,新任务,删除2级存储目录 " + dir.getAbsolutePath());
                if (!dir.mkdirs()) {
                    DebugLog.e(TAG, "can NOT create save directory " + mDownloadInfo.getSaveDir());
                    onError(9);
                    return;
                }
            }
        }
        // 剩余大小之外还要留出20MB余量
        if ((getAvailableSize(mDownloadInfo.getSaveDir()) < (mDownloadInfo.getTotal_size() - mDownloadInfo.getDoneSize())
                + 20971520L)) {
            // Example: a total of 500 MB with 100 MB done needs 400 MB + 20 MB = 420 MB free in
            // the save directory (20971520 bytes is 20 × 1024 × 1024); with less, the task stops
            // through onError(13).
            DebugLog.d(TAG, "download(), saveDir目录下可用空间不足 mDownloadInfo.getTotalFileSize() = " + mDownloadInfo.getTotal_size()
                    + " 加上 20mb");
            // 可用空间不足. 拒绝下载
            onError(13);
            return;
        }


        // 默认一直走广告下载逻辑
        downloadOAd();
        List<M3U8Segment> mSegmentList = null;

        // Any exception while fetching or parsing the playlist, including a NumberFormatException
        // from a malformed duration, is caught here and leaves the list null.
        try {
            mSegmentList = getDownloadSegments(mDownloadInfo.getDownloadUrl());
        } catch (Exception e) {
            DebugLog.d(TAG, "e ? " + e);
        }
        // Both a failed fetch (null) and a playlist without #EXTINF lines (empty) end here; unless
        // the task was canceled, it is marked failed in the table, listeners get the error, and
        // the manager drops it as the current task.
        if (mSegmentList == null || mSegmentList.size() == 0) {
            if (canceled) {
                DebugLog.e(TAG, "download(), task has been canceled and segmentList is empty");
            } else {
                DebugLog.e(TAG, "download(), SohuDownloadErrorCodes.ADD_ERROR_REQUEST_VIDEO_ERROR " + mDownloadInfo);
                mDownloadInfo.setDownloadState(5);
                mDownloadTable.updtateDownloadInfo(mDownloadInfo);
                mDownloadManager.notifyErrorCode(mDownloadInfo, 5);
                mDownloadManager.removeCurrentTask(getContentId());
            }

            return;
        }

        // Progress is measured by playback duration, not bytes, so each segment weighs by its
        // length in seconds.
        float totalDuration = calculateDuration(mSegmentList);

        float doneDuration = 0;
        // Resume rule: segment i is skipped when the file of segment i+1 exists, because segments
        // are fetched in order and a later file means the earlier one finished. The last segment
        // is never skipped. Example with files 1 to 3 of 5 on disk: 1 and 2 are skipped, 3 is
        // fetched again (downloadSegment deletes its partial file first), then 4 and 5.
        for (int i = 0; i < mSegmentList.size(); i++) {
            M3U8Segment segment = mSegmentList.get(i);
            doneDuration += segment.getDuration();
            int nextIndex = i + 1;
            if (nextIndex < mSegmentList.size()) {
                M3U8Segment nextSegment = mSegmentList.get(nextIndex);
                File nextFile = new File(nextSegment.getSaveDir(), nextSegment.getFileName());
                if (nextFile.exists()) {
                    DebugLog.d(TAG, "current serial " + segment.getSerial() + " has been downloaded ,continue to next");
                    continue;
                }
            }

            // doneDuration already includes the current segment. The *100 and /100 cancel out,
            // giving a fraction from 0 to 1. Example: 30 s of 120 s gives 30*100/120/100 = 0.25.
            float progress = doneDuration * 100 / totalDuration / 100;
            mDownloadInfo.setProgress(progress);
            onProgress();

            boolean retVal = true;
            try {
                retVal = downloadSegment(segment);
            } catch (Exception e) {
                DebugLog.d(TAG, "e ? " + e);
                notifyNetworkError("Exception ? " + e);
                retVal = false;
            }

            DebugLog.d(TAG, "isCanceled() ? " + isCanceled());
            // Cancellation is checked before the result, so a canceled task returns without the
            // failure handling below; for a removed task the manager also drops the ad for this
            // vid.
            if (isCanceled()) {
                DebugLog.d(TAG, "task was canceled while downloading segment " + segment);
                if (removed) {
                    mDownloadManager.removeAd(mDownloadInfo.getVid());
                }
                return;
            }

            // A false result means downloadSegment ran out of retries or was canceled inside the
            // retry path; the task only leaves the manager's current-task slot here.
            if (!retVal) {
                DebugLog.d(TAG, "there is problem when downloading segment ,maybe canceled. " + segment);
                mDownloadManager.removeCurrentTask(getContentId());
                return;
            }
        }

        // Reached only when every segment was skipped or fetched without cancel; progress is set
        // to exactly 1 rather than relying on the float duration sum.
        DebugLog.d(TAG, "下载完成!!! vid = " + mDownloadInfo.getVid());
        mDownloadInfo.setDownloadState(4);
        mDownloadInfo.setProgress(1);
        mDownloadTable.updtateDownloadInfo(mDownloadInfo);
        mDownloadManager.notifyCompleted(mDownloadInfo);
        mDownloadManager.removeCurrentTask(getContentId());
    }

    /**
     * Fetches one segment into its own file with a 4 KB copy loop and returns true only when the
     * whole body was written without cancel. Redirects and failed attempts call this method again
     * with the shared mRetryTimes budget, sleeping 1 s before each failure retry, so call depth
     * grows with the number of attempts.
     */
    private boolean downloadSegment(M3U8Segment segment) {
        DebugLog.d(TAG, "downloadSegment(), 要下载的视频 , 切片序号 serial:" + segment.getSerial());

        DebugLog.d(TAG, "downloadSegment isCanceled() ? " + isCanceled());
        DebugLog.d(TAG, "downloadSegment getContentId() ? " + getContentId());

        // A leftover file for this serial is deleted because the output is opened in append mode.
        // doneSize is then rebuilt from the files still in the directory so the deleted bytes are
        // not counted twice.
        File file = new File(segment.getSaveDir(), segment.getFileName());
        File parentDir = file.getParentFile();
        if (parentDir != null && parentDir.exists()) {
            if (file.exists()) {
                file.delete();
                long doneSize = calculateDirSize();
                mDownloadInfo.setDoneSize(doneSize);
            }
        } else {
            parentDir.mkdirs();
        }

        boolean retVal = false;
        // A new client is created for every attempt; a null client is reported and returns false
        // at once, without entering the retry path.
        AdvancedHttpClient aclient = AdvancedHttpClient.createDefaultClient(ContextManager.getAppContext());
        if (null == aclient) {
            DebugLog.e(TAG, "downloadSegment(), null == client");
            notifyNetworkError("downloadSegment(), AdvancedHttpClient.createDefaultClient() got nothing");
            return retVal;
        }

        HttpGet request = new HttpGet(segment.getUrl().trim());
        // Accept-Encoding identity asks for an uncompressed body, so the bytes written match the
        // segment as served.
        request.addHeader("Connection", "Keep-Alive");
        request.addHeader("Accept-Encoding", "identity");
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            HttpResponse res = aclient.execute(request);
            StatusLine status = res.getStatusLine();
            // A missing status line maps to -1, which falls into the generic error branch below.
            int httpCode = (status == null) ? -1 : status.getStatusCode();
            DebugLog.d(TAG, "downloadSegment(), 下载切片的状态码--segment code : " + httpCode + ", serial:" + segment.getSerial());

            // 能下载
            if (httpCode == HttpStatus.SC_OK) {
                HttpEntity entity = res.getEntity();
                inputStream = entity.getContent();
                // 在当前目录下, 使用不同serial来创建不同name的文件
                outputStream = new FileOutputStream(file, true);

                // Each chunk is written, added to doneSize and followed by a free-space check, so
                // the rule from download() also holds during the transfer.
                byte[] buffer = new byte[4096];
                int readCount = 0;
                while ((readCount = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    // Cancel is checked after a read but before the write, so the last chunk read
                    // is dropped and retVal stays false.
                    if (isCanceled()) {
                        DebugLog.d(TAG, "during the while, download task has been canceled, serial:" + segment.getSerial());
                        break;
                    }
                    outputStream.write(buffer, 0, readCount);
                    mDownloadInfo.setDoneSize(mDownloadInfo.getDoneSize() + readCount);
                    // 只要在下载,总会把重试次数重置为最大值
                    mRetryTimes = EXCEPTION_RETRY_TIEMS;

                    // Same 20 MB margin as in download(); hitting it reports the error, zeroes the
                    // budget and sets canceled, so this method and the segment loop both stop.
                    if (getAvailableSize(mDownloadInfo.getSaveDir()) < (mDownloadInfo.getTotal_size() - mDownloadInfo.getDoneSize())
                            + 20971520L) {
                        DebugLog.d(TAG, "download(), saveDir目录下可用空间不足 mDownloadInfo.getTotalFileSize() = " + mDownloadInfo.getTotal_size()
                                + " 加上 20mb");
                        // 可用空间不足. 拒绝下载
                        onError(13);
                        // 不再重试
                        mRetryTimes = 0;
                        // 直接cancle了事
                        canceled = true;
                        break;
                    }
                }

                // For a removed task, this method deletes the segment directory and the table row
                // and notifies listeners; afterwards the caller only drops the ad.
                if (isCanceled()) {
                    if (removed) {
                        FileUtil.deleteFile(parentDir);
                        mDownloadTable.removeDownloadInfoByContentId(getContentId());
                        mDownloadManager.notifyRemoved(mDownloadInfo);
                    }
                } else {
                    retVal = true;
                }
            }
            // position redirect
            else if (httpCode == HttpStatus.SC_TEMPORARY_REDIRECT || httpCode == HttpStatus.SC_MOVED_PERMANENTLY
                    || httpCode == HttpStatus.SC_SEE_OTHER || httpCode == HttpStatus.SC_MOVED_TEMPORARILY) {
                // The new location replaces the segment URL in place and the request is repeated
                // recursively at the cost of one unit of budget. A redirect without a Location
                // header is reported, then falls through to the normal retry below.
                Header newLocHeader = res.getFirstHeader("location");
                if (newLocHeader != null) {
                    String newUrl = newLocHeader.getValue();
                    DebugLog.d(TAG, "被重定向了, download url has been redirected new url is: " + newUrl);
                    segment.setUrl(newUrl);
                    mRetryTimes--;
                    retVal = downloadSegment(segment);
                } else {
                    DebugLog.e(TAG, "download url has been redirected, but new url is unknown");
                    notifyNetworkError("download url has been redirected , but no new url is specified");
                }
            }
            // other http error such as HTTP404 or HTTP403
            else {
                // Other statuses are reported on every attempt, and the request is still retried
                // below while budget remains.
                notifyNetworkError("下载切片,回复错误的 httpCode: " + httpCode);
            }
        } catch (SocketException e) {
            // SocketException is a subclass of IOException, so it must be caught first; both are
            // reported only once the budget is used up, and until then the retry below repeats the
            // request silently.
            DebugLog.e(TAG, "SocketException " + e.getMessage());
            // 重试N次都不好的话,才会报挂掉的
            if (mRetryTimes < 1) {
                notifyNetworkError("SocketException");
            }

        } catch (IOException iOException) {
            DebugLog.e(TAG, "iOException" + iOException.getMessage());
            if (mRetryTimes < 1) {
                notifyIOError();
            }
        } finally {
            // 关http
            if (aclient != null) {
                // Only expired pooled connections are closed; the client itself is not shut down
                // here.
                aclient.getConnectionManager().closeExpiredConnections();
            }
            // 关本地流
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    DebugLog.e(TAG, e.getMessage());
                }
            }
            // 关网络流. 由于对方服务器一直不返回内容,会导致这里无限卡死下去
            TaskExecutor.getInstance().executeUnimportantTask(new StreamCleanupTask(this, inputStream));
        }
        DebugLog.d(TAG, "before retry isCanceled() ? " + isCanceled());
        DebugLog.d(TAG, "before retry getContentId() ? " + getContentId());
        // 如果失败,重试
        if (!retVal && mRetryTimes >= 1 && !isCanceled()) {
            // A retry needs budget and no cancel; cancel is checked again after the 1 s sleep, so
            // a cancel during the wait stops the retry.
            DebugLog.e(TAG, "重试下载切片 serial: " + segment.getSerial() + "   " + (mRetryTimes - 1) + " times left");
            DebugLog.d(TAG, "getContentId() ? " + getContentId());
            // sleep 1s再进行重试
            try {
                DebugLog.e(TAG, "before sleep ");
                Thread.currentThread().sleep(1000);
                DebugLog.e(TAG, "after sleep ");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (isCanceled()) {
                return retVal;
            }
            // Because the budget resets to 100 after each written chunk, a segment that keeps
            // failing without writing anything gets at most 100 more attempts, counting redirects.
            mRetryTimes--;
            return downloadSegment(segment);
        }
        return retVal;
    }

    /**
     * Sums the lengths of the files in the save directory that DownloadFileFilter accepts, or
     * returns 0 with no download info; used to rebuild doneSize after a partial segment file is
     * deleted.
     */
    private long calculateDirSize() {
        if (mDownloadInfo == null) {
            return 0;
        }
        long doneSize = 0;
        File dir = new File(mDownloadInfo.getSaveDir());
        DebugLog.d(TAG, "calculateDirSize(), saveDir=" + dir.getAbsolutePath());
        File[] files = dir.listFiles(new DownloadFileFilter(this));
        for (File file : files) {
            doneSize += file.length();
        }
        return doneSize;
    }

    /**
     * Total of the #EXTINF durations, used as the progress denominator in download().
     */
    private float calculateDuration(List<M3U8Segment> segmentList) {
        float totalDuration = 0;
        for (M3U8Segment segment : segmentList) {
            totalDuration += segment.getDuration();
        }
        return totalDuration;
    }

    /**
     * Gets the download segments.
     * 1.解析获取到的链接然后把所有的切片信息保存起来
     * 2.根据当前url生成一份本地的m3u8文件
     * 3.记录所有的切片信息
     *
     * @param m3u8URL the m3u8 url
     * @return the download segments
     */
    private List<M3U8Segment> getDownloadSegments(String m3u8URL) {
        DebugLog.d(TAG, "getDownloadSegments(), url = " + m3u8URL);
        FileWriter fW = null;
        FileWriter fWL = null;
        InputStream in = null;
        // CDN parameters are added before fetching, so every retry below uses the filled URL.
        m3u8URL = CdnUtil.fillCdnparameter(m3u8URL, true);
        DebugLog.d(TAG, "getDownloadSegments(), cndUrl = " + m3u8URL);
        DebugLog.d(TAG, "getDownloadSegments getContentId() ? " + getContentId());

        try {
            int retryTime = 0;
            // Up to 100 attempts, 1 s apart, to open the playlist stream; a cancel before or after
            // the sleep ends the loop early, and a stream still null makes the method return null.
            while (retryTime < EXCEPTION_RETRY_TIEMS) {
                DebugLog.d(TAG, "getDownloadSegments(), retryTime = " + retryTime);
                in = HttpEngine.getInstance().executeForInputStream(m3u8URL, ContextManager.getAppContext());
                if (in != null) {
                    break;
                }
                DebugLog.d(TAG, "isCanceled() ? " + isCanceled());
                if (isCanceled()) {
                    break;
                }
                // sleep 1s再进行重试
                try {
                    DebugLog.d(TAG, "before sleep ");
                    Thread.currentThread().sleep(1000);
                    DebugLog.d(TAG, "after sleep ");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                DebugLog.d(TAG, "isCanceled() ? " + isCanceled());
                if (isCanceled()) {
                    break;
                }
                retryTime++;
            }
            if (in == null) {
                DebugLog.e(TAG, "getDownloadSegments(), get inputstream failed , cndUrl: " + m3u8URL);
                return null;
            }

            // The whole playlist is read into memory before the two local files, vid_site.m3u8 and
            // vid_site.link, are created. The save directory must already exist, which download()
            // ensures before calling this.
            List<M3U8Segment> segmentList = new ArrayList<M3U8Segment>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            List<String> lineList = new ArrayList<String>();
            String strLine = null;
            while ((strLine = reader.readLine()) != null) {
                lineList.add(strLine);
            }
            //本地生成m3u8文件
            fW = new FileWriter(new File(mDownloadInfo.getSaveDir(), mDownloadInfo.getVid() + "_"
                    + mDownloadInfo.getSite() + ".m3u8"));

            //本地生成.link文件
            fWL = new FileWriter(new File(mDownloadInfo.getSaveDir(), mDownloadInfo.getVid() + "_"
                    + mDownloadInfo.getSite() + ".link"));
            // segment holds the entry opened by the latest #EXTINF line until its URL line
            // arrives. It is reset to null after the URL, so a second URL line without a new
            // #EXTINF is logged as a parse failure and copied unchanged.
            int segmentIndex = 0;
            M3U8Segment segment = null;
            for (int i = 0, size = lineList.size(); i < size; i++) {
                String line = lineList.get(i);

                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                line = line.trim();

                String filePath = "";

                // segment head
                if (line.startsWith(M3U8_INF_HEAD)) {
                    segmentIndex++;
                    segment = new M3U8Segment();
                    segmentList.add(segment);
                    segment.setSerial(segmentIndex);
                    segment.setSaveDir(mDownloadInfo.getSaveDir());
                    segment.setFileName(mDownloadInfo.getVid() + "_"
                            + mDownloadInfo.getSite() + "_" + segmentIndex);
                    // Example: "#EXTINF:10.5," gives substring(8, length - 1) = "10.5"; the last
                    // character is dropped. Files are named vid_site_1, vid_site_2 and so on by
                    // serial.
                    segment.setDuration(Float.parseFloat(line.substring(8, line.length() - 1)));
                    filePath = line;
                }
                // segment url
                else if (line.startsWith(HTTP_PREFIX)) {
                    if (segment != null) {
                        DebugLog.d(TAG, "segment url: " + line + " filePath: " + segment.getSaveDir() + segment.getFileName());
                        segment.setUrl(line);
                        // In the local .m3u8 the remote URL is replaced by the local path; the
                        // plain concatenation relies on the save directory ending with a
                        // separator, which requestVideoDetail() adds.
                        filePath = segment.getSaveDir() + segment.getFileName();
                        segment = null; // clear segment for next segment.

                    } else {
                        DebugLog.e(TAG, "解析切片文件失败!!!");
                        filePath = line;

                    }
                } else {
                    filePath = line;
                }

                //写.link文件
                fWL.write(line);
                fWL.write(System.getProperty("line.separator"));

                //写m3u8数据库文件
                fW.write(filePath);
                fW.write(System.getProperty("line.separator"));
            }
            DebugLog.d(TAG, "getDownloadSegments() 写入m3u8文件成功!!");

            return segmentList;

        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fW != null) {
                    fW.close();
                }
                if (fWL != null) {
                    fWL.close();
                }
            } catch (IOException e) {
                DebugLog.e(TAG, "getDownloadSegments() 关流失败", e);
            }
        }

        return null;
    }

    @Override
    protected boolean requestVideoDetail() {
        DebugLog.d(TAG, "requestVideoDetail()");
        VideoInfoProtocol videoInfoProtocol = new VideoInfoProtocol(mDownloadInfo.getVid(), mDownloadInfo.getSite());
        VideoInfo videoInfo = videoInfoProtocol.request(ContextManager.getAppContext());
        // A null reply or a video whose download flag is 0 fails with an onError code and returns
        // false before any field of the task is changed.
        if (videoInfo == null) {
            DebugLog.e(TAG, "requestVideoDetail(), m3u8下载, 获取不到视频详情-->" + mDownloadInfo.toString());
            onError(5);
            return false;
        }
        if (videoInfo.getIs_download() == 0) {
            DebugLog.e(TAG, "requestVideoDetail(), m3u8下载, getIs_download-->" + videoInfo.getIs_download());
            onError(6);
            return false;
        }
        // Definition values 1, 2, 4 and 8 select the nor, high, super and original URL and size
        // pair; any other value leaves both as they were.
        switch (mDownloadInfo.getDefinition()) {
            case 1: {
                mDownloadInfo.setDownloadUrl(videoInfo.getUrl_nor());
                mDownloadInfo.setTotal_size(videoInfo.getFile_size_nor());
                break;
            }
            case 2: {
                mDownloadInfo.setDownloadUrl(videoInfo.getUrl_high());
                mDownloadInfo.setTotal_size(videoInfo.getFile_size_high());
                break;
            }
            case 4: {
                mDownloadInfo.setDownloadUrl(videoInfo.getUrl_super());
                mDownloadInfo.setTotal_size(videoInfo.getFile_size_super());
                break;
            }
            case 8: {// 支持无码下载
                mDownloadInfo.setDownloadUrl(videoInfo.getUrl_original());
                mDownloadInfo.setTotal_size(videoInfo.getFile_size_original());
                break;
            }
        }
        DebugLog.d(TAG, "switch()-- definition=" + mDownloadInfo.getDefinition() + ", Total_size=" + mDownloadInfo.getTotal_size());
        // 如果当前选择的清晰度为空,就直接切换清晰度
        if (TextUtils.isEmpty(mDownloadInfo.getDownloadUrl())) {
            // The fallback order is super, high, nor, original; the chosen definition is stored on
            // the info and announced through notifyChangeDefinition.
            if (!TextUtils.isEmpty(videoInfo.getUrl_super())) {
                mDownloadInfo.setDownloadUrl(videoInfo.getUrl_super());
                mDownloadInfo.setTotal_size(videoInfo.getFile_size_super());
                mDownloadInfo.setDefinition(4);
                notifyChangeDefinition(4);
            } else if (!TextUtils.isEmpty(videoInfo.getUrl_high())) {
                mDownloadInfo.setDownloadUrl(videoInfo.getUrl_high());
                mDownloadInfo.setTotal_size(videoInfo.getFile_size_high());
                mDownloadInfo.setDefinition(2);
                notifyChangeDefinition(2);
            } else if (!TextUtils.isEmpty(videoInfo.getUrl_nor())) {
                mDownloadInfo.setDownloadUrl(videoInfo.getUrl_nor());
                mDownloadInfo.setTotal_size(videoInfo.getFile_size_nor());
                mDownloadInfo.setDefinition(1);
                notifyChangeDefinition(1);
            } else if (!TextUtils.isEmpty(videoInfo.getUrl_original())) {
                mDownloadInfo.setDownloadUrl(videoInfo.getUrl_original());
                mDownloadInfo.setTotal_size(videoInfo.getFile_size_original());
                mDownloadInfo.setDefinition(8);
                notifyChangeDefinition(8);
            }
        }
        // A URL with a zero size is also rejected, since download() needs the total size for its
        // free-space check and would request details again on each start.
        if (TextUtils.isEmpty(mDownloadInfo.getDownloadUrl()) || mDownloadInfo.getTotal_size() == 0) {
            DebugLog.e(TAG, "requestVideoDetail(), 没有任何m3u8的清晰度可选");
            onError(18);
            return false;
        }
        // 拼凑出2级存储目录
        if (TextUtils.isEmpty(mDownloadInfo.getSaveDir())) {
            // The default directory comes from the manager for this vid and site; if it is still
            // empty, notifyEmptyDirError reports it.
            mDownloadInfo.setSaveDir(mDownloadManager.getDefaultSaveDir(mDownloadInfo.getVid(), mDownloadInfo.getSite()));
        }
        if (TextUtils.isEmpty(mDownloadInfo.getSaveDir())) {
            notifyEmptyDirError();
            return false;
        }
        //存储目录末尾加分隔符
        if (!mDownloadInfo.getSaveDir().endsWith(File.separator)) {
            // The trailing separator is needed because getDownloadSegments() builds local paths by
            // plain string concatenation of directory and file name.
            mDownloadInfo.setSaveDir(mDownloadInfo.getSaveDir() + File.separator);
        }
        // The remaining metadata is copied from the same reply and the row is saved, so a
        // restarted task finds size and URL set and skips this request.
        mDownloadInfo.setAid(videoInfo.getAid());
        mDownloadInfo.setVideoName(videoInfo.getVideo_name());
        mDownloadInfo.setTv_id(videoInfo.getTv_id());
        mDownloadInfo.setCate_code(videoInfo.getCate_code());
        mDownloadInfo.setArea_id(videoInfo.getArea_id());
        mDownloadInfo.setCid(videoInfo.getCid());
        mDownloadInfo.setTotal_duration(videoInfo.getTotal_duration());

        // 保存该条数据
        mDownloadTable.updtateDownloadInfo(mDownloadInfo);

        return true;
    }

}
