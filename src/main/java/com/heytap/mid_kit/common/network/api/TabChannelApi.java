/*
 * Declares the channel and feed endpoints. Two GETs read the channel list and a channel's feeds
 * from query maps, and a JSON POST reads tab info. Each returns a Single of BaseResult around its
 * pb type.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.pb.PbFeedsChannelList;
import com.heytap.mid_kit.common.network.pb.PbTabList;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TabChannelApi {


    /**
     * Each params entry becomes a URL query parameter.
     */
    @GET("video/getChannelList")
    Single<BaseResult<PbFeedsChannelList.FeedsChannelList>> getChannelList(@QueryMap Map<String, String> params);


    /**
     * Returns the same FeedsList type as the like-list and relative-video endpoints.
     */
    @GET("video/getList")
    Single<BaseResult<PbFeedList.FeedsList>> getFeedsList(@QueryMap Map<String, String> params);

    /**
     * The caller supplies the JSON body; the header sets its Content-Type to JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("videoOperation/getTabList")
    Single<BaseResult<PbTabList.BaseTabList>> getTabInfos(@Body RequestBody requestBody);

}
