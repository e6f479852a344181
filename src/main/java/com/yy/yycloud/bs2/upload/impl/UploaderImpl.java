/*
 * Implements Uploader on Android by driving a TransferManager and turning its progress events into
 * UploadListener2 callbacks on the main thread. init stores the target and the input and builds a
 * Handler on the main Looper. start and resume create an upload whose progress listener fetches
 * the download URL on completion and posts each event to that Handler, which then calls every
 * listener. pause and stop cancel the upload and keep the returned PersistableUpload so that
 * resume can continue it. The class also acts as the SessionTokenProvider for its own
 * TransferManager, passing token requests on to the caller's TokenProvider.
 */
package com.yy.yycloud.bs2.upload.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.Bs2Codes.ResultCode;
import com.yy.yycloud.bs2.token.SessionTokenProvider;
import com.yy.yycloud.bs2.dns.HttpDnsResolver;
import com.yy.yycloud.bs2.event.AsyncProgressListener;
import com.yy.yycloud.bs2.event.ProgressEvent;
import com.yy.yycloud.bs2.event.ProgressEventType;
import com.yy.yycloud.bs2.model.ResumeRequest;
import com.yy.yycloud.bs2.model.UploadRequest;
import com.yy.yycloud.bs2.transfer.ProgressInfo;
import com.yy.yycloud.bs2.transfer.PersistableTransfer;
import com.yy.yycloud.bs2.transfer.PersistableUpload;
import com.yy.yycloud.bs2.transfer.UploadHandle;
import com.yy.yycloud.bs2.transfer.TransferManager;
import com.yy.yycloud.bs2.transfer.model.DownloadInfo;
import com.yy.yycloud.bs2.upload.Uploader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class UploaderImpl implements SessionTokenProvider,Uploader{
    private static final String TAG = "UploaderImpl";
    /**
     * Created in the constructor with this object as the token source and an HttpDnsResolver, so
     * tokens always come through getSessionToken.
     */
    private TransferManager transferManager;
    private String bucketName = null;
    private String keyName = null;
    private InputStream inputStream = null;
    private TokenProvider tokenProvider = null;
    /**
     * A HashSet, so adding the same listener twice fails; callbacks iterate over a copy, so
     * listeners may add or remove themselves while being called.
     */
    private Set<UploadListener2> listeners = new HashSet<>();
    /**
     * The running upload; null before start and after a completed or failed event, while pause and
     * stop leave it set.
     */
    private UploadHandle upload = null;
    /**
     * State returned by cancel for resume to continue from; cleared by resume and by a completed
     * event, kept on a failed one.
     */
    private PersistableUpload persistableUpload = null;
    private String contentType = null;
    private String downloadUrl = null;
    /**
     * 1 * 1024 * 1024 = 1048576 bytes unless setUploadBlockSize changes it; read when start builds
     * its request.
     */
    private long blockSize = 1 * 1024 * 1024;//默认块大小是1m
    /**
     * Made by init on the main Looper; start and resume post through it, so init must succeed
     * first.
     */
    private Handler handler;
    public UploaderImpl() {
        transferManager = new TransferManager(this,new HttpDnsResolver());
    }

    @Override
    public int init(String bucketName, String keyName, InputStream inputStream, TokenProvider tokenProvider) {
        int code = 0;
        // When any argument is null, nothing is stored and no Handler is created.
        if(bucketName == null || keyName == null || inputStream == null || tokenProvider == null){
            code = ResultCode.invalidArgument;
        }else{
            this.bucketName = bucketName;
            this.keyName = keyName;
            this.inputStream = inputStream;
            // Written under the same lock that getSessionToken holds when it reads this field.
            synchronized (this) {
                this.tokenProvider = tokenProvider;
            }
            code = ResultCode.successCode;
            handler = new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    // Runs on the main thread. Each listener first gets onProcess with the
                    // upload's current progress, if an upload is still set, and then the callback
                    // for the event type.
                    ProgressEvent event = (ProgressEvent) msg.obj;
                    for (UploadListener2 uploadListener2:new HashSet<>(listeners)){
                        if(upload != null) {
                            ProgressInfo bitrateInfo = upload.getProgress();
                            uploadListener2.onProcess(UploaderImpl.this,
                                    (float) bitrateInfo.getPercentTransferred(),
                                    bitrateInfo.getTotalBytesToTransfer(), bitrateInfo.getBytesTransferred());
                        }
                        // Only started, completed and failed events have a callback of their own;
                        // other event types produce only the onProcess call.
                        switch (event.getEventType()){
                            case TRANSFER_STARTED_EVENT:
                                uploadListener2.onStart(UploaderImpl.this);
                                break;
                            case TRANSFER_COMPLETED_EVENT:
                                uploadListener2.onComplete(UploaderImpl.this,downloadUrl);
                                break;
                            case TRANSFER_FAILED_EVENT:
                                uploadListener2.onError(UploaderImpl.this, ResultCode.completedCode);
                                break;
                        }
                    }
                    // Runs after all listeners have been called: a completed event clears both
                    // fields, while a failed one clears only upload and leaves persistableUpload
                    // as it was.
                    if(event.getEventType() == ProgressEventType.TRANSFER_COMPLETED_EVENT){
                        upload = null;
                        persistableUpload = null;
                    }else if(event.getEventType() == ProgressEventType.TRANSFER_FAILED_EVENT){
                        upload = null;
                    }
                }
            };

        }
        return code;

    }

    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public int start() {
        boolean inited = true;
        int code = 0;
        // If an upload is already set, start does nothing and reports success; this includes after
        // pause or stop, since they do not clear it.
        if(upload != null) return ResultCode.successCode;
        try {

            UploadRequest uploadRequest = new UploadRequest();
            uploadRequest.withBucketName(bucketName)
                    .withKeyName(keyName)
                    .withInput(inputStream)
                    .withBlockSize(this.blockSize)
                    .withSize(inputStream.available())
                    .withProgressListener(new AsyncProgressListener() {
                        @Override
                        public void HandleProgressChanged(ProgressEvent progressEvent) {
                            // On completion the download URL is fetched before the event is
                            // posted, so onComplete receives it through downloadUrl.
                            if(progressEvent.getEventType() == ProgressEventType.TRANSFER_COMPLETED_EVENT){
                                if(upload != null){
                                    try {
                                        DownloadInfo downloadInfo = upload.waitForUploadResult();
                                        downloadUrl = downloadInfo.getDownloadUrl();
                                    } catch (InterruptedException e) {
                                        // When interrupted, listeners get onError directly on this
                                        // callback's thread, not through the handler, and no event
                                        // is posted.
                                        Thread.currentThread().interrupt();
                                        for (UploadListener2 uploadListener2 : new HashSet<>(listeners)){
                                            uploadListener2.onError(UploaderImpl.this,ResultCode.completedCode);
                                        }
                                        return;
                                    }
                                }
                            }
                            // Every event, the completed one included, reaches listeners only
                            // through the main-thread Handler.
                            Message message = handler.obtainMessage();
                            message.obj = progressEvent;
                            message.sendToTarget();
                        }

                        @Override
                        public void HandlePersistableTransfer(PersistableTransfer persistableTransfer) {

                        }
                    });
            if(contentType != null){
                uploadRequest.setContentType(contentType);
            }
            // Assigned only after the request is built; an event arriving before this assignment
            // sees upload as null and skips onProcess and the URL fetch.
            upload = transferManager.upload(uploadRequest);
        } catch (IOException e) {
            inited = false;
            code = ResultCode.error;
        }
        // code ends as successCode unless the IOException path cleared inited.
        if (inited){
            code = ResultCode.successCode;
        }
        return code;
    }

    @Override
    public int stop() {
        int code = 0;
        if(upload == null){
            Log.e(TAG,"unable to stop,need to start upload first");
            code = ResultCode.invalidArgument;
            return code;
        }
        // The cancelled upload stays in upload, so start will not begin a new one; a null result
        // from cancel reports ResultCode.error.
        persistableUpload = upload.cancel();
        if(persistableUpload == null){
            code = ResultCode.error;
        }else{
            code = ResultCode.successCode;
        }
        return code;
    }

    @Override
    public int pause() {
        int code = 0;
        if(upload == null){
            Log.e(TAG,"unable to pause, need to start upload first");
            code = ResultCode.invalidArgument;
            return code;
        }
        // Same steps as stop: the PersistableUpload returned by cancel is what resume continues
        // from.
        persistableUpload = upload.cancel();
        if(persistableUpload == null){
            code = ResultCode.error;
        }else{
            code = ResultCode.successCode;
        }
        return code;
    }


    @Override
    public int resume() {
        int code = 0;
        // Needs a PersistableUpload from an earlier pause or stop.
        if(persistableUpload == null) {
            Log.e(TAG,"unable to resume,need to start upload from a file and cancel");
            code = ResultCode.invalidArgument;
            return code;
        }
        ResumeRequest resumeRequest = new ResumeRequest();
        resumeRequest
                .withPersistableUpload(persistableUpload)
                .withProgressListener(new AsyncProgressListener(){
                    @Override
                    public void HandleProgressChanged(ProgressEvent progressEvent) {
                        // Same completion handling as in start: the URL is fetched first, and on
                        // interruption listeners get onError on this thread with no event posted.
                        if(progressEvent.getEventType() == ProgressEventType.TRANSFER_COMPLETED_EVENT){
                            if(upload != null){
                                try {
                                    DownloadInfo downloadInfo = upload.waitForUploadResult();
                                    downloadUrl = downloadInfo.getDownloadUrl();
                                } catch (InterruptedException e) {
                                    Thread.currentThread().interrupt();
                                    for (UploadListener2 uploadListener2 : new HashSet<>(listeners)){
                                        uploadListener2.onError(UploaderImpl.this,ResultCode.completedCode);
                                    }
                                    return;
                                }
                            }
                        }
                        Message message = handler.obtainMessage();
                        message.obj = progressEvent;
                        message.sendToTarget();
                    }

                    @Override
                    public void HandlePersistableTransfer(PersistableTransfer persistableTransfer) {

                    }
                });
        if(contentType != null){
            resumeRequest.setContentType(contentType);
        }
        // The request carries only the saved state, this listener and any content type.
        upload = transferManager.resumeUpload(resumeRequest);
        // Cleared so that a second resume without another pause or stop fails with
        // invalidArgument.
        persistableUpload = null;
        code = ResultCode.successCode;
        return code;

    }

    @Override
    public synchronized String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int addEventListener(UploadListener2 listener) {
        // HashSet.add returns false for a listener already present, which maps to
        // ResultCode.error.
        boolean add = this.listeners.add(listener);
        if(add) return ResultCode.successCode;
        return ResultCode.error;
    }

    @Override
    public int removeEventListener(UploadListener2 listener) {
        // Removing a listener that is not present returns ResultCode.error.
        boolean delete = this.listeners.remove(listener);
        if(delete) return ResultCode.successCode;
        return ResultCode.error;
    }

    @Override
    public int setUploadBlockSize(long blockSize) {
        // Zero or negative sizes are refused and the old size is kept; success returns the literal
        // 0.
        if(blockSize <= 0){
            return ResultCode.invalidArgument;
        }else{
            this.blockSize = blockSize;
        }
        return 0;
    }

    @Override
    public String getSessionToken(String bucketName, String key, String method) throws BS2ServiceException, BS2ClientException {
        synchronized (this){
            // Returns null when no TokenProvider is set, that is, before a successful init.
            if(tokenProvider != null) return tokenProvider.getToken(bucketName,key,method);
        }
        return null;
    }

    @Override
    public String getSessionToken(String bucketName, String key, String method, int expireTime) throws BS2ServiceException, BS2ClientException {
        // The TokenProvider takes no expiry, so expireTime is dropped and this makes the same call
        // as the other overload.
        synchronized (this){
            if(tokenProvider != null) return tokenProvider.getToken(bucketName,key,method);
        }
        return null;
    }


}
