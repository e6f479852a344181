/*
 * Wraps the Future of a submitted delete together with its DeleteTask. A caller blocks for the
 * result through the Future, while state and the recorded error are read straight from the task.
 * isDone follows the Future, but getState and getException return fields that the task sets as it
 * runs.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.transfer.target.TransferPlaceholder;
import com.yy.yycloud.bs2.util.ScopedLogger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class DefaultTransferFuture implements TransferFuture {
    private static ScopedLogger log = ScopedLogger.forClass(DefaultTransferFuture.class);
    private Future<TransferPlaceholder> future;
    private DeleteTask task;


    public DefaultTransferFuture(Future<TransferPlaceholder> future, DeleteTask task) {
        this.future = future;
        this.task = task;
    }

    @Override
    public TransferPlaceholder getResult() throws BS2ServiceException, BS2ClientException, InterruptedException {
        try {
            return future.get();
        } catch (ExecutionException ee) {
            log.warn("get future result exception , ee:%s ", ee.toString());
            ee.printStackTrace();
            // Unwraps the task's own exception. A BS2ClientException or InterruptedException is
            // rethrown unchanged, and any other cause is wrapped in a new BS2ClientException whose
            // message is the cause's toString.
            Throwable cause = ee.getCause();
            if (cause instanceof BS2ClientException) {
                throw (BS2ClientException) cause;
            } else if (cause instanceof InterruptedException) {
                throw (InterruptedException) cause;
            } else {
                throw new BS2ClientException(cause.toString(), cause);
            }
        }
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public Transfer.TransferState getState() {
        return task.getState();
    }

    @Override
    public BS2ClientException getException() {
        return task.getError();
    }

    @Override
    public TransferProgress getProgress() {
        return null;
    }
}
