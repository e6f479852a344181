/*
 * Declares two GET endpoints for one video's info and its related videos. Each returns a Single of
 * BaseResult.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface VideoInfoApi {

    /**
     * Same path and result type as NotificationApi.getVideoInfo.
     */
    @GET("video/videoInfo")
    Single<BaseResult<PbFeedList.Article>> getVideoInfo(@QueryMap Map<String, String> params);


    /**
     * Calls the "video/recVideo" path and parses a FeedsList.
     */
    @GET("video/recVideo")
    Single<BaseResult<PbFeedList.FeedsList>> getRelativeVideo(@QueryMap Map<String, String> params);

}
