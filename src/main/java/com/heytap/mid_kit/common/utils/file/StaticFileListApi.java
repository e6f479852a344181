/*
 * Retrofit endpoint returning the protobuf list of static files (key, sign, URL) that
 * StaticFileManager polls.
 */
package com.heytap.mid_kit.common.utils.file;

import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface StaticFileListApi {
    @GET("videoLog/adLog")
    Single<BaseResult<PbStaticFileList.StaticFileList>> request();
}
