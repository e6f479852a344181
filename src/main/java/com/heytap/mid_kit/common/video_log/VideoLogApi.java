/*
 * Retrofit endpoint that posts form-encoded log fields to videoLog/log, sends the shared
 * parameters as query-string entries, and emits the parsed result once through an RxJava Single.
 */
package com.heytap.mid_kit.common.video_log;

import com.heytap.mid_kit.common.network.pb.PbVideoLogResult;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface VideoLogApi {
    @FormUrlEncoded
    @POST("videoLog/log")
    Single<BaseResult<PbVideoLogResult.VideoLog>> log(
            @FieldMap Map<String, String> paras,
            @QueryMap Map<String, String> pubParas);
}
