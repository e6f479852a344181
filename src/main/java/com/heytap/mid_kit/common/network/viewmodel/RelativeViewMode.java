/*
 * Backs a related-video page. It requests the related list and one video's details through
 * RelativeVideoRepo, exposes them as videosLiveData and videoInfoLiveData, and forwards praise and
 * favorite toggles to PraiseRepo and FavoriteRepo. refresh adds fromId and its refresh count to
 * the caller's request map before handing the map and the list LiveData to the repo. getVideoInfo
 * keeps only the latest detail request alive by disposing the previous subscription, and onCleared
 * disposes it when the view model is cleared.
 */
package com.heytap.mid_kit.common.network.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.network.repo.FavoriteRepo;
import com.heytap.mid_kit.common.network.repo.PraiseRepo;
import com.heytap.mid_kit.common.network.repo.RelativeVideoRepo;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class RelativeViewMode extends AndroidViewModel {
    private String TAG =RelativeViewMode.class.getSimpleName();
    //相关推荐请求接口
    private RelativeVideoRepo videoRepo = new RelativeVideoRepo();
    private MutableLiveData<List<PbFeedList.Article>> videosLiveData = new MutableLiveData<>();
    /**
     * The subscription of the latest getVideoInfo request; it is null until the first call.
     */
    private Disposable disposable;
    //视频点赞
    private PraiseRepo praiseRepo;
    //视频数据源
    private MutableLiveData<PbFeedList.Article> videoInfoLiveData;
    //收藏
    private FavoriteRepo collectRepo;


    public RelativeViewMode(@NonNull Application application) {
        super(application);
        // Starts the list LiveData with a null value, so it counts as set and a new observer
        // receives null at once.
        videosLiveData.setValue(null);
        praiseRepo = new PraiseRepo();
        videoInfoLiveData = new MutableLiveData<>();
        collectRepo = new FavoriteRepo();
    }

    @Override
    protected void onCleared() {
        // Only the detail request is tracked here; the result of videoRepo.refresh is not kept.
        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * Only turning a like on sends a real-time praise event; when isLike is false the call goes
     * straight to unPraise.
     */
    public MutableLiveData<Boolean> praise(FeedsVideoInterestInfo feedsVideoInterestInfo, String pageSource) {
        if (!feedsVideoInterestInfo.isLike()) {
            return praiseRepo.unPraise(feedsVideoInterestInfo);
        } else {
            RealTimeLogReport.reportPraise(feedsVideoInterestInfo.getArticleId(), feedsVideoInterestInfo.getTransparent(),
                    feedsVideoInterestInfo.getSource(), pageSource,
                    feedsVideoInterestInfo.getFormId(), feedsVideoInterestInfo.getIssuedReason());
            return praiseRepo.praise(feedsVideoInterestInfo);
        }
    }

    /**
     * When isFavorite is true, a favorite event is reported and then collect is called; when it is
     * false, unCollect is called without logging.
     */
    public MutableLiveData<Boolean> collect(FeedsVideoInterestInfo feedsVideoInterestInfo, String pageSource) {
        if (feedsVideoInterestInfo.isFavorite()) {
            RealTimeLogReport.reportFavorite(feedsVideoInterestInfo.getArticleId(), feedsVideoInterestInfo.getTransparent(),
                    feedsVideoInterestInfo.getSource(), pageSource,
                    feedsVideoInterestInfo.getFormId(), feedsVideoInterestInfo.getIssuedReason());
            return collectRepo.collect(feedsVideoInterestInfo);
        } else {
            return collectRepo.unCollect(feedsVideoInterestInfo);
        }
    }

    public void updateFavoriteDB(boolean state, int praiseCount, String docid) {
        praiseRepo.updateFavorite(state, praiseCount, docid);
    }

    public void updateCollectDB(boolean state, String docid) {
        collectRepo.updateCollcet(state, docid);
    }

    public void refresh(Map<String, String> request, String fromId) {
        // The request map is changed in place, so the caller's map still holds fromId and
        // refreshTimes afterwards. With a null fromId neither key is added and the map is sent as
        // given. Example: fromId "123" with a refresh count of 2 adds fromId=123 and
        // refreshTimes=2.
        if (fromId != null) {
            request.put("fromId", fromId);
            request.put("refreshTimes", String.valueOf(FeedRequestParams.getInstance().getRefreshTimes(fromId)));
        }
        videoRepo.refresh(request, videosLiveData);
    }

    public void getVideoInfo(Map<String, String> requestMap) {
        // Disposing the previous detail request first drops any earlier reply that has not arrived
        // yet, so it cannot replace a newer one in videoInfoLiveData.
        if (disposable != null) {
            disposable.dispose();
        }
        // An error is only logged, and videoInfoLiveData keeps its last value.
        disposable = videoRepo.getVideoInfo(requestMap).observeOn(AppExecutors.MAIN_THREAD())
                .subscribe(article -> videoInfoLiveData.postValue(article)
                        , (throwable) -> printError(throwable));

    }

    public MutableLiveData<PbFeedList.Article> getmVideoInfo() {
        return videoInfoLiveData;
    }

    public LiveData<List<PbFeedList.Article>> getVideos() {
        return videosLiveData;
    }

    /**
     * Logs through CommonLog and also prints the stack trace to standard error.
     */
    private void printError(Throwable e) {
        CommonLog.e(TAG, "", e);
        e.printStackTrace();
    }
}
