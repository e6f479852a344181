/*
 * Declares the Retrofit endpoints for activity credits. A form-encoded POST adds credits, and two
 * GETs read the activity config and the credit records. Each returns an RxJava Single that emits a
 * BaseResult wrapping the parsed pb message.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbAwardsConfig;
import com.heytap.mid_kit.common.network.pb.PbAwardsRecord;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every path here begins with "/", so Retrofit resolves it against the base URL's host root.
 */
public interface ActivityCreditsApi {

    @FormUrlEncoded
    @POST("/videoActivity/addActivityCredits")
    Single<BaseResult<PbAwardsConfig.AddCreditsResult>> addCredits(@FieldMap Map<String, String> params);

    /**
     * 获取活动配置接口
     */
    @GET("/videoActivity/getActivityConfig")
    Single<BaseResult<PbAwardsConfig.ActivityConfig>> requestActivityConfig(@QueryMap Map<String, String> params);

    /**
     * 获取积分记录接口
     */
    @GET("/videoActivity/getActivityCreditsRecord")
    Single<BaseResult<PbAwardsRecord.ActivityCreditsRecord>> requestPlayCreditsRecord(@QueryMap Map<String, String> params);

}
