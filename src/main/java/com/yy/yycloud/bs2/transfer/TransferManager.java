/*
 * Validates upload, resume and delete requests, turns each into a callable task, and submits it to
 * an executor. It returns a handle that wraps both the Future and the task. Every constructor
 * funnels into the three-argument one, which requires an executor and builds one HttpUploadClient
 * from the optional session token provider and DnsResolver. That client and executor are shared by
 * all tasks the manager submits. resumeUpload rebuilds an UploadRequest from saved state and
 * reuses the upload path with the saved upload id.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.event.ProgressListener;
import com.yy.yycloud.bs2.event.TransferStateListener;
import com.yy.yycloud.bs2.model.DownloadRequest;
import com.yy.yycloud.bs2.model.ResumeRequest;
import com.yy.yycloud.bs2.model.UploadRequest;
import com.yy.yycloud.bs2.token.SessionTokenProvider;
import com.yy.yycloud.bs2.util.Checks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TransferManager {

    private static final int THREAD_POOL_SIZE = 10;
    private ExecutorService executor;
    private TransferService client;

    private static ExecutorService newDefaultPool() {
        // The LinkedBlockingQueue is unbounded, so the pool never grows past its core size; tasks
        // beyond ten running ones wait in the queue.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets even core threads exit after 60 seconds idle, so an unused manager's default pool
        // holds no threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public TransferManager() {
        this(null, null, newDefaultPool());
    }

    public TransferManager(DnsResolver dnsResolver) {
        this(null, dnsResolver, newDefaultPool());
    }

    public TransferManager(SessionTokenProvider stsTokenPruvider) {
        this(stsTokenPruvider, null, newDefaultPool());
    }

    public TransferManager(ExecutorService threadPool) {
        this(null, null, threadPool);
    }

    public TransferManager(SessionTokenProvider stsTokenPruvider, DnsResolver dnsResolver) {
        this(stsTokenPruvider, dnsResolver, newDefaultPool());
    }

    public TransferManager(DnsResolver dnsResolver, ExecutorService threadPool) {
        this(null, dnsResolver, threadPool);
    }

    public TransferManager(SessionTokenProvider stsTokenPruvider, ExecutorService threadPool) {
        this(stsTokenPruvider, null, threadPool);
    }

    public TransferManager(SessionTokenProvider stsTokenPruvider, DnsResolver dnsResolver, ExecutorService threadPool) {

        // A null pool is rejected before the client is built.
        Checks.checkNotNull(threadPool, "executor is not setted");

        client = new HttpUploadClient(stsTokenPruvider, dnsResolver);
        this.executor = threadPool;
    }


    /**
     * existuploadid is null for a new upload and is the saved id when called from resumeUpload.
     */
    public UploadHandle upload(UploadRequest request, String existuploadid) {

        String bucket = request.getBucketName();
        String key = request.getKeyName();
        InputStream input = request.getInput();
        Long size = request.getSize();
        File file = request.getFile();
        boolean forceOnceUpload = request.getForceOnceUpload();

        SessionTokenProvider tokenProvider = request.getRequestCredentials();
        ProgressListener progressListener = request.getProgressListener();

        Checks.checkNotNull(bucket, "bucketname is not setted");
        Checks.checkNotNull(key, "keyname is not setted");
        Checks.checkNotNull(progressListener, "progressListener is not setted");

        Checks.checkNotEmpty(bucket, "bucketname can't be empty string");

        // An empty key is accepted only for one-request uploads.
        if (!forceOnceUpload) {
            Checks.checkNotEmpty(key, "keyname can't be empty string");
        }
        // Exactly one source is allowed: both null or both set is rejected.
        if ((file == null && input == null) || (file != null && input != null)) {
            throw new IllegalArgumentException("input stream or file param invalid");
        }

        if (file != null) {
            // File.length() returns 0 for a file that does not exist, so a missing file fails at
            // checkNotZero before the open is tried.
            size = file.length();
            Checks.checkNotZero(size, "size can't be 0");

            try {
                input = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // The checked FileNotFoundException is rethrown as BS2ClientException, so upload
                // itself declares no checked exceptions.
                throw new BS2ClientException(e.toString(), e);
            }
            Checks.checkNotNull(input, "file input stream is null");

        } else if (input != null) {

            // A stream needs a declared size only when it goes up in one request.
            if (forceOnceUpload) {
                Checks.checkNotNull(size, "size is not setted");
            }

            // An unknown stream size is passed on as -1. For example, a stream with no size and
            // forceOnceUpload false gets -1, while the same stream with forceOnceUpload true
            // already failed the check above.
            if (size == null) {
                size = -1l;
            } else {
                Checks.checkNotZero(size, "size can't be 0");
            }

        }
        // Block size is passed through as given and may be null.
        Long partSize = request.getBlockSize();

        Integer retryTimes = request.getRetryTimes();
        Integer retryInterval = request.getRetryInterval();
        Integer connectTimeout = request.getConnectTimeout();
        Integer readTimeout = request.getReadTimeout();
        Integer writeTimeout = request.getWriteTimeout();

        // Custom query parameters travel under the name userMetadata; DeleteTask.applyOptions
        // turns userMetadata back into query parameters.
        Map<String, String> headers = Checks.copyMap(request.getCustomRequestHeaders());
        Map<String, String> userMetadata = Checks.copyMap(request.getCustomQueryParameters());

        DnsResolver callbackConfig = request.getDnsResolver();


        // The task receives userMetadata before headers, which is the reverse of how they are read
        // above.
        UploadCallable c = new UploadCallable(client,
                bucket, key, existuploadid,
                input, file, size, partSize,
                forceOnceUpload,
                tokenProvider, retryTimes,
                retryInterval, connectTimeout,
                readTimeout, writeTimeout,
                userMetadata, headers, callbackConfig, progressListener);

        Future future = executor.submit(c);
        // The handle keeps the callable as well as the Future so it can report the task's own
        // state.
        return new UploadFuture(future, c);
    }

    /**
     * Fails fast on a null request instead of failing inside getBucketName.
     */
    public UploadHandle upload(UploadRequest uploadFileRequest) {
        Checks.checkNotNull(uploadFileRequest, "request is null");
        return upload(uploadFileRequest, null);
    }

    public UploadHandle resumeUpload(ResumeRequest resumeRequest) {
        Checks.checkNotNull(resumeRequest, "request is null");

        PersistableUpload piu = resumeRequest.getPersistableUpload();

        Checks.checkNotNull(piu, "persist upload is null");

        UploadRequest request = new UploadRequest();

        // Only the file path is restored, not a stream, so upload takes its file branch and
        // re-reads the size from disk.
        request.withBucketName(piu.getBucketName())
                .withKeyName(piu.getKey())
                .withFile(new File(piu.getFile()))
                .withBlockSize(piu.getPartSize())
                .withProgressListener(resumeRequest.getProgressListener())
                .withRequestCredentials(resumeRequest.getRequestCredentials())
                .withDnsResolver(resumeRequest.getDnsResolver());

        // Each option is copied only when set, leaving the new request's own value otherwise.
        if (resumeRequest.getRetryTimes() != null) {
            request.withRetryTimes(resumeRequest.getRetryTimes());
        }

        if (resumeRequest.getRetryInterval() != null) {
            request.withRetryInterval(resumeRequest.getRetryInterval());
        }

        if (resumeRequest.getConnectTimeout() != null) {
            request.withConnectTimeout(resumeRequest.getConnectTimeout());
        }

        if (resumeRequest.getReadTimeout() != null) {
            request.withReadTimeout(resumeRequest.getReadTimeout());
        }

        if (resumeRequest.getWriteTimeout() != null) {
            request.withWriteTimeout(resumeRequest.getWriteTimeout());
        }

        if (resumeRequest.getCustomQueryParameters() != null) {
            for (Map.Entry<String, String> entry : resumeRequest.getCustomQueryParameters().entrySet()) {
                request.putCustomQueryParameter(entry.getKey(), entry.getValue());
            }

        }
        if (resumeRequest.getCustomRequestHeaders() != null) {
            for (Map.Entry<String, String> entry : resumeRequest.getCustomRequestHeaders().entrySet()) {
                request.putCustomRequestHeader(entry.getKey(), entry.getValue());
            }
        }

        // Passing the saved upload id lets the upload continue the earlier one.
        return upload(request, piu.getUploadId());

    }

    /**
     * Takes a DownloadRequest as its input type and uses only its bucket, key, credentials,
     * listener and transport options.
     */
    public DeleteTransfer delete(DownloadRequest deleteObjectRequest) {

        Checks.checkNotNull(deleteObjectRequest, "request is null");

        String bucket = deleteObjectRequest.getBucketName();
        String key = deleteObjectRequest.getKeyName();

        SessionTokenProvider tokenProvider = deleteObjectRequest.getRequestCredentials();
        TransferStateListener transferStateChangeListener = deleteObjectRequest.getTransferStateChangeListener();

        Checks.checkNotNull(bucket, "bucketname is not setted");
        Checks.checkNotNull(key, "keyname is not setted");
        // A state listener is mandatory because the delete task reports each state change to it
        // without checking for null.
        Checks.checkNotNull(transferStateChangeListener, "transferStateChangeListener is not setted");

        Checks.checkNotEmpty(bucket, "bucketname can't be empty string");
        // Unlike upload, an empty key is always rejected here.
        Checks.checkNotEmpty(key, "key can't be empty string");

        Integer retryTimes = deleteObjectRequest.getRetryTimes();
        Integer retryInterval = deleteObjectRequest.getRetryInterval();
        Integer connectTimeout = deleteObjectRequest.getConnectTimeout();
        Integer readTimeout = deleteObjectRequest.getReadTimeout();
        Integer writeTimeout = deleteObjectRequest.getWriteTimeout();

        Map<String, String> headers = Checks.copyMap(deleteObjectRequest.getCustomRequestHeaders());
        Map<String, String> userMetadata = Checks.copyMap(deleteObjectRequest.getCustomQueryParameters());

        DnsResolver callbackConfig = deleteObjectRequest.getDnsResolver();


        DeleteCallable c = new DeleteCallable(client, bucket, key, tokenProvider,
                retryTimes, retryInterval, connectTimeout, readTimeout,
                writeTimeout, userMetadata, headers, callbackConfig, transferStateChangeListener);

        Future future = executor.submit(c);
        return new DeleteTransferImpl(future, c);
    }

}
