/*
 * Retrofit interface for the user's favorites: one form-encoded POST fetches the favorite feed
 * list and another cancels favorites in bulk, both sending caller-built string fields and
 * returning an RxJava Single of BaseResult.
 */
package com.heytap.yoli.plugin.mine.webservice;

import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.plugin.mine.webservice.pb.PbMoodResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit creates the implementation at runtime, and no request is sent until the returned Single
 * is subscribed.
 */
public interface CollectListService {
    //获取收藏列表
    @FormUrlEncoded
    @POST("videoInteract/favoriteList")
    Single<BaseResult<PbFeedList.FeedsList>> getCollectList(@FieldMap Map<String, String> map);

    //批量取消收藏列表
    @FormUrlEncoded
    @POST("videoInteract/batchFavorite")
    Single<BaseResult<PbMoodResult.MoodResult>> batchCancelCollectList(@FieldMap Map<String, String> map);
}
