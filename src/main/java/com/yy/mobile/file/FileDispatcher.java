package com.yy.mobile.file;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.BlockingQueue;

/**
 * Thread that takes requests from the queue, performs and parses them, and
 * calls postError or {@link FileRequest#postResponse} to deliver the result.
 */
public class FileDispatcher extends Thread {

    /**
     * The queue of requests to service.
     */
    private final BlockingQueue<FileRequest> queue;

    /**
     * Used for telling us to die.
     */
    private volatile boolean quitting = false;

    private RequestQueue requestQueue;

    public FileDispatcher(
            BlockingQueue<FileRequest> queue,
            String name,
            RequestQueue requestQueue) {
        super(name + "FileDispatcher");
        this.queue = queue;
        this.requestQueue = requestQueue;
    }


    /**
     * Forces this dispatcher to quit immediately. If any requests are still in
     * the queue, they are not guaranteed to be processed.
     */
    public void quit() {
        quitting = true;
        interrupt();
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            FileRequest request;
            try {
                // Take request at head of queue, block if empty
                do {
                    request = queue.take();
                } while (request == null);
            } catch (InterruptedException e) {
                // We may have been interrupted because it was time to quit.
                if (quitting) {
                    return;
                }
                continue;
            }

            try {
                if (request.isCanceled()) {
                    request.finish("FileRequest discard cancelled");
                    continue;
                }

                DataHolder data = request.performRequest();
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(FileRequestConstants.TAG, "FileRequest %s perform complete", request);
                }
                request.parseDataToResponse(data);
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(FileRequestConstants.TAG, "FileRequest parse complete");
                }
                // Mark delivered so that the request can be cancelled on
                // the main thread.
                request.markDelivered();
                request.postResponse();
            } catch (FileRequestException error) {
                handleError(request, error);
            } catch (Exception e) {
                MLog.error(FileRequestConstants.TAG, "Unhandled exception " + e.toString(), e);
                request.postError(new FileRequestException(e));
            } catch (Error e) {
                MLog.error(FileRequestConstants.TAG, "Unhandled error " + e.toString(), e);
                request.postError(new FileRequestException(e));
            }
        }
    }

    private void handleError(FileRequest request,
                             FileRequestException error){
        request.postError(error);
    }
}
