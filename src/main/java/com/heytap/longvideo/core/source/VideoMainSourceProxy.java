/*
 * Serves the video home page's data by handing each call of the home data interface to one wrapped
 * source, held in a single shared instance. The first getInstance call fixes that source. Each
 * returned RxJava stream comes back from the wrapped source unchanged, so subscribing, threading
 * and errors are handled there.
 */
package com.heytap.longvideo.core.source;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.heytap.longvideo.common.base.BaseModel;
import com.heytap.longvideo.common.entity.ResultData;
import com.heytap.longvideo.common.entity.TagIconBean;
import com.heytap.longvideo.core.entity.PageDetailEntity;
import com.heytap.longvideo.core.entity.PageGroupEntity;
import com.heytap.longvideo.core.source.api.VideoMainDataSource;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Description:视频主页界面数据提供者
 */
public class VideoMainSourceProxy extends BaseModel implements VideoMainDataSource {

    /**
     * Volatile, so a thread reading it outside the lock in getInstance sees a fully built proxy
     * rather than a half-initialised one.
     */
    private static volatile VideoMainSourceProxy instance;
    private final VideoMainDataSource dataSource;

    private VideoMainSourceProxy(@NonNull VideoMainDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @VisibleForTesting
    public static void destroyInstance() {
        // Clears the singleton so the next getInstance builds a new proxy around whatever source
        // it is then given.
        instance = null;
    }

    /**
     * Double-checked locking: the unlocked check skips the monitor once the proxy exists, and the
     * locked check stops two racing threads from each building one. Once built, the argument of
     * later calls is ignored.
     */
    public static VideoMainSourceProxy getInstance(VideoMainDataSource dataSource) {
        if (instance == null) {
            synchronized (VideoMainSourceProxy.class) {
                if (instance == null) {
                    instance = new VideoMainSourceProxy(dataSource);
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ResultData<List<TagIconBean>>> getTagIcon() {
        return dataSource.getTagIcon();
    }

    @Override
    public Single<ResultData<PageDetailEntity>> loadPageDetailMore(PageGroupEntity.PageEntity pageEntity, int curPageIndex) {
        return dataSource.loadPageDetailMore(pageEntity, curPageIndex);
    }

    @Override
    public Observable<ResultData<PageGroupEntity>> loadPageGroup() {
        return dataSource.loadPageGroup();
    }
}
