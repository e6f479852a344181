/*
 * Retrofit interface for the video detail endpoints, returning RxJava Observables through the call
 * adapter. Each fixed path resolves against the Retrofit instance's base URL, and each annotated
 * parameter becomes a query value. Category search is the exception, because its whole address
 * comes from the caller.
 */
package com.heytap.longvideo.core.source.retrofit;

import com.heytap.longvideo.common.entity.CategorySearchEntity;
import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.entity.TagIconBean;
import com.heytap.longvideo.core.entity.CategoryOptionEntity;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.entity.ProgramPositionBean;
import com.heytap.longvideo.core.entity.ProgramTitbitsEntity;
import com.heytap.longvideo.core.entity.TrailersBean;
import com.heytap.longvideo.core.entity.VideoDetailBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Description:视频的detail等对应的api接口
 */
public interface VideoDetailApi {

    /**
     * These paths have no leading slash, so they resolve under the base URL's own path instead of
     * replacing it.
     */
    @GET("album/detail")
    Observable<ResultData<DetailEpisodeBean>> getDetailAlbum(@Query(value = "sid") String sid);

    @GET("episode/detail")
    Observable<ResultData<VideoDetailBean>> getEpisodedetail(@Query(value = "eid") String eid);

    @GET("page/programPosition")
    Observable<ResultData<ProgramPositionBean>> getProgramPosition(@Query(value = "contentType") String contentType);

    @GET("program/titbits")
    Observable<ResultData<ProgramTitbitsEntity>> getProgramTitbits(@Query(value = "sid") String sid);

    @GET("program/v1/trailers")
    Observable<ResultData<TrailersBean>> getProgramTrailers(@Query(value = "sid") String sid);

    /**
     * Takes no parameters, so every call sends the same request.
     */
    @GET("imageTag/infos")
    Observable<ResultData<List<TagIconBean>>> getTagIcon();

    @GET("video/detail")
    Observable<ResultData<VideoDetailBean.VideosBean>> getVideoDetail(@Query(value = "vid") String vid);

    //查询相关分类
    @GET("multisearch/node/list?canReorder=1")
    Observable<ResultData<CategoryOptionEntity>> multiSearchNodeList(@Query(value = "contentType") String contentType);

    /**
     * urlpack is the search's JSON as its caller builds it, so Retrofit encodes it: raw braces are
     * not allowed in a URL's query.
     */
    @GET
    Observable<CategorySearchEntity> searchCategory(@Url String url, @Query("offset") int offset, @Query("number") int number,
                                                    @Query("urlpack") String urlpack);

}
