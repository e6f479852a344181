/*
 * Runs one object deletion as a Callable; DeleteTransferImpl takes its Future together with the
 * callable itself. call() logs the settings, and then Delete() sets the state to InProgress.
 * Delete() builds an ObjectKeyRequest filled by setCommonParam plus bucket and key, sends it
 * through TransferService.delete, and sets the state to Completed. On any exception the error is
 * stored as a BS2ClientException, the state becomes Failed and the exception is rethrown, so the
 * Future fails too. The state and the stored exception can be read through getState and
 * getException while the task runs and after it ends.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.token.SessionTokenProvider;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.event.TransferStateListener;
import com.yy.yycloud.bs2.log.SdkLogger;
import com.yy.yycloud.bs2.model.BaseRequest;
import com.yy.yycloud.bs2.model.ObjectKeyRequest;
import com.yy.yycloud.bs2.model.DeleteObjectResult;
import com.yy.yycloud.bs2.transfer.result.DeleteResult;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 删除任务， 以阻塞 Future<DeleteResult> 的方式完成
 */
class DeleteCallable implements Callable<DeleteResult> {
    private static SdkLogger logger = SdkLogger.getLogger(DeleteCallable.class);
    private TransferService service;
    private String bucketName;
    private String key;
    private SessionTokenProvider credentials;
    /**
     * These Integer settings may be null; setCommonParam skips a null one, so the request keeps
     * its own default for it.
     */
    private Integer retryTimes;
    private Integer retryInterval;
    private Integer connectTimeout;
    private Integer readTimeout;
    private Integer writeTimeout;
    private Map<String, String> queryParameters;
    private Map<String, String> headers;
    private DnsResolver dnsResolver;

    /**
     * Starts at Waiting and changes only through handleStart, handleComplete and handleFailed,
     * each of which also notifies the listener.
     */
    private Transfer.TransferState state = Transfer.TransferState.Waiting;

    /**
     * Called on every state change with no null check, so it must not be null.
     */
    private TransferStateListener listener;
    private BS2ClientException exception;

    public DeleteCallable(TransferService service, String bucketName, String key,
                          SessionTokenProvider credentials, Integer retryTimes,
                          Integer retryInterval, Integer connectTimeout, Integer readTimeout,
                          Integer writeTimeout, Map<String,String>queryParameters,
                          Map<String,String> headers, DnsResolver dnsResolver, TransferStateListener listener){
        this.service = service;
        this.bucketName = bucketName;
        this.key = key;
        this.credentials = credentials;
        this.retryTimes = retryTimes;
        this.retryInterval = retryInterval;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.queryParameters = queryParameters;
        this.headers = headers;
        this.dnsResolver = dnsResolver;
        this.listener = listener;
    }

    /**
     * Prefixes each line with this task's hashCode so that lines from tasks running at the same
     * time can be told apart.
     */
    private void info(String format, Object ... args) {
        logger.info(String.format("[%d] ", hashCode()) + String.format(format, args));
    }
    private void warn(String format, Object ... args) {
        logger.warn(String.format("[%d] ", hashCode()) + String.format(format, args));
    }

    private void handleStart() throws InterruptedException {
        state = Transfer.TransferState.InProgress;
        listener.transferStateChanged(state);
    }

    private void handleComplete() throws InterruptedException{
        state = Transfer.TransferState.Completed;
        listener.transferStateChanged(state);
    }

    private void handleFailed(){
        state = Transfer.TransferState.Failed;
        listener.transferStateChanged(state);
    }

    /**
     * 设置公共参数到request中
     */
    private void setCommonParam(BaseRequest<? extends BaseRequest> request) {
        // Custom headers and query parameters are copied first, then only the non-null retry and
        // timeout values; credentials and the DNS resolver are always set, even when null.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.putCustomRequestHeader(header.getKey(), header.getValue());
            }

        }
        if (queryParameters != null) {
            for (Map.Entry<String, String> query : queryParameters.entrySet()) {
                request.putCustomQueryParameter(query.getKey(), query.getValue());
            }
        }
        if (retryTimes != null) {
            request.withRetryTimes(retryTimes);
        }
        if (retryInterval != null) {
            request.withRetryInterval(retryInterval);
        }
        if (connectTimeout != null) {
            request.withConnectTimeout(connectTimeout);
        }
        if (readTimeout != null) {
            request.withReadTimeout(readTimeout);
        }
        if (writeTimeout != null) {
            request.withWriteTimeout(writeTimeout);
        }
        request.withRequestCredentials(credentials)
                .withDnsResolver(dnsResolver);
    }

    /**
     * Keeps a BS2ClientException as is and wraps any other exception, with its toString as the
     * message, so getException always returns the one type.
     */
    private void setException(Exception e){
        if(e instanceof BS2ClientException){
            this.exception = (BS2ClientException)e;
            return;
        }
        this.exception = new BS2ClientException(e.toString(), e);
    }

    @Override
    public DeleteResult call() throws Exception {
        // %d prints an unset (null) Integer as the text null rather than failing.
        info("bucket :%s, key :%s, retryTimes : %d, retryInterval : %d, connectTimeout :%d, " +
                "readTimeout :%d, writeTimeout :%d",
                bucketName, key, retryTimes, retryInterval, connectTimeout, readTimeout, 
                writeTimeout);
        
        DeleteResult deleteResult;
        try {
            deleteResult = Delete();
        } catch (Exception e) {
            warn("deletecallable throws exception, e :%s", e.toString());
            setException(e);
            // Failed is set before rethrowing, so getState already shows it when the Future
            // completes exceptionally.
            handleFailed();
            // Rethrown so that the Future ends with an ExecutionException, which
            // DeleteTransferImpl unwraps.
            throw e;
        }
        return deleteResult;
    }

    private DeleteResult Delete() throws InterruptedException {
        // InProgress is reported before the request is built, so a listener sees it even when
        // building or sending fails.
        handleStart();
        info("delete starts");
        ObjectKeyRequest deleteRequest = new ObjectKeyRequest();
        setCommonParam(deleteRequest);
        deleteRequest.withBucketName(bucketName).withKeyName(key);
        DeleteObjectResult result = service.delete(deleteRequest);
        info("delete complete");
        // Completed is reported only after service.delete returns without throwing.
        handleComplete();
        return new DeleteResult();
    }


    public Transfer.TransferState getState(){
        return this.state;
    }

    public BS2ClientException getException(){
        return exception;
    }
}
