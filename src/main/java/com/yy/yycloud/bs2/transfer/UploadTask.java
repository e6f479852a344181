/*
 * Tracks one asynchronous upload by pairing the Future that yields its TransferTarget with the
 * UploadCallable that performs the work. Fetching the result and checking completion go through
 * the future. State, progress, errors, abort and the persistable state are read from or delegated
 * to the callable. Both are set once in the constructor and are not reassigned anywhere in this
 * class.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.transfer.target.TransferTarget;
import com.yy.yycloud.bs2.util.ScopedLogger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * UploadTask
 *
 * Allows the progress of an asynchronous upload to BS2 to be tracked.
 *
 * This class employs a UploadCallable instance to queue and execute
 * the asynchronous upload of a file or stream to BS2.
 */
class UploadTask implements UploadTransfer {
    
    private static ScopedLogger logger =ScopedLogger.forClass(UploadTask.class);
    
    private UploadCallable task;
    private Future<TransferTarget> future;

    public UploadTask(Future<TransferTarget> future2, UploadCallable uploadCallable) {
        this.future = future2;
        this.task = uploadCallable;
    }

    @Override
    public TransferTarget getUploadResult()
            throws BS2ServiceException, BS2ClientException, InterruptedException {
        try {
            // Blocks until the upload finishes; a failure thrown by the callable arrives wrapped
            // in an ExecutionException.
            return future.get(); 
        } catch (ExecutionException ee) {
            logger.warn("get future result exception , ee:%s ",ee.toString());
            ee.printStackTrace();
            // Unwraps the cause so callers see a BS2ClientException or InterruptedException
            // exactly as the callable threw it; any other cause is wrapped in a new
            // BS2ClientException.
            Throwable cause = ee.getCause();
            if(cause instanceof BS2ClientException){
                throw (BS2ClientException)cause;
            }else if (cause instanceof InterruptedException){
                throw (InterruptedException)cause;
            }else{
                throw new BS2ClientException(cause.toString(), cause); 
            }
        }
    }

    /**
     * @see UploadTransfer#abort()
     */
    @Override
    public void abort(){
            task.abort();
        }
    
    /**
     * @see UploadTransfer#isDone()
     */
    @Override
    public boolean isDone() {
        return future.isDone();
    }

    /**
     * @see UploadTransfer#getState()
     */
    @Override
    public Transfer.TransferState getState() {
        return task.getState();
    }

    /**
     * @see UploadTransfer#getProgress()
     */
    @Override
    public TransferProgress getProgress() {
        // The returned view keeps the callable itself, so each getter reads current values on
        // every call rather than a snapshot taken here.
        final UploadCallable uploadCallable = task;
        TransferProgress progress = new TransferProgress(){
            @Override
            public long getBytesTransferred() {
                return uploadCallable.getBytesTransferred();
            }
            @Override
            public long getTotalBytes() {
                return uploadCallable.getSize();
            }
            @Override
            public double getPercentTransferred() {
                long transferredBytes = getBytesTransferred();
                long totalBytes = getTotalBytes();
                // A total of -1 is passed through as -1, and a zero total returns 0 instead of
                // dividing by zero. Otherwise the result is a fraction, not a percentage: 50 of
                // 200 bytes gives 0.25.
                if ( totalBytes == -1 ) {
                    return -1;
                } else if ( totalBytes == 0 ) {
                    return 0;
                } else {
                    return (double)transferredBytes / (double)totalBytes;
                }
            }
        };

        return progress;
    }

    @Override
    public BS2ClientException getException() {
        return task.getException();
    }

    /**
     * @see UploadTransfer#getPersistableState()
     */
    @Override
    public PersistableUpload getPersistableState(){
        // The persistable state is whatever the callable's cancel returns, so requesting it also
        // invokes that cancel.
        return task.cancel();
    }
}
