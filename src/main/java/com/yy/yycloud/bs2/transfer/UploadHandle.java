package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.transfer.model.DownloadInfo;

/**
 * A running upload as TransferManager hands it back: its result, state and progress, and the
 * calls that stop it (cancel keeps what is needed to resume it).
 */
public interface UploadHandle {

    DownloadInfo waitForUploadResult() throws BS2ServiceException, BS2ClientException, InterruptedException;

    void abort();

    boolean isDone();

    Transfer.TransferState getState();

    ProgressInfo getProgress();

    BS2ClientException getException();

    PersistableUpload cancel();
}
