/*
 * Retrofit interface with two calls: a GET that turns a caller-supplied map into query parameters
 * and returns the liked-video feed list, and a JSON POST that returns a free-entrance list.
 */
package com.heytap.yoli.plugin.mine.webservice;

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

public interface LikeService {
    //我的点赞
    @GET("videoInteract/likeList")
    Single<BaseResult<PbFeedList.FeedsList>> getLikeList(@QueryMap Map<String, String> map);

    /**
     * The header fixes the Content-Type to JSON, while the body is passed through as a prebuilt
     * RequestBody, so the caller must serialize the payload as JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("videoOperation/getMyFreeList")
    Single<BaseResult<PbMyFreeEntrance.MyFreeEntranceList>> getMyFreeEntranceList(@Body RequestBody requestBody);
}
