/*
 * Declares two list endpoints: a GET for the liked feed list and a JSON POST for free-entrance
 * items. Each returns a Single of BaseResult around its pb type.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbMyFreeEntrance;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LikeListApi {

    /**
     * Each param entry is appended to the URL as a query parameter.
     */
    @GET("videoInteract/likeList")
    Single<BaseResult<PbFeedList.FeedsList>> getLikeList(@QueryMap Map<String, String> param);

    /**
     * The caller supplies the JSON body; the header sets its Content-Type to JSON, and the body is
     * sent unchanged.
     */
    @Headers("Content-Type:application/json")
    @POST("videoOperation/getMyFreeList")
    Single<BaseResult<PbMyFreeEntrance.MyFreeEntranceList>> getMyFreeEntranceList(@Body RequestBody requestBody);
}
