/*
 * Declares the remote operations a transfer task can run, as one execute overload per request
 * type. Each overload returns its own result type and can throw BS2ServiceException or
 * BS2ClientException. Java picks the overload from the argument's static type, so DeleteTask's
 * call with an ObjectRequest goes to the variant returning RequestMarker.
 */
package com.yy.yycloud.bs2.transfer;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.request.FileSizeInfo;
import com.yy.yycloud.bs2.request.FullUploadRequest;
import com.yy.yycloud.bs2.request.ObjectRequest;
import com.yy.yycloud.bs2.request.PathRequest;
import com.yy.yycloud.bs2.request.RangedRequest;
import com.yy.yycloud.bs2.request.RegionInfo;
import com.yy.yycloud.bs2.request.RequestMarker;
import com.yy.yycloud.bs2.request.ServiceRequest;
import com.yy.yycloud.bs2.request.ServiceResult;
import com.yy.yycloud.bs2.request.SizedStorageTarget;
import com.yy.yycloud.bs2.request.StorageTarget;
import com.yy.yycloud.bs2.request.StreamUploadRequest;

interface ServiceClient {
    StorageTarget execute(RangedRequest rangedRequest) throws BS2ServiceException, BS2ClientException;

    RequestMarker execute(ObjectRequest objectRequest) throws BS2ServiceException, BS2ClientException;

    ServiceResult execute(ServiceRequest serviceRequest) throws BS2ServiceException, BS2ClientException;

    RegionInfo execute(PathRequest pathRequest) throws BS2ServiceException, BS2ClientException;

    SizedStorageTarget execute(StreamUploadRequest streamUploadRequest) throws BS2ServiceException, BS2ClientException;

    FileSizeInfo execute(FullUploadRequest fullUploadRequest) throws BS2ServiceException, BS2ClientException;

}
