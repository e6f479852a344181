/*
 * Declares two form-encoded POST endpoints for dislike and accuse actions. Each returns a Single
 * of BaseResult wrapping its own pb result type.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbAccuseResult;
import com.heytap.mid_kit.common.network.pb.PbDislikeResult;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportApi {

    /**
     * The method is named dilike, as it stands, and posts to the dislike path. Its params are sent
     * as form fields.
     */
    @FormUrlEncoded
    @POST("videoInteract/dislike")
    Single<BaseResult<PbDislikeResult.DislikeResult>> dilike(@FieldMap Map<String, String> params);


    /**
     * Sends its params as form fields to the accuse path and parses PbAccuseResult.AccuseResult.
     */
    @FormUrlEncoded
    @POST("videoInteract/accuse")
    Single<BaseResult<PbAccuseResult.AccuseResult>> accuse(@FieldMap Map<String, String> params);


}
