/*
 * Worker thread that takes requests from a shared priority queue, skips cancelled ones, runs
 * performRequest and parseDataToResponse, and then posts the response. Any failure during those
 * steps becomes a FileRequestException delivered through postError. The thread stops only when
 * quit sets the flag and the interrupt wakes it from take.
 */
package com.yy.mobile.file;

import android.os.Process;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.BlockingQueue;

public class RequestDispatcher extends Thread {

    private final BlockingQueue<FileRequest> queue;

    private RequestProcessor requestProcessor;

    /**
     * Volatile so that the flag written by quit on another thread is visible to this loop.
     */
    private volatile boolean quitting = false;

    public RequestDispatcher(BlockingQueue<FileRequest> queue, String name, RequestProcessor requestProcessor) {
        super(name + "FileDispatcher");
        this.queue = queue;
        this.requestProcessor = requestProcessor;
    }

    public void quit() {
        quitting = true;
        interrupt();
    }

    @Override
    public void run() {
        // Background priority keeps file work from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            FileRequest request;
            try {
                // Take a request from the queue.
                request = this.queue.take();
                if (request == null) {
                    continue;
                }
            } catch (InterruptedException e) {

                // On an interrupt without quit the thread keeps serving. If the interrupt lands
                // while a request is running, the pending flag makes the next take throw, so
                // quitting is still noticed.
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
                FileData fileData = request.performRequest();
                if (!MLog.isLogLevelAboveVerbose()) MLog.verbose(FileConstants.TAG, "FileRequest %s perform complete", request);

                request.parseDataToResponse(fileData);
                if (!MLog.isLogLevelAboveVerbose()) MLog.verbose(FileConstants.TAG, "FileRequest parse complete");

                // Marked before posting, so the request reports delivery by the time its listeners
                // run.
                request.markDelivered();
                request.postResponse();

            } catch (FileRequestException e) {
                parseAndDeliverNetworkError(request, e);
            } catch (Exception e) {
                // Runtime failures are wrapped so that listeners receive a FileRequestException
                // and this thread keeps looping.
                MLog.error(FileConstants.TAG,
                        "Unhandled exception " + e.toString(), e);
                request.postError(new FileRequestException(e));
            } catch (Error e) {
                // Errors are caught and wrapped as well, so even these do not end the dispatcher
                // thread.
                MLog.error(FileConstants.TAG, "Unhandled error " + e.toString(), e);
                request.postError(new FileRequestException(e));
            }
        }
    }

    private void parseAndDeliverNetworkError(FileRequest request, FileRequestException error1) {
        FileRequestException error = error1;

        request.postError(error);
    }
}
