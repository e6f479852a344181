/*
 * Package-private set of calls that transfer tasks make against the storage service. Each call
 * takes a request model, returns a result model, and may fail with BS2ClientException or
 * BS2ServiceException. DeleteCallable calls delete; the other methods take multipart, part and put
 * requests for uploads.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.model.ETagInfo;
import com.yy.yycloud.bs2.model.MultipartInitRequest;
import com.yy.yycloud.bs2.model.DownloadResult;
import com.yy.yycloud.bs2.model.MultipartIdRequest;
import com.yy.yycloud.bs2.model.MultipartRequest;
import com.yy.yycloud.bs2.model.ObjectKeyRequest;
import com.yy.yycloud.bs2.model.ObjectRequest;
import com.yy.yycloud.bs2.model.PartInfo;
import com.yy.yycloud.bs2.model.DeleteObjectResult;
import com.yy.yycloud.bs2.model.PutObjectRequest;
import com.yy.yycloud.bs2.model.TransferProgress;
import com.yy.yycloud.bs2.model.UploadPartRequest;

interface TransferService {

    MultipartIdRequest initMultiPartUpload(ObjectRequest objectRequest)
            throws BS2ClientException, BS2ServiceException;

    ETagInfo completeMultiPartUpload(MultipartInitRequest multipartIdInfo)
            throws BS2ClientException, BS2ServiceException;

    PartInfo getLastPart(MultipartRequest multipartRequest)
            throws BS2ClientException, BS2ServiceException;

    TransferProgress uploadPart(UploadPartRequest uploadPartRequest)
            throws BS2ClientException, BS2ServiceException;

    DownloadResult uploadOnce(PutObjectRequest putObjectRequest)
            throws BS2ClientException, BS2ServiceException;

    DeleteObjectResult delete(ObjectKeyRequest deleteRequest)
            throws BS2ClientException, BS2ServiceException;
}
