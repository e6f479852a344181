/*
 * Gives callers a DeleteTransfer view of one deletion by pairing the Future that runs a
 * DeleteCallable with the callable itself. Waiting goes through the Future, while state and error
 * are read straight from the callable, so they can be checked without blocking.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.log.SdkLogger;
import com.yy.yycloud.bs2.transfer.result.DeleteResult;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class DeleteTransferImpl implements DeleteTransfer{

    private static SdkLogger logger = SdkLogger.getLogger(DeleteTransferImpl.class);

    private Future<DeleteResult> future;
    private DeleteCallable callable;

    public DeleteTransferImpl(Future<DeleteResult> future, DeleteCallable callable){
        this.future = future;
        this.callable = callable;
    }

    @Override
    public DeleteResult waitForDeleteResult() throws BS2ClientException, BS2ServiceException, InterruptedException {
        try {
            // Blocks until call() ends; a failure arrives as an ExecutionException whose cause is
            // unwrapped below.
            return future.get();
        } catch (ExecutionException e) {
            logger.warn("get future result exception , ee:%s ", e.toString());
            e.printStackTrace();
            // A BS2ClientException or InterruptedException from the task is rethrown as is;
            // anything else is wrapped in a new BS2ClientException.
            Throwable cause = e.getCause();
            if(cause instanceof BS2ClientException){
                throw (BS2ClientException)cause;
            }else if(cause instanceof InterruptedException){
                throw (InterruptedException)cause;
            }else{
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
        return callable.getState();
    }

    @Override
    public BS2ClientException getException() {
        return callable.getException();
    }

    @Override
    public TransferProgress getProgress(){
        // Deletion has no byte progress to report, so this returns null.
        return null;
    }
}
