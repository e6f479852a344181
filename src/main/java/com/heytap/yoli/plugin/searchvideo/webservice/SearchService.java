/*
 * Declares Retrofit GET endpoints under the videoSearch path. Each one sends the caller's map as
 * query parameters and returns a Single that emits one BaseResult around a protobuf payload.
 */
package com.heytap.yoli.plugin.searchvideo.webservice;

import com.heytap.mid_kit.common.network.pb.PbDarkWords;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.plugin.searchvideo.pb.PbHotKeyWrods;
import com.heytap.yoli.plugin.searchvideo.pb.PbSuggestionResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 搜索相关的web服务
 */
public interface SearchService {
    /**
     * Retrofit turns every map entry into a query parameter and rejects null keys or values.
     */
    @GET("videoSearch/darkwords")
    Single<BaseResult<PbDarkWords.DarkwordList>> darkwords(@QueryMap Map<String, String> options);

    @GET("videoSearch/suggestion")
    Single<BaseResult<PbSuggestionResult.SuggestionResult>> suggestion(@QueryMap Map<String, String> options);

    /**
     * Search results reuse the shared feed list message instead of a search-specific type.
     */
    @GET("videoSearch/search")
    Single<BaseResult<PbFeedList.FeedsList>> search(@QueryMap Map<String, String> options);

    /**
     * The hot keyword payload comes from the plugin's own protobuf package.
     */
    @GET("videoSearch/hotKeywords")
    Single<BaseResult<PbHotKeyWrods.HotSearch>> hotKeywords(@QueryMap Map<String, String> options);

}
