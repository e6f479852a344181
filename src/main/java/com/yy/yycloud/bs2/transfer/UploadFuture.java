/*
 * Exposes an upload running on an executor through UploadHandle. The result comes from the
 * executor's Future; state, progress, the stored exception and cancellation are read from or
 * forwarded to the UploadCallable that both objects share. waitForUploadResult blocks and unwraps
 * the Future's ExecutionException.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.log.SdkLogger;
import com.yy.yycloud.bs2.transfer.model.DownloadInfo;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class UploadFuture implements UploadHandle {

    private static SdkLogger LOG = SdkLogger.getLogger(UploadFuture.class);

    private Future<DownloadInfo> future = null;
    private UploadCallable uploadCallable = null;

    public UploadFuture(Future<DownloadInfo> future, UploadCallable uploadCallable) {
        this.future = future;
        this.uploadCallable = uploadCallable;
    }

    @Override
    public DownloadInfo waitForUploadResult() throws BS2ServiceException, BS2ClientException, InterruptedException {

        try {
            // Blocks until the callable finishes, fails or is cancelled.
            return future.get();
        } catch (ExecutionException e) {

            LOG.warn("get future result exception , ee:%s ", e.toString());
            e.printStackTrace();
            Throwable t = e.getCause();
            // Client exceptions and cancellations are rethrown as they are; any other cause,
            // including a service exception that is not a BS2ClientException, is wrapped in a
            // client exception.
            if (t instanceof BS2ClientException) throw (BS2ClientException) t;
            else if (t instanceof InterruptedException) throw (InterruptedException) t;

            throw new BS2ClientException(t.toString(), t);
        }
    }

    @Override
    public void abort() {
        // Does not cancel the Future; the callable stops at its next cancel check.
        uploadCallable.abort();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public Transfer.TransferState getState() {
        return uploadCallable.getState();
    }

    @Override
    public ProgressInfo getProgress() {

        return new ProgressInfo() {
            @Override
            public long getBytesTransferred() {
                return uploadCallable.getBytesTransferred();
            }

            @Override
            public long getTotalBytesToTransfer() {
                return uploadCallable.getTotalBytesToTransfer();
            }

            @Override
            public double getPercentTransferred() {
                long transferred = getBytesTransferred();
                long total = getTotalBytesToTransfer();
                // An unknown total gives -1 and a zero total gives 0.0, which avoids dividing by
                // zero. Otherwise the result is a fraction, not a percentage: 262144 of 1048576
                // bytes gives 0.25.
                if (total == -1) return -1;
                if (total == 0) return 0.0d;
                return (double)transferred/total;
            }
        };
    }

    @Override
    public BS2ClientException getException() {
        return uploadCallable.getException();
    }

    @Override
    public PersistableUpload cancel() {
        // Returns the PersistableUpload for resuming, or null when the upload has none.
        return uploadCallable.cancel();
    }
}
