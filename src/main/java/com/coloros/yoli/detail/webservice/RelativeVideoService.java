/*
 * Declares two Retrofit GET endpoints whose responses come back as RxJava2 Singles wrapping
 * NetworkResult, decoded by the protobuf converter named in the interface annotations.
 */
package com.coloros.yoli.detail.webservice;

import com.coloros.mid_kit.common.network.response.NetworkResult;
import com.coloros.mid_kit.webservice.CallAdapter;
import com.coloros.mid_kit.webservice.ConvertFactory;
import com.coloros.mid_kit.webservice.OppoDomain;
import com.heytap.mid_kit.common.network.pb.PbFeedList;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@OppoDomain
@CallAdapter(CallAdapter.CallAdapterType.RxJava2)
@ConvertFactory(ConvertFactory.DataType.OppoPb)
public interface RelativeVideoService {

    /**
     * Each entry in paraMap becomes one query parameter of the request.
     */
    @GET("video/recVideo")
    Single<NetworkResult<PbFeedList.FeedsList>> getRelativeVideo(@QueryMap Map<String, String> paraMap);

    @GET("video/videoInfo")
    Single<NetworkResult<PbFeedList.Article>> getVideoInfo(@QueryMap Map<String, String> paraMap);
}
