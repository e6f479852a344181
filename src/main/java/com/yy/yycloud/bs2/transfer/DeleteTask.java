/*
 * Deletes one object on an executor thread and exposes the outcome as a state and an error that
 * other threads read. call runs executeDelete, which logs the settings and then runs doDelete:
 * mark InProgress, build an ObjectRequest from the stored options, execute it through the
 * ServiceClient, mark Completed, and return an empty TransferPlaceholder. On any exception the
 * error is stored as a BS2ClientException, the state becomes Failed, and the exception is rethrown
 * to the executor. Each state change is pushed to the stateListener, which is called without a
 * null check.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.auth.TokenProvider;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.event.TransferStateListener;
import com.yy.yycloud.bs2.request.ObjectRequest;
import com.yy.yycloud.bs2.request.RequestConfig;
import com.yy.yycloud.bs2.transfer.target.TransferPlaceholder;
import com.yy.yycloud.bs2.util.ScopedLogger;

import java.util.Map;
import java.util.concurrent.Callable;

class DeleteTask implements Callable {

    @Override
    public Object call() throws Exception {
        return executeDelete();
    }

    private static ScopedLogger log = ScopedLogger.forClass(DeleteTask.class);

    private ServiceClient client;
    private String bucket;
    private String key;

    private TokenProvider credentials;
    private Integer retryTimes;
    private Integer retryInterval;
    private Integer connectTimeout;
    private Integer readTimeout;
    private Integer writeTimeout;


    private Map<String, String> headers;
    private Map<String, String> userMetadata;
    private DnsResolver callbackConfig;

    /**
     * Stays Waiting until call runs, then becomes InProgress, followed by Completed or Failed.
     */
    private Transfer.TransferState state = Transfer.TransferState.Waiting;
    private TransferStateListener stateListener;
    /**
     * Stays null unless executeDelete caught an exception; DefaultTransferFuture.getException
     * returns it.
     */
    private BS2ClientException error;


    public DeleteTask(ServiceClient client, String bucket,
                      String key,
                      TokenProvider credentials, Integer retryTimes, Integer retryInterval,
                      Integer connectTimeout, Integer readTimeout, Integer writeTimeout, Map<String, String> headers,
                      Map<String, String> userMetadata, DnsResolver callbackConfig,
                      TransferStateListener stateListener ) {

        this.client = client;
        this.bucket = bucket;
        this.key = key;

        this.credentials = credentials;
        this.retryTimes = retryTimes;
        this.retryInterval = retryInterval;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.headers = headers;
        this.userMetadata = userMetadata;
        this.callbackConfig = callbackConfig;
        this.stateListener = stateListener;
    }


    /**
     * Prefixes each line with this task's hashCode in brackets, for example "[12345] delete
     * starts", so lines from concurrent tasks can be told apart.
     */
    private void info(String format, Object... args) {
        log.info(String.format("[%d] ", hashCode()) + String.format(format, args));
    }

    private void warn(String format, Object... args) {
        log.warn(String.format("[%d] ", hashCode()) + String.format(format, args));
    }

    private void markInProgress() throws InterruptedException {
        this.state = Transfer.TransferState.InProgress;
        stateListener.transferStateChanged(this.state);
    }

    private void markCompleted() throws InterruptedException {
        this.state = Transfer.TransferState.Completed;
        stateListener.transferStateChanged(this.state);
    }

    private void markFailed() {
        this.state = Transfer.TransferState.Failed;
        stateListener.transferStateChanged(this.state);
    }


    /**
     * Copies the stored options onto the request. userMetadata entries become query parameters and
     * headers become request headers, and each optional Integer is applied only when non-null. The
     * token provider and DnsResolver are always attached through withInterceptor and
     * withRetryPolicy, even when null.
     */
    private void applyOptions(RequestConfig<? extends RequestConfig> request) {

        if (userMetadata != null) {
            for (Map.Entry<String, String> entry : userMetadata.entrySet()) {
                request.putQueryParam(entry.getKey(), entry.getValue());
            }
        }

        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                request.putHeader(h.getKey(), h.getValue());
            }
        }

        if (retryTimes != null) {
            request.withRetryCount(retryTimes);
        }

        if (retryInterval != null) {
            request.withWriteTimeout(retryInterval);
        }

        if (connectTimeout != null) {
            request.withConnectTimeout(connectTimeout);
        }

        if (readTimeout != null) {
            request.withReadTimeout(readTimeout);
        }
        if (writeTimeout != null) {
            request.withBufferSize(writeTimeout);
        }


        request.withInterceptor(credentials)
                .withRetryPolicy(callbackConfig);

    }

    /**
     * Keeps a BS2ClientException as it is; any other exception is wrapped, with its toString as
     * the message.
     */
    private void recordError(Exception ex) {
        if (ex instanceof BS2ClientException) {
            error = (BS2ClientException) ex;
            return;
        }

        error = new BS2ClientException(ex.toString(), ex);
    }

    public TransferPlaceholder executeDelete() throws Exception {
        // String.format prints a null Integer under %d as "null", so unset options log without
        // failing.
        info("bucket :%s, key :%s, " +
                        "retryTimes : %d, retryInterval : %d, connectTimeout :%d, " +
                        "readTimeout :%d, writeTimeout :%d",
                bucket, key,
                retryTimes, retryInterval, connectTimeout,
                readTimeout, writeTimeout);
        try {
            return doDelete();
        } catch (Exception e) {
            warn("deletecallable throws exception, e :%s", e.toString());
            recordError(e);
            markFailed();
            throw e;
        }
    }


    /**
     * Returns a fresh empty placeholder; the RequestMarker returned by client.execute is not kept.
     */
    private TransferPlaceholder doDelete() throws InterruptedException {
        // The state changes before the request is built, so a failure in applyOptions or execute
        // is reported after InProgress.
        markInProgress();

        info("delete starts");

        ObjectRequest op = new ObjectRequest();
        applyOptions(op);

        op.withUrl(bucket)
                .withKey(this.key);
        client.execute(op);

        info("delete complete");

        markCompleted();

        return new TransferPlaceholder();
    }


    /**
     * Read from other threads by DefaultTransferFuture.getState while the task runs.
     */
    public Transfer.TransferState getState() {
        return state;
    }


    public BS2ClientException getError() {
        return this.error;
    }
}
