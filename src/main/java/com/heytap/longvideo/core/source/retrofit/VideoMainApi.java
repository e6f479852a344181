/*
 * Retrofit interface for the home page: tag icons, one page group by code, and a paged slice of a
 * page's detail. Every path shares one prefix and resolves against the client's base URL.
 */
package com.heytap.longvideo.core.source.retrofit;

import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.entity.TagIconBean;
import com.heytap.longvideo.core.entity.PageDetailEntity;
import com.heytap.longvideo.core.entity.PageGroupEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description:首页请求接口
 */
public interface VideoMainApi {

    @GET("oppomobile-vod/imageTag/infos")
    Observable<ResultData<List<TagIconBean>>> getTagIcon();

    /**
     * All four parameters become query values, and the int ones are sent as their decimal text.
     */
    @GET(value = "oppomobile-vod/page/detailByPage")
    Single<ResultData<PageDetailEntity>> loadPageDetail(@Query(value = "code") String linkValue,
                                                        @Query(value = "version") String version,
                                                        @Query(value = "pageIndex") int pageIndex,
                                                        @Query(value = "pageSize") int pageSize);

    @GET("oppomobile-vod/page/group/detail")
    Observable<ResultData<PageGroupEntity>> loadPageGroup(@Query(value = "code") String groupCode);

}
