/*
 * Loads the small-video detail list with pull-down and pull-up requests and exposes the outcome as
 * LiveData of RefreshResult. Each request builds feed parameters from the adapter's top and bottom
 * hot times, fetches on the network executor and posts the raw result to resultData. A mapping on
 * resultData updates the shared request bookkeeping (timeline, offset, refresh count), then
 * converts the result into a RefreshResult with direction, success flag and items. Failures post
 * an empty result that carries the query, so observers are still told which direction failed. It
 * also forwards praise and favorite changes to PraiseRepo.
 */
package com.heytap.yoli.small.detail.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.RequestParamUtils;
import com.heytap.mid_kit.common.config.SmallVideoChannelConfig;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.network.repo.FeedsRepo;
import com.heytap.mid_kit.common.network.repo.PraiseRepo;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.small.detail.adapter.SmallVideoDetailAdapter;
import com.heytap.yoli.small.detail.repo.ListRepo;
import com.heytap.yoli.small.detail.ui.RefreshResult;
import com.heytap.yoli.small.detail.ui.VideoListSource;
import com.heytap.yoli.utils.SmallVideoBeHotTimeUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SmallVideoDetailViewMode extends AndroidViewModel implements VideoListSource {

    private static final String TAG = "SmallVideoDetailViewMode";

    private ListRepo channelRepo;
    private SmallVideoDetailAdapter mAdapter;
    /**
     * Single sink for both refresh directions and for errors; refreshResult is derived from it.
     */
    private MutableLiveData<FeedsVideoInterestInfoResult> resultData;
    private LiveData<RefreshResult> refreshResult;
    private PraiseRepo praiseRepo;

    public SmallVideoDetailViewMode(@NonNull Application application) {
        super(application);
        channelRepo = new ListRepo();
        resultData = new MutableLiveData<>();
        praiseRepo = new PraiseRepo();
        // Transformations.map runs this only while refreshResult has an active observer, so
        // without observers the bookkeeping updates are skipped.
        refreshResult = Transformations.map(resultData,
                input -> {
                    updateRequestParamInfo(input);
                    RefreshResult result = new RefreshResult();
                    // Direction is read back from the query stored on the result, which is why
                    // printError attaches the query too.
                    if (FeedsRepo.isPullDown((QueryParam) input.getReuqestParam())) {
                        result.setmAction(RefreshResult.Action.ACTION_PULLDOWN);
                    } else {
                        result.setmAction(RefreshResult.Action.ACTION_PULLUP);
                    }
                    result.setmResult(input.isResultFailed() ? RefreshResult.ActionResult.RESULT_FAIL : RefreshResult.ActionResult.RESULT_SUC);
                    result.setmDatas(input.second);
                    return result;
                }
        );
    }

    public void setmAdapter(SmallVideoDetailAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    @SuppressLint("CheckResult")
    public void pullDownrefresh() {
        // Pull-down passes true for the first two flags and pull-up passes false; both send the
        // adapter's hot-time bounds.
        Pair<Long, Long> beHot = getBeHotTime();
        Map<String, String> param = FeedRequestParams.getInstance().generateSmallVideoRequestParam(true,
                true, beHot.first, beHot.second, false);
        QueryParam queryParam = QueryParam.build().addParam("feeds_video_request_param",param);
        channelRepo.getChannelNet(queryParam)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(
                        result -> resultData.postValue(result),
                        throwable -> printError(throwable, queryParam)
                );
    }

    @Override
    @SuppressLint("CheckResult")
    public void pullUprefresh() {
        Pair<Long, Long> beHot = getBeHotTime();
        Map<String, String> param = FeedRequestParams.getInstance().generateSmallVideoRequestParam(false,
                false, beHot.first, beHot.second, false);
        QueryParam queryParam = QueryParam.build().addParam("feeds_video_request_param",param);
        channelRepo.getChannelNet(queryParam)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .subscribe(
                        result -> resultData.postValue(result),
                        throwable -> printError(throwable, queryParam)
                );
    }

    private Pair<Long, Long> getBeHotTime() {
        // setmAdapter must be called before any refresh, since mAdapter is dereferenced here. An
        // empty adapter yields (0, 0).
        if (mAdapter.getItemCount() > 0) {
            long top = SmallVideoBeHotTimeUtils.findTopFirstAvaBeHotTimeSmall(mAdapter);
            long bottom = SmallVideoBeHotTimeUtils.findBottomFirstAvaBeHotTimeSmall(mAdapter);
            return new Pair<>(top, bottom);
        } else {
            return new Pair<>(0L, 0L);
        }
    }

    private void printError(Throwable throwable, QueryParam queryParam) {
        CommonLog.e(TAG, "", throwable);
        // Null parts stand for "no data"; the attached query lets the mapping still tell pull-down
        // from pull-up.
        FeedsVideoInterestInfoResult result = new FeedsVideoInterestInfoResult(null, null);
        result.setReuqestParam(queryParam);
        resultData.postValue(result);
    }

    @Override
    public LiveData<RefreshResult> getVideoList() {
        return refreshResult;
    }

    public void updateRequestParamInfo(FeedsVideoInterestInfoResult sink) {
        // Runs only when the result has its first part, which holds the request parameters read
        // below.
        if (sink != null && sink.first != null) {
            setLastTimeline();
            setOffset(sink.getOffset());
            Map<String, String> requestMap = RequestParamUtils.getFeedsVideoRequestParam((QueryParam) sink.first.reuqestParam);
            // Uses whether the "isPullDown" key is present, not its value.
            updateRefreshTimes(requestMap.containsKey("isPullDown"));
        }
    }

    private void setLastTimeline() {
        FeedRequestParams.getInstance().setLastTimeline(System.currentTimeMillis());
    }

    private void setOffset(int offset) {
        // Zero or negative offsets leave the stored offset unchanged, e.g. an offset of 0 is
        // ignored.
        if (offset <= 0) {
            return;
        }
        FeedRequestParams.getInstance().setOffset(SmallVideoChannelConfig.getInstance().getCategory(),
                offset);
    }

    private void updateRefreshTimes(boolean isPullDown) {
        FeedRequestParams.getInstance().updateRefreshTimes(SmallVideoChannelConfig.getInstance().getCategory(),
                isPullDown);
    }

    public MutableLiveData<Boolean> praise(FeedsVideoInterestInfo videoInfo, String listEntrance) {
        // When isLike is false, the video is unpraised without a real-time report; otherwise the
        // praise is reported first, then sent. The LiveData from the repo carries the outcome.
        if (!videoInfo.isLike()) {
            return praiseRepo.unPraise(videoInfo);
        } else {
            RealTimeLogReport.reportPraise(videoInfo.getArticleId(), videoInfo.getTransparent(),
                    videoInfo.getSource(), listEntrance, videoInfo.getFormId(),videoInfo.getIssuedReason());
            return praiseRepo.praise(videoInfo);
        }
    }

    /**
     * 更新收藏数据库
     */
    public void updateFavoriteDB(boolean isFavorite, int favoriteCount, String groupid) {
        praiseRepo.updateFavorite(isFavorite, favoriteCount, groupid);
    }

}
