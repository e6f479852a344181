/*
 * Declares one endpoint that posts a log to the "hotsoonLog" path and returns a Single of
 * BaseResult wrapping a VideoLog.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbVideoLogResult;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface VideoLogApi {

    /**
     * The params map goes into the URL query string, while the beans map goes into the
     * form-encoded body. One call carries both.
     */
    @FormUrlEncoded
    @POST("videoLog/hotsoonLog")
    Single<BaseResult<PbVideoLogResult.VideoLog>> hotsoonLog(@QueryMap Map<String, String> params, @FieldMap Map<String, String> beans);

}
