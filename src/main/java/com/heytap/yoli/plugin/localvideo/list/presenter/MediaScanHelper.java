/*
 * Asks the Android media scanner to index one file or, recursively, every regular file under a
 * directory. scanFile stores the request in scanTask and opens the connection. When
 * onMediaScannerConnected fires, the client walks the stored target and queues one scanner
 * scanFile per regular file. Each onScanCompleted calls disconnect.
 */
package com.heytap.yoli.plugin.localvideo.list.presenter;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.heytap.browser.common.log.CommonLog;

import java.io.File;

public class MediaScanHelper {
    private final String TAG = MediaScanHelper.class.getSimpleName();
    private MediaScannerConnection mediaScanner;
    private ScanClient scanClient = new ScanClient();
    private ScanTask scanTask;

    public MediaScanHelper(Context context) {
        mediaScanner = new MediaScannerConnection(context, scanClient);
    }

    public void scanFile(File file, String mimeType) {
        if (file == null) {
            return;
        }
        // Only the latest request is kept, so a second call made before the connection comes up
        // replaces the first.
        scanTask = new ScanTask(file, mimeType);
        mediaScanner.connect();
    }

    private static class ScanTask {
        public File mFile;
        public String mMimeType = null;

        public ScanTask(File file, String mimeType) {
            this.mFile = file;
            this.mMimeType = mimeType;
        }
    }

    private class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        @Override
        public void onMediaScannerConnected() {
            if (scanTask != null) {
                scan(scanTask.mFile, scanTask.mMimeType);
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mediaScanner.disconnect();
        }

        private void scan(File file, String mimeType) {
            if (file.isFile()) {
                CommonLog.d(TAG, "scan file " + file.getAbsoluteFile());
                mediaScanner.scanFile(file.getAbsolutePath(), mimeType);
                return;
            }
            // listFiles returns null for a path that is neither a regular file nor a listable
            // directory, which ends the walk on that branch.
            if (file.listFiles() == null) {
                return;
            }
            for (File f : file.listFiles()) {
                scan(f, mimeType);
            }
        }
    }
}
