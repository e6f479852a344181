/*
 * A shared base for upload requests. The constructor builds a result handler and an
 * UploadBS2Request on the given Android Handler, then wires the handler in as the request's upload
 * manager and createTask() as its listener. Comparison orders requests by priority first, then by
 * sequence.
 */
package com.garvato.core.logupload;

import android.os.Handler;

public abstract class UploadRequestBase implements IUploadBS2Request {
    protected IUploadBS2Request.Priority priority = IUploadBS2Request.Priority.NORMAL;
    protected UploadResultHandler sender;
    protected UploadBS2Request queue;
    protected Integer sequence;

    public UploadRequestBase(Handler mHandler) {
        sender = new UploadResultHandler(mHandler);
        queue = new UploadBS2Request(mHandler);
        queue.setUploadManager(sender);
        // createTask runs during this constructor, before any subclass field initializers, so an
        // override cannot rely on subclass fields.
        queue.setUploadListener(createTask());
    }

    @Override
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public int getSequence() {
        // Unboxes the Integer, so calling this, or compareTo, before setSequence throws
        // NullPointerException.
        return sequence;
    }

    @Override
    public void setPriority(IUploadBS2Request.Priority priority) {
        this.priority = priority;
    }

    @Override
    public IUploadBS2Request.Priority getPriority() {
        return priority;
    }

    @Override
    public int compareTo(IUploadBS2Request other) {
        return compareRequest(other);
    }

    /**
     * 同优先级按顺序排列，否则优先级高的在前
     */
    public int compareRequest(IUploadBS2Request other) {
        IUploadBS2Request.Priority left = this.getPriority();
        IUploadBS2Request.Priority right = other.getPriority();
        // HIGH has the largest ordinal, so right minus left is negative when this request ranks
        // higher: HIGH(2) against LOW(0) gives 0-2 = -2, putting this first. Equal priorities fall
        // back to sequence, where 3 against 5 gives -2.
        return left == right ?
                this.getSequence() - other.getSequence() : right.ordinal() - left.ordinal();
    }
}
