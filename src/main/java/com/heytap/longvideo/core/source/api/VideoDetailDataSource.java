/*
 * Declares the detail-side requests: album, episode and single-video detail, titbits, trailers,
 * tag icons, category options and category search. Each is returned as an RxJava Observable, and
 * all but the search are wrapped in the server's ResultData.
 */
package com.heytap.longvideo.core.source.api;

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

/**
 * Description:视频数据请求接口
 */
public interface VideoDetailDataSource {

    Observable<ResultData<DetailEpisodeBean>> getDetailAlbum(String sid);

    Observable<ResultData<VideoDetailBean>> getEpisodedetail(String eid);

    Observable<ResultData<ProgramPositionBean>> getProgramPosition(String contentType);

    Observable<ResultData<ProgramTitbitsEntity>> getProgramTitbits(String sid);

    Observable<ResultData<TrailersBean>> getProgramTrailers(String sid);

    Observable<ResultData<List<TagIconBean>>> getTagIcon();

    Observable<ResultData<VideoDetailBean.VideosBean>> getVideoDetail(String vid);

    Observable<ResultData<CategoryOptionEntity>> multiSearchNodeList(String contentType);

    /**
     * offset and number page the results. urlpack is passed on to the request as its search
     * payload.
     */
    Observable<CategorySearchEntity> searchCategory(int offset, int number, String urlpack);
}
