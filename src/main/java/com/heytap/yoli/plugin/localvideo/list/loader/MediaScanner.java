/*
 * Asks the platform media scanner to index one file or every file under a directory. scan records
 * the request and opens a MediaScannerConnection. When connected, the client walks the tree and
 * queues one scanFile per regular file. A shared counter of outstanding scans decides when to
 * disconnect. The request and the counter are held between calls, so one scan is tracked at a
 * time.
 */
package com.heytap.yoli.plugin.localvideo.list.loader;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.heytap.browser.common.log.CommonLog;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 媒体库扫描工具
 * <p>
 * 注意使用前后扫描状态
 */
public class MediaScanner {

    private final String TAG = MediaScanner.class.getSimpleName();

    /**
     * 媒体扫描连接对象
     */
    private MediaScannerConnection connection;
    /**
     * 待扫描的请求
     */
    private ScanRequest pendingRequest;

    /**
     * @param context 用于创建媒体扫描连接
     */
    public MediaScanner(Context context) {
        // scanClient is declared below, but its field initializer runs before this constructor
        // body, so the connection never receives null.
        connection = new MediaScannerConnection(context, scanClient);
    }

    /**
     * 通知媒体库扫描文件。
     * 连接媒体扫描服务，连接成功后开始扫描，扫描完成回调后断开连接
     *
     * @param file     文件 or 文件夹
     * @param mimeType content mime type
     */
    public void scan(File file, String mimeType) {
        if (file == null) {
            return;
        }
        // The request is kept until the connection reports ready, because files are queued only
        // from the connected callback.
        pendingRequest = new ScanRequest(file, mimeType);
        connection.connect();
    }

    private ScanClient scanClient = new ScanClient();

    /**
     * 回调检测连接，递归扫描文件
     */
    private class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private final AtomicInteger pendingScans = new AtomicInteger();

        @Override
        public void onMediaScannerConnected() {
            if (pendingRequest != null) {
                // Starting at 1 keeps the count above zero while the walk is still queuing files,
                // so an early completion cannot disconnect mid-walk. The decrement below removes
                // this guard. If no file was queued, as for an empty folder, it disconnects at
                // once.
                pendingScans.set(1);
                scanRecursively(pendingRequest.mFile, pendingRequest.mMimeType);
                if (pendingScans.decrementAndGet() == 0) {
                    connection.disconnect();
                }
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Called once per scanned file; the last one to complete issues the disconnect.
            if (pendingScans.decrementAndGet() == 0) {
                connection.disconnect();
            }
        }

        /**
         * 递归扫描文件
         *
         * @param file     文件 or 文件夹
         * @param mimeType 文件格式
         */
        private void scanRecursively(File file, String mimeType) {
            if (file.isFile()) {
                CommonLog.d(TAG, "scan file " + file.getAbsoluteFile());
                // The count is raised before scanFile, so this file's completion callback always
                // finds it included.
                pendingScans.incrementAndGet();
                connection.scanFile(file.getAbsolutePath(), mimeType);
            } else {
                // A null listing, as for a path that is neither a file nor a readable directory,
                // adds no scans.
                if (file.listFiles() != null) {
                    for (File child : file.listFiles()) {
                        scanRecursively(child, mimeType);
                    }
                }
            }
        }
    }

    /**
     * 扫描请求类
     */
    private static class ScanRequest {
        public File mFile;
        public String mMimeType = null;

        public ScanRequest(File f, String mimeType) {
            mFile = f;
            mMimeType = mimeType;
        }
    }

}
