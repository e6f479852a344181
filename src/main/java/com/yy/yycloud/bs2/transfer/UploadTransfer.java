/*
 * Extends Transfer for uploads with a way to abort, block for the upload's TransferTarget, and
 * capture a PersistableUpload of the kind TransferManager.resumeUpload restarts from.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.transfer.target.TransferTarget;

/**
 * 表示上传操作。
 */
public interface UploadTransfer extends Transfer {
    void abort();

    TransferTarget getUploadResult() throws BS2ServiceException, BS2ClientException, InterruptedException;

    PersistableUpload getPersistableState();
}
