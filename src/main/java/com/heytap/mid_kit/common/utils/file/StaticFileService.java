/*
 * Retrofit GET of videoLog/adLog, emitted once through a Single as a BaseResult-wrapped file list.
 */
package com.heytap.mid_kit.common.utils.file;

import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface StaticFileService {
    @GET("videoLog/adLog")
    Single<BaseResult<PbStaticFileList.StaticFileList>> fetchFileList();
}
