/*
 * Declares one GET endpoint that returns a FeedsList from the "getUlikeVideoList" path, wrapped in
 * a Single of BaseResult.
 */
package com.heytap.mid_kit.common.network.api;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PocketVideoApi {

    /**
     * Each params entry is sent as a URL query parameter.
     */
    @GET("videoOperation/getUlikeVideoList")
    Single<BaseResult<PbFeedList.FeedsList>> getPocketBoyList(@QueryMap Map<String, String> params);

}
