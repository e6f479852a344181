package com.yy.mobile.http;

/**
 * Hands one progress value to a request's ProgressListener, unless the request was canceled.
 */
public class ProgressDeliveryTask implements Runnable {

    private final Request2 request;
    private final ProgressListener listener;
    private final DownloadProgress progress;

    public ProgressDeliveryTask(Request2 request, ProgressListener listener, DownloadProgress progress) {
        this.request = request;
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (listener != null && (request == null || !request.isCanceled())) {
            listener.onProgress(progress);
        }
    }
}
