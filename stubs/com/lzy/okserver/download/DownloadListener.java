// Stand-in for OkServer's DownloadListener (com.lzy.net:okserver, not served): told of a download's
// start, progress, error, end and removal, on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public void onStart(Progress progress) {
    }

    public void onProgress(Progress progress) {
    }

    public void onError(Progress progress) {
    }

    public void onFinish(File file, Progress progress) {
    }

    public void onRemove(Progress progress) {
    }
}
