/*
 * Contract for a queued file request. A dispatcher calls performRequest, then parseDataToResponse,
 * then posts the result. The listeners, tag, priority and sequence let the processor track, order
 * and cancel it, and requests compare with each other so that a priority queue can order them.
 */
package com.yy.mobile.file;

public interface FileRequest<T> extends Comparable<FileRequest<T>> {
    String DEFAULT_CHARSET = "UTF-8";

    void postProgress(ProgressInfo progress);

    void postError(FileRequestException e);

    void setRequestProcessor(RequestProcessor processor);

    RequestProcessor getRequestProcessor();

    void setTag(Object tag);

    Object getTag();

    void cancel();

    boolean isCanceled();

    FileData performRequest() throws FileRequestException;

    void parseDataToResponse(FileData data) throws FileRequestException;

    void postResponse();

    void postResponse(Runnable runnable);

    void finish(String tag);

    Response2<T> getResponse();

    void markDelivered();

    boolean hasHadResponseDelivered();

    String getKey();
    FileSuccessListener getSuccessListener();

    FileErrorListener getErrorListener();

    ProgressListener getProgressListener();
    Priority getPriority();

    void setSequence(int sequence);
    void setPriority(Priority priority);
    void setSuccessListener(FileSuccessListener<T> listener);
    void setErrorListener(FileErrorListener listener);
    void setProgressListener(ProgressListener listener);

    int getSequence();

    /**
     * Declaration order sets the ordinals LOW 0, NORMAL 1, HIGH 2, and the ordering by ordinal
     * relies on them.
     */
    enum Priority {
        LOW,
        NORMAL,
        HIGH
    }
}
