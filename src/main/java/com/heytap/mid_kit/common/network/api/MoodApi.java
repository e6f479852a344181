/*
 * Declares one Retrofit endpoint that posts a mood or praise action as form fields and returns a
 * Single of BaseResult wrapping a MoodResult.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbMoodResult;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MoodApi {

    /**
     * Uses the same MoodResult type as FavoriteApi.collect, but posts to the mood path.
     */
    @FormUrlEncoded
    @POST("videoInteract/mood")
    Single<BaseResult<PbMoodResult.MoodResult>> praise(@FieldMap Map<String, String> params);

}
