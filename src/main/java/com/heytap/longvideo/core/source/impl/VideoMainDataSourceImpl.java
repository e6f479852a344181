/*
 * Implements the home-page data interface on a Retrofit VideoMainApi held in a lazily created
 * singleton. Tag icons and the page group come straight from the API. Loading more of a page first
 * checks the entry's link value, maps it through PageNavigationUtils, and then requests a
 * fixed-size slice.
 */
package com.heytap.longvideo.core.source.impl;

import android.text.TextUtils;

import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.entity.TagIconBean;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.core.app.PageNavigationUtils;
import com.heytap.longvideo.core.app.VideoMainRetrofitClient;
import com.heytap.longvideo.core.entity.PageDetailEntity;
import com.heytap.longvideo.core.entity.PageGroupEntity;
import com.heytap.longvideo.core.source.api.VideoMainDataSource;
import com.heytap.longvideo.core.source.retrofit.VideoMainApi;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Description:视频主页数据请求实现类
 */
public class VideoMainDataSourceImpl implements VideoMainDataSource {

    private static volatile VideoMainDataSourceImpl instance;
    private VideoMainApi api;

    private VideoMainDataSourceImpl(VideoMainApi api) {
        this.api = api;
    }

    public static void destroyInstance() {
        instance = null;
    }

    /**
     * Double-checked creation; later calls get the first instance whatever api they pass.
     */
    public static VideoMainDataSourceImpl getInstance(VideoMainApi api) {
        if (instance == null) {
            synchronized (VideoMainDataSourceImpl.class) {
                if (instance == null) {
                    instance = new VideoMainDataSourceImpl(api);
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ResultData<List<TagIconBean>>> getTagIcon() {
        return api.getTagIcon();
    }

    @Override
    public Single<ResultData<PageDetailEntity>> loadPageDetailMore(PageGroupEntity.PageEntity pageEntity, int curPageIndex) {
        // pageEntity must be non-null, since its field is read directly. linkValue feeds the
        // request's code query.
        String code = pageEntity.linkValue;
        // A null or empty link value sends no request, and the method returns null instead of a
        // Single. Callers must therefore check for null before subscribing.
        if (TextUtils.isEmpty(code)) {
            LogUtils.e("VideoMainDataSourceImpl", "linkValue 为空");
            return null;
        }
        String targetLinkValue = PageNavigationUtils.getTargetLinkValue(code);
        // Version is fixed at "1" and page size at 12. For example, curPageIndex 2 asks for
        // code=<target>&version=1&pageIndex=2&pageSize=12.
        return api.loadPageDetail(targetLinkValue, "1", curPageIndex, 12);
    }

    @Override
    public Observable<ResultData<PageGroupEntity>> loadPageGroup() {
        // groupCode is read from VideoMainRetrofitClient at call time, so the request follows its
        // current value.
        return api.loadPageGroup(VideoMainRetrofitClient.groupCode);
    }
}
