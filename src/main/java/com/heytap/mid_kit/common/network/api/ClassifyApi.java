/*
 * Declares two JSON POST endpoints for classify and featured lists. The caller builds the
 * RequestBody, and each call returns a Single of BaseResult around the pb result.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.login.webservice.Login;
import com.heytap.mid_kit.common.network.pb.PbClassify;
import com.heytap.mid_kit.common.network.pb.PbVariety;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Login(false)
public interface ClassifyApi {

    /**
     * The header fixes Content-Type to JSON and the body is sent as given. The relative path is
     * appended to the base URL's path.
     */
    @Headers("Content-Type:application/json")
    @POST("videoOperation/getClassifyList")
    Single<BaseResult<PbClassify.Classify>> getByClassifyId(@Body RequestBody requestBodyJson);


    /**
     * Same request shape as getByClassifyId, but it posts to the featured-list path and parses a
     * PbVariety.Featured.
     */
    @Headers("Content-Type:application/json")
    @POST("videoOperation/getFeaturedList")
    Single<BaseResult<PbVariety.Featured>> queryInfo(@Body RequestBody requestBodyJson);

}
