/*
 * Retrofit interface that posts a caller-built request body and returns the special topic list as
 * an RxJava Single.
 */
package com.heytap.yoli.feature.topic.webservice;

import com.heytap.login.webservice.Login;
import com.heytap.mid_kit.common.network.pb.PbTopicResult;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@Login(false)
public interface TopicListService {
    /**
     * The body is passed through unconverted, so callers must serialize it themselves; the fixed
     * header labels it as JSON.
     */
    @POST("videoOperation/getSpecialTopicList")
    @Headers({"Content-Type:application/json"})
    Single<BaseResult<PbTopicResult.SpecialTopicList>> getSpecialTopicList(@Body RequestBody args);
}
