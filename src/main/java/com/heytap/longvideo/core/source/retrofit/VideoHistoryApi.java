package com.heytap.longvideo.core.source.retrofit;

import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Description:历史记录的api接口
 */
public interface VideoHistoryApi {

    //添加历史记录
    @Headers({"baseurl:history"})
    @POST("oppomobile-user/history/v2/add")
    @FormUrlEncoded
    Single<ResultData> addVideoHistory(@FieldMap Map<String, String> map);

    //批量添加历史
    @Headers({"baseurl:history", "Content-Type: application/json",
            "Accept: application/json"})
    @POST("oppomobile-user/history/v2/batchAdd")
    Single<ResultData> batchAddVideoHistory(@Body RequestBody requestBody);

    //批量删除历史
    @Headers({"baseurl:history", "Content-Type: application/json",
            "Accept: application/json"})
    @POST("oppomobile-user/history/v2/batchDelete")
    Single<ResultData> batchDeleteVideoHistory(@Body RequestBody requestBody);

    //删除所有历史记录
    @Headers({"baseurl:history"})
    @POST("oppomobile-user/history/v2/deleteAll")
    @FormUrlEncoded
    Single<ResultData> deleteAllVideoHistory(@FieldMap Map<String, String> map);

    //删除历史记录
    @Headers({"baseurl:history"})
    @POST("oppomobile-user/history/v2/delete")
    @FormUrlEncoded
    Single<ResultData> deleteVideoHistory(@FieldMap Map<String, String> map);

    //查询历史记录
    @Headers({"baseurl:history"})
    @POST("oppomobile-user/history/v2/query")
    @FormUrlEncoded
    Single<ResultData<List<HistoryDataEntity>>> getVideoHistory(@FieldMap Map<String, String> map);

}
