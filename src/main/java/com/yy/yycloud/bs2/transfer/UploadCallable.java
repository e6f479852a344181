/*
 * Uploads one object from a stream to a bucket, either as a single put request or as a series of
 * fixed-size parts, and runs as a Callable on an executor. call() first probes whether multipart
 * upload is available, then picks OnceUpload or MultipartUpload. Both paths report progress to the
 * listener through the handle methods and record timings in an UploadStat, which call's finally
 * block reports. A multipart upload either starts a new upload id or resumes an existing one by
 * asking the server for its last part and skipping that many stream bytes. Cancellation is
 * cooperative: cancel and abort set a volatile flag, and checkCanceled turns it into an
 * InterruptedException at each step.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.token.SessionTokenProvider;
import com.yy.yycloud.bs2.dns.DnsResolver;
import com.yy.yycloud.bs2.event.ProgressEvent;
import com.yy.yycloud.bs2.event.ProgressEventType;
import com.yy.yycloud.bs2.event.ProgressListener;
import com.yy.yycloud.bs2.log.Bs2Utils;
import com.yy.yycloud.bs2.log.SdkLogger;
import com.yy.yycloud.bs2.model.BaseRequest;
import com.yy.yycloud.bs2.model.DownloadResult;
import com.yy.yycloud.bs2.model.ETagInfo;
import com.yy.yycloud.bs2.model.MultipartInitRequest;
import com.yy.yycloud.bs2.model.MultipartRequest;
import com.yy.yycloud.bs2.model.ObjectRequest;
import com.yy.yycloud.bs2.model.PartInfo;
import com.yy.yycloud.bs2.model.PutObjectRequest;
import com.yy.yycloud.bs2.model.TransferProgress;
import com.yy.yycloud.bs2.model.UploadPartRequest;
import com.yy.yycloud.bs2.stat.StatReporter;
import com.yy.yycloud.bs2.report.UploadStat;
import com.yy.yycloud.bs2.transfer.model.DownloadInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The buffered stream is closed at the end of OnceUpload and of MultipartUpload, so an instance
 * can drive at most one upload through call().
 */
class UploadCallable implements Callable<DownloadInfo> {

    private static SdkLogger LOG = SdkLogger.getLogger(UploadCallable.class);

    private TransferService client = null;
    private String bucketName = null;
    private String keyName = null;
    private String uploadId = null;
    private BufferedInputStream inputStream = null;
    private File file = null;

    /**
     * Volatile because cancel and abort are called from threads other than the one running call(),
     * and the flag must be seen at the next checkCanceled.
     */
    private volatile boolean isCanceled = false;
    /**
     * Set only when call() fails with something other than an InterruptedException; non-client
     * exceptions are wrapped first.
     */
    private BS2ClientException exception = null;

    /**
     * A value of -1 means the stream length is unknown; it then disables the single-request path
     * and the length checks against the stream.
     */
    private volatile long size = 0;
    /**
     * Volatile so progress readers on other threads see each update made by the upload thread.
     */
    private volatile long bytesTransferred = 0;
    private Transfer.TransferState state = Transfer.TransferState.Waiting;

    /**
     * Stays null unless a file backs the stream and an upload id is known; cancel() hands it back
     * so the upload can be resumed.
     */
    private PersistableUpload persistableUpload = null;

    private SessionTokenProvider credentials = null;
    private Integer retryTimes = null;
    private Integer retryInterval = null;
    private Integer connectTimeout = null;
    private Integer readTimeout = null;
    private Integer writeTimeout = null;

    private Map<String, String> queryParameters = null;
    private Map<String, String> requestHeaders = null;
    private DnsResolver dnsResolver = null;
    private ProgressListener listener = null;
    private Long blockSize = null;
    private String requestId = null;
    private boolean forceOnceUpload = false;

    private UploadStat taskInfo = null;

    public UploadCallable(TransferService client,
                          String bucketName, String keyName, String uploadId,
                          InputStream stream, File file, long size, Long blockSize,
                          boolean forceOnceUpload, SessionTokenProvider credentials, Integer retryTimes,
                          Integer retryInterval, Integer connectTimeout, Integer readTimeout, Integer writeTimeout,
                          Map<String, String> queryParameters, Map<String, String> requestHeaders,
                          DnsResolver dnsResolver, ProgressListener listener) {

        this.client = client;

        this.bucketName = bucketName;
        this.keyName = keyName;
        this.uploadId = uploadId;

        // The buffered wrapper gives mark/reset support, which the part loop needs to rewind the
        // stream after a 400 response.
        this.inputStream = new BufferedInputStream(stream);

        this.file = file;

        this.size = size;

        this.forceOnceUpload = forceOnceUpload;
        this.credentials = credentials;
        this.retryTimes = retryTimes;
        this.retryInterval = retryInterval;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.queryParameters = queryParameters;
        this.requestHeaders = requestHeaders;
        this.dnsResolver = dnsResolver;
        this.listener = listener;

        // A null block size becomes 512 * 1024 = 524288 bytes.
        this.blockSize = blockSize != null ? blockSize : 512 * 1024; //default 512K
        // Enforces a floor: a requested 4096 becomes 10240, while 1048576 is kept unchanged.
        this.blockSize = Math.max(this.blockSize, 10 * 1024); //smallest is 10K

        // Sent as the txrequestid query parameter on every request of this upload, so all of them
        // share one id.
        this.requestId = Bs2Utils.generateRequestId();

        //init taskInfo
        taskInfo = new UploadStat();

        taskInfo.fileSize = System.currentTimeMillis();
        taskInfo.protocol = requestId;
        taskInfo.bucketName = bucketName;
        taskInfo.keyName = keyName;
        taskInfo.uploadId = uploadId;
        taskInfo.chunkCount = forceOnceUpload ? 1 : 0;
        taskInfo.receivedBytes = this.blockSize;
        taskInfo.retryCount = retryTimes;
        taskInfo.statusCode = retryInterval;
        taskInfo.dataRate = connectTimeout;
        taskInfo.timeoutCount = readTimeout;
        taskInfo.partCount = writeTimeout;
        taskInfo.partIndex = 0;
        taskInfo.queueTime = 0L;
        // An unknown size (-1) is recorded as null rather than as a negative length.
        taskInfo.sentBytes = this.size == -1 ? null : this.size;
    }

    private void info(String format, Object... args) {
        // The hash code prefix tells apart log lines of uploads running at the same time.
        LOG.info(String.format("[%d] ", this.hashCode()) + String.format(format, args));
    }

    private void warn(String format, Object... args) {
        LOG.warn(String.format("[%d] ", this.hashCode()) + String.format(format, args));
    }

    private void handleStart() throws InterruptedException {
        checkCanceled();
        state = Transfer.TransferState.InProgress;
        listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_STARTED_EVENT, bytesTransferred));
    }

    private void handleGetUploadId() throws InterruptedException {
        checkCanceled();
        // Only file-backed uploads can be resumed later, so a plain stream upload gets no
        // PersistableUpload and no onPersistableTransfer callback.
        if (file == null) return;

        // Backslashes are turned into forward slashes, so a Windows path is stored in the same
        // form as other paths.
        persistableUpload = new PersistableUpload(bucketName, keyName, file.getPath().replace("\\", "/"), uploadId, blockSize);

        listener.onPersistableTransfer(persistableUpload);
    }

    private void handlePartStart() throws InterruptedException {
        checkCanceled();
        listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_PART_STARTED_EVENT, bytesTransferred));

    }

    private void handlePartComplete() throws InterruptedException {
        checkCanceled();
        listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_PART_COMPLETED_EVENT, bytesTransferred));
    }

    private void handleComplete() throws InterruptedException {
        checkCanceled();
        state = Transfer.TransferState.Completed;
        listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_COMPLETED_EVENT, bytesTransferred));
    }

    private void handleFailed() {
        // An exception can surface after cancel() has set the flag; such a failure is reported as
        // a cancel instead.
        if (isCanceled()) {
            handleCanceled();
            return;
        }
        state = Transfer.TransferState.Failed;
        listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_FAILED_EVENT, bytesTransferred));
    }

    private void handleCanceled() {
        // Does not check the flag itself; call() reaches it when a checkCanceled step throws.
        state = Transfer.TransferState.Canceled;
        listener.progressChanged(new ProgressEvent(ProgressEventType.TRANSFER_CANCELED_EVENT, bytesTransferred));

    }

    /**
     * Applies the shared settings to any request: caller headers and query parameters are copied
     * first, then the request id. Retry and timeout values are set only when non-null, so the
     * request's own defaults apply otherwise.
     */
    private void setCommonParam(BaseRequest<? extends BaseRequest> req) {

        if (requestHeaders != null) {
            Iterator iterator = requestHeaders.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                req.putCustomRequestHeader(entry.getKey(), entry.getValue());
            }
        }
        if (queryParameters != null) {
            Iterator iterator = queryParameters.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                req.putCustomQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        req.putCustomQueryParameter("txrequestid", requestId);
        if (retryTimes != null) req.withRetryTimes(retryTimes);
        if (retryInterval != null) req.withRetryInterval(retryInterval);
        if (connectTimeout != null) req.withConnectTimeout(connectTimeout);
        if (readTimeout != null) req.withReadTimeout(readTimeout);
        if (writeTimeout != null) req.withWriteTimeout(writeTimeout);

        req.withRequestCredentials(credentials).withDnsResolver(dnsResolver);

    }

    private void setException(Exception e) {
        // Keeps a client exception as it is and wraps anything else, so getException always
        // returns a BS2ClientException or null.
        if (e instanceof BS2ClientException) this.exception = (BS2ClientException) e;
        else this.exception = new BS2ClientException(e.toString(), e);
    }

    /**
     * When forceOnceUpload is false, this sends an init request as a probe. A 422 status sets
     * forceOnceUpload, and any other exception is rethrown.
     */
    public void isForceOnceUpload(){

        // Once forced, whether by the constructor or an earlier probe, no probe request is sent.
        if(this.forceOnceUpload)
            return;

        try {

            ObjectRequest initRequest = new ObjectRequest();
            setCommonParam(initRequest);
            initRequest.withBucketName(bucketName)
                    .withKeyName(keyName);

            // The id returned here is not stored; MultipartUpload sends its own init request when
            // uploadId is null.
            String strUploadId = client.initMultiPartUpload(initRequest).getUploadId();
            if (!strUploadId.isEmpty()) {
                this.forceOnceUpload = false;
            }
        }catch (Exception e){
            if (e instanceof BS2ServiceException) {
                if(422 == ((BS2ServiceException) e).getStatusCode()) {
                    this.forceOnceUpload = true;
                    return;
                }
            }
            // The try body throws no checked exceptions, so the catch-all can be rethrown without
            // a throws clause.
            throw e;
        }
    }

    @Override
    public DownloadInfo call() throws Exception {

        info("bucket :%s, key :%s, uploadId :%s , size :%d , blockSize :%d, " +
                        "retryTimes : %d, retryInterval : %d, connectTimeout :%d, readTimeout :%d, writeTimeout :%d, forceOnceUpload : %b",
                this.bucketName, this.keyName, uploadId, this.size, this.blockSize,
                retryTimes, retryInterval, connectTimeout, readTimeout, writeTimeout, forceOnceUpload);

        try {
            // init task info for report
            taskInfo.startTime = System.currentTimeMillis();

            // The probe runs before the path is chosen, so a 422 forces the single-request path
            // even for a resumed or large upload.
            isForceOnceUpload();

            info("forceOnceUpload:%b", forceOnceUpload);

            // The && terms bind first: (no uploadId, known size, size <= blockSize) or forced. For
            // example, a new 300K upload with a 512K block goes in one request, while an
            // unknown-size stream goes multipart unless forced.
            if (uploadId == null && size != -1 && size <= blockSize || forceOnceUpload){
                return OnceUpload();
            }

            return MultipartUpload();

        } catch (InterruptedException e) {
            warn("uploadcallable canceled, e :%s", e.toString());
            taskInfo.concurrency = 1;
            handleCanceled();
            throw e;
        } catch (Exception e) {
            warn("uploadcallable throws exception, e :%s", e.toString());
            // Any other failure is logged, stored for getException, and reported through
            // handleFailed before it is rethrown to the Future.
            taskInfo.stackTrace = Bs2Utils.getStackTrace(e);
            setException(e);
            handleFailed();
            throw e;
        } finally {
            // set taskinfo and report
            taskInfo.endTime = System.currentTimeMillis();
            // Runs on success, failure and cancel alike, so every attempt produces one report.
            StatReporter.report(taskInfo);
        }
    }

    /**
     * Sends the whole stream in one PutObjectRequest, passing the size even when it is -1.
     */
    private DownloadInfo OnceUpload() throws InterruptedException {

        handleStart();

        info("once upload starts");
        checkCanceled();

        taskInfo.waitTime = System.currentTimeMillis();
        DownloadResult result = null;
        try {
            PutObjectRequest uploadOnceRequest = new PutObjectRequest();
            setCommonParam(uploadOnceRequest);
            uploadOnceRequest.withBucketName(bucketName)
                    .withKeyName(keyName)
                    .withInput(inputStream)
                    .withSize(size);

            result = client.uploadOnce(uploadOnceRequest);

            info("once upload complete, etag :%s, bytesTransfered :%d", result.getETag(), result.getBytesTransfered());

            // Added rather than assigned, but bytesTransferred is still 0 on this path, so it ends
            // up equal to the bytes this single request sent.
            this.bytesTransferred += result.getBytesTransfered();
            taskInfo.partIndex = 1;
            taskInfo.queueTime = bytesTransferred;

            handleComplete();
        } finally {
            // The stream is closed whether or not the put succeeded. A close failure thrown here
            // replaces any exception the put request threw.
            try {
                inputStream.close();
            } catch (IOException e) {
                LOG.warn("close uploadOnceRequest inputStream exception %s, uploadId: %d", e.toString(), uploadId);
                throw new BS2ClientException(e.toString(), e);
            }
        }

        // Only reached when uploadOnce returned, so result is non-null here.
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setETag(result.getETag());
        downloadInfo.setDownloadUrl(result.getDownloadUrl());
        return downloadInfo;

    }

    private DownloadInfo MultipartUpload() throws InterruptedException {

        // Parts are numbered from 0; after the loop partNumber equals the count of parts that
        // carried data, and that count is sent on completion.
        int partNumber = 0;

        try {
        handleStart();

        if (uploadId == null) {
            // new upload case

            info("uploadtype is new, init multipart upload");

            checkCanceled();

            taskInfo.encryptTime = System.currentTimeMillis();

            ObjectRequest initRequest = new ObjectRequest();
            setCommonParam(initRequest);
            initRequest.withBucketName(bucketName)
                    .withKeyName(keyName);

            // A fresh upload id replaces the null one, and later part and completion requests use
            // it.
            uploadId = client.initMultiPartUpload(initRequest).getUploadId();

            info("init multipart upload succ, uploadId %s", uploadId);

            // Runs after the id is known, so the PersistableUpload it publishes can resume this
            // upload.
            handleGetUploadId();
        }else {
            // continue upload case

             handleGetUploadId();

             info("upload is continue upload, get last part");

            checkCanceled();

             taskInfo.uploadTime = System.currentTimeMillis();

            MultipartRequest lastPartRequest = new MultipartRequest();
            setCommonParam(lastPartRequest);
            lastPartRequest.withBucketName(bucketName)
                    .withKeyName(keyName)
                    .withUploadId(uploadId);

            // The server's state wins over local state: the next part is its last part plus one
            // and the resume offset is its stored size. For example, last part 3 with 2 MB stored
            // gives partNumber 4 and a 2 MB skip.
            PartInfo partInfo = client.getLastPart(lastPartRequest);
            uploadId = partInfo.getUploadId();
            partNumber = partInfo.getPartNumber() + 1;
            bytesTransferred = partInfo.getCurrentSize();

            info(String.format("get last part succ, uploadId %s, partnumber %s, bytesCompleted %d", uploadId, partNumber, bytesTransferred));

            taskInfo.failCount = partNumber;
            taskInfo.elapsedTime = this.bytesTransferred;
            taskInfo.partIndex = partNumber;
            taskInfo.queueTime = this.bytesTransferred;
        }

        taskInfo.uploadId = uploadId;

        if (bytesTransferred > 0) {
            try {
                // The stream must supply the same bytes as the earlier attempt; a skip that
                // returns fewer bytes than requested aborts the resume.
                long len = inputStream.skip(bytesTransferred);
                if (len != bytesTransferred) {
                    throw new BS2ClientException("continue upload , unable to seek to last position");
                }
            }catch (IOException e){
                e.printStackTrace();
                throw new BS2ClientException(e.toString(), e);
            }
        }

        taskInfo.responseTime = System.currentTimeMillis();

            while (true) {

                handlePartStart();

                info("upload part, partSize :%d,  partNumber: %d", blockSize, partNumber);

                checkCanceled();

                TransferProgress progress = null;

                UploadPartRequest uploadPartRequest = new UploadPartRequest();

                setCommonParam(uploadPartRequest);

                uploadPartRequest.withBucketName(bucketName)
                        .withKeyName(keyName)
                        .withUploadId(uploadId)
                        .withPartNumber(partNumber)
                        .withPartSize(blockSize)
                        .withInput(inputStream);

                try {
                    // Marks the start of each part, with a read limit of one block, so a 400
                    // response can rewind the stream to this point.
                    inputStream.mark(this.blockSize.intValue());
                    progress = client.uploadPart(uploadPartRequest);

                    info("multipart upload succ , bytesTransfered: %d", progress.getBytesTransfered());
                    this.bytesTransferred += progress.getBytesTransfered();

                    handlePartComplete();

                    // A part that transfers zero bytes marks the end of the stream; the loop exits
                    // before partNumber is incremented, so that empty part is not counted.
                    if (progress.getBytesTransfered() == 0) break;
                    taskInfo.partIndex = partNumber;
                    taskInfo.queueTime = this.bytesTransferred;

                    // A stream longer than the declared size is caught here after the part that
                    // overran it, before the next part is sent.
                    if (size != -1 && bytesTransferred > size) {
                        throw new BS2ClientException("input stream size not equals to size param");
                    }

                    partNumber++;
                } catch (BS2ServiceException bs2Exception) {

                    // only a 400 response resyncs with the server's last part; other errors end the upload
                    if (bs2Exception.getStatusCode() != 400) throw bs2Exception;

                    MultipartRequest lastPartRequest = new MultipartRequest();

                    setCommonParam(lastPartRequest);

                    lastPartRequest.withBucketName(bucketName);
                    lastPartRequest.withUploadId(uploadId);
                    lastPartRequest.withKeyName(keyName);

                    try {

                        // Asks the server which part it holds last, then compares last+1 with the
                        // local number to see whether the failed part was stored.
                        PartInfo partInfo = client.getLastPart(lastPartRequest);
                        int partNum = partInfo.getPartNumber();

                        info("query server part number from server %d, local parat number is %d", partNum, partNumber);

                        partNum++;
                        // On a mismatch the server's part number and stored size replace the local
                        // values, the stream is rewound to the part mark, and the loop goes on.
                        if (partNum != partNumber) {
                            bytesTransferred = partInfo.getCurrentSize();
                            partNumber = partNum;
                            // reset stream
                            try {
                                inputStream.reset();
                            } catch (IOException e) {

                                warn("input reset error %s", e.toString());
                                // If the stream cannot be rewound, the part loop ends, and the
                                // size checks after it decide whether completion is attempted.
                                break;
                            }
                            continue;
                        }
                        // When the two part numbers agree, the part was not stored and the upload
                        // fails with the original error.
                        throw bs2Exception;
                    } catch (BS2ClientException bs2ClientException) {
                        // If the last-part lookup itself fails, the upload fails with that error.
                        throw bs2ClientException;
                    }
                }
            }

        } finally {
            try{
                // Runs after the loop ends normally and after any exception, so the stream is
                // released on every path; a close failure replaces a pending exception.
                inputStream.close();
            } catch (IOException e) {
                LOG.warn("close uploadPartRequest inputStream exception %s, uploadId: %d", e.toString(), uploadId);
                throw new BS2ClientException(e.toString(), e);
            }
        }

        // An empty stream, or a known size that differs from the bytes sent, fails before the
        // completion request, so the multipart upload is not completed.
        if (bytesTransferred == 0) {
            throw new BS2ClientException("input stream is empty");
        } else if (size != -1 && bytesTransferred != size) {
            throw new BS2ClientException("input stream size not equals to size param");
        }

        info("complete multipart upload , bytesCompleted: %d", bytesTransferred);
        checkCanceled();

        taskInfo.totalTime = System.currentTimeMillis();

        // Completion is sent as a MultipartInitRequest with the final part count, for example 3
        // after parts 0, 1 and 2.
        MultipartInitRequest completeRequest = new MultipartInitRequest();
        setCommonParam(completeRequest);
        completeRequest.withBucketName(bucketName)
                .withKeyName(keyName)
                .withUploadId(uploadId)
                .withPartCount(partNumber);

        ETagInfo eTagInfo = client.completeMultiPartUpload(completeRequest);

        info("complete multipart upload upload succ , etag %s", eTagInfo.getETag());

        handleComplete();

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setETag(eTagInfo.getETag());
        downloadInfo.setDownloadUrl(eTagInfo.getDownloadUrl());

        return downloadInfo;
    }

    public void abort() {
        // Only sets the flag; a request already in flight is not interrupted, and the upload stops
        // at its next checkCanceled.
        isCanceled = true;
    }

    public PersistableUpload cancel() {
        isCanceled = true;
        // Also returns the resume information, which is null for stream uploads or when cancel()
        // is called before the upload id is known.
        return persistableUpload;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void checkCanceled() throws InterruptedException {
        if (isCanceled()) throw new InterruptedException("upload is interrupted");
    }

    public Transfer.TransferState getState() {
        return this.state;
    }

    public long getBytesTransferred() {
        return this.bytesTransferred;
    }

    public long getTotalBytesToTransfer() {
        // Returns -1 when the total length is unknown.
        return this.size;
    }

    public BS2ClientException getException() {
        return this.exception;
    }

}
