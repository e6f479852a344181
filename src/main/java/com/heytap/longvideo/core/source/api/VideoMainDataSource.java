/*
 * Declares the home page's three requests: tag icons, the page group, and one further page of a
 * page's content.
 */
package com.heytap.longvideo.core.source.api;

import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.entity.TagIconBean;
import com.heytap.longvideo.core.entity.PageDetailEntity;
import com.heytap.longvideo.core.entity.PageGroupEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Description:视频主页数据请求接口
 */
public interface VideoMainDataSource {
    Observable<ResultData<List<TagIconBean>>> getTagIcon();

    /**
     * Returns a Single, so each subscription yields exactly one page result or an error.
     */
    Single<ResultData<PageDetailEntity>> loadPageDetailMore(PageGroupEntity.PageEntity pageEntity, int curPageIndex);

    Observable<ResultData<PageGroupEntity>> loadPageGroup();
}
