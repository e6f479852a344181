/*
 * Backs the video detail data interface with a Retrofit-generated VideoDetailApi, kept in a lazily
 * created singleton. Most methods pass their argument straight to the matching API method, so the
 * HTTP GET runs only when the returned Observable is subscribed. Category search is the exception.
 * It builds a full endpoint from the search base URL in ServerConfig instead of relying on the
 * API's default base.
 */
package com.heytap.longvideo.core.source.impl;

import com.heytap.longvideo.common.entity.CategorySearchEntity;
import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.entity.TagIconBean;
import com.heytap.longvideo.core.entity.CategoryOptionEntity;
import com.heytap.longvideo.core.entity.DetailEpisodeBean;
import com.heytap.longvideo.core.entity.ProgramPositionBean;
import com.heytap.longvideo.core.entity.ProgramTitbitsEntity;
import com.heytap.longvideo.core.entity.TrailersBean;
import com.heytap.longvideo.core.entity.VideoDetailBean;
import com.heytap.longvideo.core.source.api.VideoDetailDataSource;
import com.heytap.longvideo.core.source.retrofit.VideoDetailApi;
import com.heytap.longvideo.core.utils.ServerConfig;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description:视频数据请求实现类
 */
public class VideoDetailDataSourceImpl implements VideoDetailDataSource {

    /**
     * Volatile for safe publication under the double-checked locking in getInstance.
     */
    private static volatile VideoDetailDataSourceImpl instance;
    /**
     * Set once in the constructor; every request goes through this one API instance.
     */
    private VideoDetailApi api;

    private VideoDetailDataSourceImpl(VideoDetailApi api) {
        this.api = api;
    }

    /**
     * Drops the singleton so the next getInstance wraps the API it is given.
     */
    public static void destroyInstance() {
        instance = null;
    }

    /**
     * The first caller's api wins; any later argument is ignored while an instance exists.
     */
    public static VideoDetailDataSourceImpl getInstance(VideoDetailApi api) {
        if (instance == null) {
            synchronized (VideoDetailDataSourceImpl.class) {
                if (instance == null) {
                    instance = new VideoDetailDataSourceImpl(api);
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ResultData<DetailEpisodeBean>> getDetailAlbum(String sid) {
        return api.getDetailAlbum(sid);
    }

    @Override
    public Observable<ResultData<VideoDetailBean>> getEpisodedetail(String eid) {
        return api.getEpisodedetail(eid);
    }

    @Override
    public Observable<ResultData<ProgramPositionBean>> getProgramPosition(String contentType) {
        return api.getProgramPosition(contentType);
    }

    @Override
    public Observable<ResultData<ProgramTitbitsEntity>> getProgramTitbits(String sid) {
        return api.getProgramTitbits(sid);
    }

    @Override
    public Observable<ResultData<TrailersBean>> getProgramTrailers(String sid) {
        return api.getProgramTrailers(sid);
    }

    @Override
    public Observable<ResultData<List<TagIconBean>>> getTagIcon() {
        return api.getTagIcon();
    }

    @Override
    public Observable<ResultData<VideoDetailBean.VideosBean>> getVideoDetail(String vid) {
        return api.getVideoDetail(vid);
    }

    @Override
    public Observable<ResultData<CategoryOptionEntity>> multiSearchNodeList(String contentType) {
        return api.multiSearchNodeList(contentType);
    }

    @Override
    public Observable<CategorySearchEntity> searchCategory(int offset, int number, String urlpack) {
        // The endpoint is rebuilt on each call, so a changed search base takes effect on the next
        // search. The base must end in a slash, because the path is appended with no separator.
        // For base B, offset 0 and number 20, the request is B +
        // vod?ctype=mobile_album&offset=0&number=20&urlpack=<encoded payload>.
        return api.searchCategory(ServerConfig.getBaseUrlForSearch() + "vod?ctype=mobile_album", offset, number, urlpack);
    }
}
