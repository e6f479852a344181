// Stand-in for OkServer's DownloadTask (com.lzy.net:okserver, not served): downloads one url to a
// file with the served OkHttp, resuming from the bytes already on disk, and reports its Progress to
// the registered listeners.
package com.lzy.okserver.download;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public final Progress progress;
    private final GetRequest<File> request;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private volatile Call call;
    private Future<?> future;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    /**
     * Only stored: the pool runs tasks in the order they are submitted, unlike OkServer, whose
     * pool runs waiting tasks by priority.
     */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        if (folder != null) {
            progress.folder = folder;
        }
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** Kept in memory only: the task table lives as long as the process. */
    public DownloadTask save() {
        return this;
    }

    /**
     * Listeners go into a list, so a second listener with a tag that is already registered is
     * added beside the first, unlike OkServer, which keys listeners by tag and replaces the old
     * one.
     */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            post(() -> {
                for (DownloadListener l : listeners) {
                    l.onFinish(new File(progress.filePath), progress);
                }
            });
            return;
        }
        progress.status = Progress.WAITING;
        future = OkDownload.getInstance().getExecutor().submit(this);
    }

    public void restart() {
        pause();
        if (progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        progress.currentSize = 0;
        progress.totalSize = -1;
        progress.fraction = 0;
        progress.status = Progress.NONE;
        start();
    }

    /**
     * No listener is told of the pause here, unlike OkServer, which reports the PAUSE status
     * through onProgress.
     */
    public void pause() {
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        if (future != null) {
            future.cancel(false);
        }
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
    }

    public void remove() {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        post(() -> {
            for (DownloadListener l : listeners) {
                l.onRemove(progress);
            }
        });
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(progress.fileName)) {
            String path = android.net.Uri.parse(progress.url).getLastPathSegment();
            progress.fileName = TextUtils.isEmpty(path) ? String.valueOf(progress.url.hashCode()) : path;
        }
        File dir = new File(progress.folder);
        dir.mkdirs();
        File file = new File(dir, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        long start = file.exists() ? file.length() : 0;
        progress.currentSize = start;
        progress.status = Progress.LOADING;
        post(() -> {
            for (DownloadListener l : listeners) {
                l.onStart(progress);
            }
        });
        try {
            call = request.getRawCall(start);
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code() + " for " + progress.url);
                }
                boolean append = response.code() == 206;
                if (!append) {
                    progress.currentSize = 0;
                }
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : progress.currentSize + length;
                byte[] buffer = new byte[8192];
                long lastTime = SystemClock.elapsedRealtime();
                long lastSize = progress.currentSize;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (progress.status != Progress.LOADING) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastTime >= 300) {
                            progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                            lastTime = now;
                            lastSize = progress.currentSize;
                            progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                            post(() -> {
                                for (DownloadListener l : listeners) {
                                    l.onProgress(progress);
                                }
                            });
                        }
                    }
                }
            }
            progress.fraction = 1;
            progress.totalSize = progress.currentSize;
            progress.status = Progress.FINISH;
            post(() -> {
                for (DownloadListener l : listeners) {
                    l.onProgress(progress);
                    l.onFinish(file, progress);
                }
            });
        } catch (Exception e) {
            if (progress.status == Progress.PAUSE) {
                return;
            }
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(() -> {
                for (DownloadListener l : listeners) {
                    l.onError(progress);
                }
            });
        } finally {
            call = null;
        }
    }

    private void post(Runnable r) {
        OkGo.getInstance().getDelivery().post(r);
    }
}
