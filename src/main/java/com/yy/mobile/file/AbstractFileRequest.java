/*
 * Base implementation of a file request that holds its queue, listeners, priority, sequence
 * number, tag and parsed response, and hands results back to callers. A queue attaches itself and
 * assigns a sequence number. deliverResponse, deliverError and deliverProgress then wrap the
 * current response or progress in a runnable. That runnable runs inline when the queue has no
 * Handler and is posted to the Handler otherwise. The response runnable checks cancellation first,
 * sends success to the response listener and failure to the error listener, and finishes the
 * request unless the response is intermediate. compareRequests supplies the priority-then-FIFO
 * order used for sorting.
 */
package com.yy.mobile.file;

import android.os.Handler;

import com.yy.mobile.util.log.MLog;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractFileRequest<T> implements FileRequest {

    /**
     * The request queue this request is associated with.
     */
    protected RequestQueue requestQueue;

    /**
     * The result of performing the request.
     */
    protected FileResponse<T> response;
    /**
     * Boolean indicating this request has been canceled.
     */
    protected AtomicBoolean canceled = new AtomicBoolean(false);
    /**
     * Whether this request has been delivered.
     */
    protected boolean delivered = false;
    /**
     * The callback interface for delivering parsed responses.
     */
    protected ResponseListener responseListener;
    /**
     * The callback interface for delivering errors.
     */
    protected ErrorListener errorListener;

    protected ProgressListener progressListener;
    /**
     * The serial number of this request
     */
    protected Integer sequence;
    protected Priority priority;
    protected Object mTag;

    /**
     * Every request starts at NORMAL priority until setPriority changes it.
     */
    public AbstractFileRequest() {
        priority = Priority.NORMAL;
    }

    @Override
    public int compareTo(Object obj) {
        // The argument is cast to FileRequest without a check, so comparing against any other type
        // throws ClassCastException.
        return compareRequests((FileRequest<T>) obj);
    }

    @Override
    public void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public void finishRequest(String tag) {
        // A request that was never added has no queue to leave, so nothing happens; the tag
        // argument is not used here.
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    @Override
    public void setRequestQueue(RequestQueue queue) {
        requestQueue = queue;
    }

    @Override
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public void setSequence(int seq) {
        sequence = seq;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    /**
     * Mark this request as canceled.
     */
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
    public FileResponse<T> getResponse() {
        return response;
    }

    @Override
    public void markDelivered() {
        delivered = true;
    }

    @Override
    public boolean isDelivered() {
        return delivered;
    }

    @Override
    public ResponseListener getResponseListener() {
        return responseListener;
    }

    @Override
    public ErrorListener getErrorListener() {
        return errorListener;
    }

    @Override
    public ProgressListener getProgressListener() {
        return progressListener;
    }

    @Override
    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void deliverResponse() {
        // Delivers whatever response is stored at this moment, with no follow-up runnable.
        postDelivery(null);
    }

    @Override
    public void postDelivery(Runnable postDraw) {
        // Without a queue nothing is delivered at all, not even inline.
        if (requestQueue != null) {
            Handler handler = requestQueue.getHandler();
            if (handler == null) {
                // No Handler means listeners run synchronously on the calling thread.
                new ResponseDeliveryRunnable(this, getResponse(), postDraw).run();
            } else {
                // The response is captured when the runnable is built, so a later change to the
                // response field does not alter this delivery.
                handler.post(new ResponseDeliveryRunnable(this, getResponse(),
                        postDraw));
            }
        }
    }

    @Override
    public void deliverError(FileRequestException error) {
        // Replaces any earlier result with the error, so the error listener fires instead of the
        // response listener.
        response = FileResponse.error(error);
        deliverResponse();
    }

    @Override
    public void deliverProgress(ProgressInfo progressInfo) {
        // Same inline-or-post choice as postDelivery, but progress never finishes the request.
        if (requestQueue != null) {
            Handler handler = requestQueue.getHandler();
            if (handler == null) {
                new ProgressDeliveryRunnable(this, progressListener, progressInfo).run();
            } else {
                handler.post(new ProgressDeliveryRunnable(this, progressListener, progressInfo));
            }
        }
    }


    private class ResponseDeliveryRunnable implements Runnable {
        private final FileRequest request;
        private final FileResponse response;
        private final Runnable mRunnable;

        public ResponseDeliveryRunnable(FileRequest request, FileResponse response,
                                        Runnable runnable) {
            this.request = request;
            this.mRunnable = runnable;
            this.response = response;
        }

        @Override
        public void run() {
            // A request canceled after delivery was scheduled never reaches its listeners, yet it
            // is still removed from the queue's current set.
            if (request.isCanceled()) {
                request.finishRequest("canceled-at-delivery");
                return;
            }

            if (response.isSuccess()) {
                if (request.getResponseListener() != null) {
                    request.getResponseListener().onResponse(response.result);
                }
            } else {
                if (request.getErrorListener() != null) {
                    request.getErrorListener().onErrorResponse(response.error);
                }
            }

            // Intermediate responses keep the request registered so further deliveries can follow;
            // only a final response finishes it.
            if (response.intermediate) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(FileRequestConstants.TAG, "intermediate-response");
                }
            } else {
                request.finishRequest("done");
            }

            // The follow-up runs after the listeners and finishRequest, and is skipped entirely
            // when the request was canceled.
            if (mRunnable != null) {
                mRunnable.run();
            }
        }
    }


    /**
     * The listener is captured at construction, so a later setProgressListener call does not
     * affect progress updates that are already posted.
     */
    protected class ProgressDeliveryRunnable implements Runnable {
        private final FileRequest request;
        private final ProgressListener listener;
        private final ProgressInfo progress;

        public ProgressDeliveryRunnable(FileRequest request, ProgressListener listener, ProgressInfo info) {
            this.request = request;
            this.listener = listener;
            this.progress = info;
        }

        @Override
        public void run() {
            if (request.isCanceled()) {
                request.finishRequest("Canceled in delivery runnable");
                return;
            }
            if (listener != null) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug(FileRequestConstants.TAG, "On progress delivery " + progress);
                }
                listener.onProgress(progress);
            }
        }
    }

    /**
     * Example: at equal priority, sequences 3 and 5 give 3 - 5 = -2, so sequence 3 sorts first.
     * With ordinals 2 (this) and 1 (other), the result is 1 - 2 = -1, so the larger ordinal goes
     * first.
     */
    public int compareRequests(FileRequest<T> other) {
        Priority left = this.getPriority();
        Priority right = other.getPriority();

        // High-priority requests are "lesser" so they are sorted to the front.
        // Equal priorities are sorted by sequence number to provide FIFO
        // ordering.
        return left == right ? this.getSequence() - other.getSequence()
                : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        // getKey comes from the concrete request and serves as the identifying part of the text.
        return getClass().getName() + "mUrl='" + getKey()
                + "'}";
    }
}
