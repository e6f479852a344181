/*
 * Contract for one download of a bucket key to a local path. It covers credentials, start and stop
 * control, status and failure queries, and listeners told of start, progress, status changes and
 * errors. DownloadAction holds the integer actions a download's state can take.
 */
package com.yy.yycloud.bs2.download;

public interface Downloader {

    /**
     * DownloadWorker compares the task state with PAUSE and STOP between reads; PAUSE keeps the
     * partial temp file and STOP deletes it.
     */
    interface DownloadAction {
        int START = 1;
        int PAUSE = 2;
        int RESUME = 3;
        int STOP = 4;
    }

    int setFilePath(String path);

    int addListener(DownloadListener listener);

    int removeListener(DownloadListener listener);

    String getKey();

    String getBucket();

    int getStatus();

    int getRetryCount();

    int getFailCode();

    String getTempPath();

    int setCredentials(String bucket, String token);

    String getToken();

    int start();

    int stop();

    interface DownloadListener {

        void onStarted(Downloader downloader);

        void onProgress(Downloader downloader, float progress, long total, long wrote);

        void onStatusChanged(Downloader downloader, int status);

        void onError(Downloader downloader, String reason);
    }
}
