package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.auth.TokenProvider;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.event.ProgressListener;
import com.yy.yycloud.bs2.event.TransferStateListener;
import com.yy.yycloud.bs2.request.EventRequest;
import com.yy.yycloud.bs2.request.TransferOptions;
import com.yy.yycloud.bs2.request.UploadFileRequest;
import com.yy.yycloud.bs2.util.Checks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Entry point for uploads and deletes. Each call validates its request on the caller thread,
 * builds a callable, submits it to the executor and returns a handle at once.
 */
public class TransferManager {

    /**
     * Pool size used when no executor is given. At most this many transfers run at once, and the
     * rest queue.
     */
    private static final int THREAD_POOL_SIZE = 10;
    private ExecutorService executor;
    private ServiceClient client;

    public TransferManager() {
        this(null, null, Executors.newFixedThreadPool(THREAD_POOL_SIZE));
    }

    public TransferManager(DnsResolver dnsResolver) {
        this(null, dnsResolver, Executors.newFixedThreadPool(THREAD_POOL_SIZE));
    }

    public TransferManager(TokenProvider stsTokenPruvider) {
        this(stsTokenPruvider, null, Executors.newFixedThreadPool(THREAD_POOL_SIZE));
    }

    public TransferManager(ExecutorService threadPool) {
        this(null, null, threadPool);
    }

    public TransferManager(TokenProvider stsTokenPruvider, DnsResolver dnsResolver) {
        this(stsTokenPruvider, dnsResolver, Executors.newFixedThreadPool(THREAD_POOL_SIZE));
    }

    public TransferManager(DnsResolver dnsResolver, ExecutorService threadPool) {
        this(null, dnsResolver, threadPool);
    }

    public TransferManager(TokenProvider stsTokenPruvider, ExecutorService threadPool) {
        this(stsTokenPruvider, null, threadPool);
    }

    /**
     * All constructors end here. threadPool must be non-null, and a null token provider or
     * resolver is passed on as it is.
     */
    public TransferManager(TokenProvider stsTokenPruvider, DnsResolver dnsResolver, ExecutorService threadPool) {

        Checks.checkNotNull(threadPool, "executor is not setted");

        client = new DefaultServiceClient(stsTokenPruvider, dnsResolver);
        this.executor = threadPool;
    }


    /**
     * existuploadid is null for a fresh upload, while resumeUpload passes the saved one.
     */
    public UploadTransfer upload(UploadFileRequest request, String existuploadid) {

        String bucket = request.getUrl();
        String key = request.getKey();
        InputStream input = request.getInput();
        Long size = request.getSize();
        File file = request.getFile();
        boolean resumable = request.isResumable();

        TokenProvider tokenProvider = request.getInterceptor();
        ProgressListener progressListener = request.getEventMode();

        Checks.checkNotNull(bucket, "bucketname is not setted");
        Checks.checkNotNull(key, "keyname is not setted");
        Checks.checkNotNull(progressListener, "progressListener is not setted");

        Checks.checkNotEmpty(bucket, "bucketname can't be empty string");

        // An empty key is accepted only for resumable uploads.
        if (!resumable) {
            Checks.checkNotEmpty(key, "keyname can't be empty string");
        }
        // Exactly one of file or input stream must be set.
        if ((file == null && input == null) || (file != null && input != null)) {
            throw new IllegalArgumentException("input stream or file param invalid");
        }

        // For a file, size always comes from file.length() and any size on the request is ignored.
        // A missing or empty file fails here, since length() is then 0.
        if (file != null) {
            size = file.length();
            Checks.checkNotZero(size, "size can't be 0");

            try {
                // The stream is opened here on the caller thread and handed to the callable.
                input = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new BS2ClientException(e.toString(), e);
            }
            Checks.checkNotNull(input, "file input stream is null");

        } else if (input != null) {

            // A stream needs a declared size only when the upload is resumable.
            if (resumable) {
                Checks.checkNotNull(size, "size is not setted");
            }

            // -1 marks a stream of unknown length. A given size must not be 0.
            if (size == null) {
                size = -1l;
            } else {
                Checks.checkNotZero(size, "size can't be 0");
            }

        }
        Long partSize = request.getPartSize();

        Integer retryTimes = request.getRetryCount();
        Integer retryInterval = request.getWriteTimeout();
        Integer connectTimeout = request.getConnectTimeout();
        Integer readTimeout = request.getReadTimeout();
        Integer writeTimeout = request.getBufferSize();

        Map<String, String> headers = Checks.copyMap(request.getHeaders());
        Map<String, String> userMetadata = Checks.copyMap(request.getQueryParams());

        DnsResolver callbackConfig = request.getRetryPolicy();


        UploadCallable c = new UploadCallable(client,
                bucket, key, existuploadid,
                input, file, size, partSize,
                resumable,
                tokenProvider, retryTimes,
                retryInterval, connectTimeout,
                readTimeout, writeTimeout,
                headers, userMetadata, callbackConfig, progressListener);

        // The Future is paired with the callable so the handle can report state from the callable.
        Future future = executor.submit(c);
        return new UploadTask(future, c);
    }

    public UploadTransfer upload(UploadFileRequest uploadFileRequest) {
        Checks.checkNotNull(uploadFileRequest, "request is null");
        return upload(uploadFileRequest, null);
    }

    /**
     * Rebuilds an upload request from the saved state. The file is reopened from its path, so its
     * current length becomes the size. Optional settings are copied only when non-null, so the
     * request defaults stay otherwise.
     */
    public UploadTransfer resumeUpload(TransferOptions transferOptions) {
        Checks.checkNotNull(transferOptions, "request is null");

        PersistableUpload piu = transferOptions.getTransfer();

        Checks.checkNotNull(piu, "persist upload is null");

        UploadFileRequest request = new UploadFileRequest();

        request.withUrl(piu.getBucket())
                .withKey(piu.getKey())
                .withFile(new File(piu.getFile()))
                .withPartSize(piu.getPartSize())
                .withInterceptor(transferOptions.getInterceptor())
                .withEventMode(transferOptions.getEventMode())
                .withRetryPolicy(transferOptions.getRetryPolicy());
        ;

        if (transferOptions.getRetryCount() != null) {
            request.withRetryCount(transferOptions.getRetryCount());
        }

        if (transferOptions.getWriteTimeout() != null) {
            request.withWriteTimeout(transferOptions.getWriteTimeout());
        }

        if (transferOptions.getConnectTimeout() != null) {
            request.withConnectTimeout(transferOptions.getConnectTimeout());
        }

        if (transferOptions.getReadTimeout() != null) {
            request.withReadTimeout(transferOptions.getReadTimeout());
        }

        if (transferOptions.getBufferSize() != null) {
            request.withBufferSize(transferOptions.getBufferSize());
        }

        if (transferOptions.getQueryParams() != null) {
            for (Map.Entry<String, String> entry : transferOptions.getQueryParams().entrySet()) {
                request.putQueryParam(entry.getKey(), entry.getValue());
            }

        }
        if (transferOptions.getHeaders() != null) {
            for (Map.Entry<String, String> entry : transferOptions.getHeaders().entrySet()) {
                request.putHeader(entry.getKey(), entry.getValue());
            }
        }

        return upload(request, piu.getUploadId());

    }

    /**
     * Bucket and key must be non-empty and a state listener must be set. The listener receives
     * every state change on a pool thread.
     */
    public TransferFuture deleteObject(EventRequest deleteObjectRequest) {

        Checks.checkNotNull(deleteObjectRequest, "request is null");

        String bucket = deleteObjectRequest.getUrl();
        String key = deleteObjectRequest.getKey();

        TokenProvider tokenProvider = deleteObjectRequest.getInterceptor();
        TransferStateListener transferStateChangeListener = deleteObjectRequest.getEventType();

        Checks.checkNotNull(bucket, "bucketname is not setted");
        Checks.checkNotNull(key, "keyname is not setted");
        Checks.checkNotNull(transferStateChangeListener, "transferStateChangeListener is not setted");

        Checks.checkNotEmpty(bucket, "bucketname can't be empty string");
        Checks.checkNotEmpty(key, "key can't be empty string");

        Integer retryTimes = deleteObjectRequest.getRetryCount();
        Integer retryInterval = deleteObjectRequest.getWriteTimeout();
        Integer connectTimeout = deleteObjectRequest.getConnectTimeout();
        Integer readTimeout = deleteObjectRequest.getReadTimeout();
        Integer writeTimeout = deleteObjectRequest.getBufferSize();

        Map<String, String> headers = Checks.copyMap(deleteObjectRequest.getHeaders());
        Map<String, String> userMetadata = Checks.copyMap(deleteObjectRequest.getQueryParams());

        DnsResolver callbackConfig = deleteObjectRequest.getRetryPolicy();


        DeleteTask c = new DeleteTask(client, bucket, key, tokenProvider,
                retryTimes, retryInterval, connectTimeout, readTimeout,
                writeTimeout, headers, userMetadata, callbackConfig, transferStateChangeListener);

        Future future = executor.submit(c);
        return new DefaultTransferFuture(future, c);
    }

}
