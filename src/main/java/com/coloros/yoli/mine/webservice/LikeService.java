/*
 * Retrofit interface for the liked-video list: a single GET whose response the class annotations
 * ask to arrive as an RxJava2 Single of a NetworkResult wrapping a protobuf FeedsList.
 */
package com.coloros.yoli.mine.webservice;

import com.coloros.mid_kit.common.network.response.NetworkResult;
import com.coloros.mid_kit.webservice.CallAdapter;
import com.coloros.mid_kit.webservice.ConvertFactory;
import com.coloros.mid_kit.webservice.OppoDomain;
import com.heytap.mid_kit.common.network.pb.PbFeedList;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@CallAdapter(CallAdapter.CallAdapterType.RxJava2)
@ConvertFactory(ConvertFactory.DataType.OppoPb)
@OppoDomain
public interface LikeService {
    @GET("videoInteract/likeList")
    Single<NetworkResult<PbFeedList.FeedsList>> getLikeList(@QueryMap Map<String, String> pramas);
}
