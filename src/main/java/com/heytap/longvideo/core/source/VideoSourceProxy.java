/*
 * Exposes a video's album, episode, single-video detail, titbits, trailers, tag icons, category
 * options and category search through one lazily built singleton. That singleton implements both
 * the detail data interface and the empty VideoSource interface. Every request goes straight to
 * the detail source fixed on first construction, and its Observable is returned as is. The proxy
 * adds no caching, retries or thread switching, so a failure surfaces as the stream's error for
 * the subscriber to handle.
 */
package com.heytap.longvideo.core.source;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.heytap.longvideo.common.base.BaseModel;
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
import com.heytap.longvideo.core.source.api.VideoSource;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description:视频数据提供者
 */
public class VideoSourceProxy extends BaseModel implements VideoDetailDataSource, VideoSource {

    /**
     * Volatile so the unlocked read in getInstance never sees a partly constructed proxy.
     */
    private static volatile VideoSourceProxy instance;
    private final VideoDetailDataSource detailSource;
    private final VideoSource searchSource;

    /**
     * Both sources are stored exactly as given; which ones are used is decided by the first
     * getInstance call.
     */
    private VideoSourceProxy(@NonNull VideoDetailDataSource remoteDataSource, @NonNull VideoSource searchSource) {
        this.detailSource = remoteDataSource;
        this.searchSource = searchSource;
    }

    @VisibleForTesting
    public static void destroyInstance() {
        // Resets the singleton so a later getInstance can wrap different sources.
        instance = null;
    }

    /**
     * Same double-checked pattern as the home-page proxy: after the first call, both arguments of
     * any later call are ignored and the existing proxy is returned.
     */
    public static VideoSourceProxy getInstance(VideoDetailDataSource remoteSource, VideoSource searchSource) {
        if (instance == null) {
            synchronized (VideoSourceProxy.class) {
                if (instance == null) {
                    instance = new VideoSourceProxy(remoteSource, searchSource);
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ResultData<DetailEpisodeBean>> getDetailAlbum(String id) {
        return detailSource.getDetailAlbum(id);
    }

    @Override
    public Observable<ResultData<VideoDetailBean>> getEpisodedetail(String id) {
        return detailSource.getEpisodedetail(id);
    }

    @Override
    public Observable<ResultData<ProgramPositionBean>> getProgramPosition(String contentType) {
        return detailSource.getProgramPosition(contentType);
    }

    @Override
    public Observable<ResultData<ProgramTitbitsEntity>> getProgramTitbits(String sid) {
        return detailSource.getProgramTitbits(sid);
    }

    @Override
    public Observable<ResultData<TrailersBean>> getProgramTrailers(String sid) {
        return detailSource.getProgramTrailers(sid);
    }

    @Override
    public Observable<ResultData<List<TagIconBean>>> getTagIcon() {
        return detailSource.getTagIcon();
    }

    @Override
    public Observable<ResultData<VideoDetailBean.VideosBean>> getVideoDetail(String id) {
        return detailSource.getVideoDetail(id);
    }

    @Override
    public Observable<ResultData<CategoryOptionEntity>> multiSearchNodeList(String contentType) {
        return detailSource.multiSearchNodeList(contentType);
    }

    @Override
    public Observable<CategorySearchEntity> searchCategory(int offset, int number, String urlpack) {
        // The search result comes back as a bare CategorySearchEntity, not wrapped in ResultData.
        // offset and number pass through untouched, and the detail source turns them into the
        // paging part of the request.
        return detailSource.searchCategory(offset, number, urlpack);
    }

}
