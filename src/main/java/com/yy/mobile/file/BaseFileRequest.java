/*
 * Holds the shared state and delivery logic for file requests: a tag, a cancel flag, a sequence, a
 * priority, the listeners and the parsed response. A dispatcher thread fills the response and
 * calls postResponse or postError. These hand a ResponseDelivery to the processor's handler, or
 * run it on the current thread when the processor has no handler. The delivery calls the success
 * or error listener, then finishes the request through the processor unless the response is
 * intermediate. Progress takes the same route through ProgressDelivery, and requests order
 * themselves by priority, then by sequence.
 */
package com.yy.mobile.file;

import android.os.Handler;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseFileRequest<T> implements FileRequest<T> {

    protected Object mTag;
    protected RequestProcessor requestProcessor;

    /**
     * Atomic so a cancel from any thread is seen by the dispatcher and by delivery runnables; in
     * this class it is only ever set to true.
     */
    protected AtomicBoolean canceled = new AtomicBoolean(false);

    /**
     * Boxed, so it stays null until the processor assigns a number, and getSequence needs
     * setSequence to have run first.
     */
    protected Integer sequence;

    protected ProgressListener progressListener;
    protected FileSuccessListener successListener;
    protected FileErrorListener errorListener;

    /**
     * Set by the dispatcher just before it posts a successful response; nothing here resets it.
     */
    protected boolean delivered = false;

    protected Response2<T> response;

    protected Priority priority = Priority.NORMAL;

    public BaseFileRequest() {
    }

    @Override
    public void setTag(Object tag) {
        this.mTag = tag;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public void finish(String tag) {
        if (requestProcessor != null) {
            requestProcessor.finish(this);
        }
    }

    @Override
    public void setRequestProcessor(RequestProcessor processor) {
        this.requestProcessor = processor;
    }

    @Override
    public RequestProcessor getRequestProcessor() {
        return this.requestProcessor;
    }

    @Override
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    @Override
    public void cancel() {
        canceled.set(true);
    }

    @Override
    public boolean isCanceled() {
        return canceled.get();
    }


    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Response2<T> getResponse() {
        return response;
    }

    @Override
    public void markDelivered() {
        delivered = true;
    }

    @Override
    public boolean hasHadResponseDelivered() {
        return delivered;
    }

    @Override
    public FileSuccessListener getSuccessListener() {
        return successListener;
    }

    @Override
    public FileErrorListener getErrorListener() {
        return errorListener;
    }

    @Override
    public ProgressListener getProgressListener() {
        return progressListener;
    }

    @Override
    public void setSuccessListener(FileSuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void setErrorListener(FileErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void postResponse() {
        postResponse(null);
    }

    @Override
    public void postResponse(Runnable runnable) {
        if (requestProcessor != null) {
            Handler handler = requestProcessor.getHandler();
            // Without a handler the delivery runs synchronously on the calling thread, which is
            // usually a dispatcher thread.
            if (handler == null) {
                new ResponseDelivery(this, getResponse(), runnable).run();
            } else {
                handler.post(new ResponseDelivery(this, getResponse(), runnable));
            }
        }
    }

    @Override
    public void postError(FileRequestException error) {
        // Replaces any earlier response, so the delivery sees an error and calls the error
        // listener.
        response = Response2.<T>error(error);
        postResponse();
    }

    @Override
    public void postProgress(ProgressInfo progress) {
        if (requestProcessor != null) {
            Handler handler = requestProcessor.getHandler();
            if (handler == null) {
                new ProgressDelivery(this, progressListener, progress).run();
            } else {
                handler.post(new ProgressDelivery(this, progressListener, progress));
            }
        }
    }

    @Override
    public int compareTo(FileRequest<T> other) {
        Priority left = this.getPriority();
        Priority right = other.getPriority();

        // Higher priority sorts first: this HIGH (ordinal 2) against other NORMAL (1) gives 1 - 2
        // = -1. Equal priorities fall back to sequence, so 3 against 7 gives -4 and requests run
        // first in, first out.
        return left == right ?
                this.getSequence() - other.getSequence() :
                right.ordinal() - left.ordinal();
    }

    private class ResponseDelivery implements Runnable {
        private final FileRequest request;
        private final Runnable mRunnable;
        private final Response2 response;

        public ResponseDelivery(FileRequest request, Response2 response,
                                Runnable runnable) {
            this.request = request;
            this.mRunnable = runnable;
            this.response = response;
        }

        @Override
        public void run() {
            // A cancelled request is finished without calling either listener or the extra
            // runnable.
            if (request.isCanceled()) {
                request.finish("canceled-at-delivery");
                return;
            }

            // Success only means the response carries no error; the result itself may still be
            // null.
            if (response.isSuccess()) {

                if (request.getSuccessListener() != null) {
                    request.getSuccessListener().onResponse(response.result);
                }
            } else {
                if (request.getErrorListener() != null) {
                    request.getErrorListener().onErrorResponse(response.error);
                }
            }

            // An intermediate response leaves the request tracked so later responses can follow;
            // only a final one finishes it.
            if (response.intermediate) {
                if (!MLog.isLogLevelAboveVerbose())
                    MLog.verbose(FileConstants.TAG, "intermediate-response");
            } else {
                request.finish("done");
            }

            if (mRunnable != null) {
                mRunnable.run();
            }
        }
    }

    protected class ProgressDelivery implements Runnable {

        private final FileRequest request;
        private final ProgressListener progressListener;
        private final ProgressInfo progress;

        public ProgressDelivery(FileRequest request, ProgressListener progressListener, ProgressInfo progress) {
            this.request = request;
            this.progressListener = progressListener;
            this.progress = progress;
        }

        @Override
        public void run() {
            // Cancellation seen here also finishes the request, which removes it from the
            // processor before any final response arrives.
            if (request.isCanceled()) {
                request.finish("Canceled in delivery runnable");
                return;
            }

            if (progressListener != null) {
                if (MLog.isLogLevelAboveDebug()) MLog.debug(FileConstants.TAG, "On progress delivery " + progress);
                progressListener.onProgress(progress);
            }
        }
    }

    @Override
    public String toString() {

        return getClass().getName() + "mUrl='" + getKey() + "'}";
    }
}
