/*
 * Loads one channel's video feed into a single LiveData through LoadMoreChecker. Every request's
 * parameters are built by the FeedsRequestHelper singleton and wrapped in a QueryParam under
 * "feeds_video_request_param". setChannel and setAdapter must come before loadMoreFeeds and
 * reloadFeeds, which read the channel and the adapter's first and last items. onFeedsLoaded must
 * be given each result so that the refresh time, server offset and load-more flag are stored per
 * channel in FeedsRequestHelper.
 */
package com.coloros.yoli.maintab.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;
import android.util.Pair;

import com.coloros.mid_kit.common.network.NetworkResponseHeader;
import com.coloros.yoli.maintab.adapter.VideoListAdapterMultiItem;
import com.coloros.yoli.maintab.repository.InterestRepository;
import com.coloros.yoli.maintab.repository.LoadMoreChecker;
import com.coloros.yoli.maintab.bean.FeedsListResult;
import com.coloros.yoli.maintab.bean.QueryParam;
import com.coloros.yoli.maintab.bean.QueryParamHelper;
import com.coloros.yoli.maintab.pojo.Channel;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;

import java.util.Map;

public class VideoListViewModel extends AndroidViewModel {
    private static final String TAG = VideoListViewModel.class.getSimpleName();

    private LoadMoreChecker feedsRepo;
    private MutableLiveData<FeedsListResult> feedsLiveData;

    private Channel channel;
    private InterestRepository interestRepo;
    private VideoListAdapterMultiItem adapter;

    public VideoListViewModel(Application application) {
        super(application);
        feedsRepo = new LoadMoreChecker(application);
        feedsLiveData = new MutableLiveData<>();
        interestRepo = new InterestRepository();
    }

    /**
     * A null channel is ignored, so the previously set one stays in use.
     */
    public void setChannel(Channel channel) {
        if (channel == null) return;
        this.channel = channel;
    }

    public void setAdapter(VideoListAdapterMultiItem mAdapter) {
        this.adapter = mAdapter;
    }

    public MutableLiveData<FeedsListResult> getFeedsLiveData() {
        return feedsLiveData;
    }

    /**
     * Does nothing until a channel is set. The first load uses loadFirst and any other uses load,
     * both with publish times 0 and 0.
     */
    public void loadFeeds(boolean isFirst) {
        if (channel == null) return;
        Map<String, String> reqParams = FeedsRequestHelper.getInstance().buildRequestParams(
                channel, true, true, 0, 0);

        QueryParam queryParam = QueryParam.build().addParam(
                "feeds_video_request_param", reqParams);

        if (isFirst) {
            feedsRepo.loadFirst(feedsLiveData, error -> onFeedsError(error, queryParam), queryParam);

        } else {
            feedsRepo.load(feedsLiveData, error -> onFeedsError(error, queryParam), queryParam);
        }
    }

    /**
     * This and reloadFeeds both go through refresh with the adapter's time range. They differ only
     * in the flags passed to buildRequestParams: true and the caller's isLoadMore here, false and
     * false there.
     */
    public void loadMoreFeeds(boolean isLoadMore) {
        Pair<Integer, Integer> timeRange = getPublishTimeRange();
        Map<String, String> reqParams = FeedsRequestHelper.getInstance().buildRequestParams(
                channel, true, isLoadMore, timeRange.first, timeRange.second);

        QueryParam queryParam = QueryParam.build().addParam(
                "feeds_video_request_param", reqParams);

        feedsRepo.refresh(feedsLiveData, error -> onFeedsError(error, queryParam), queryParam);
    }

    public void reloadFeeds() {
        Pair<Integer, Integer> timeRange = getPublishTimeRange();
        Map<String, String> reqParams = FeedsRequestHelper.getInstance().buildRequestParams(
                channel, false, false, timeRange.first, timeRange.second);

        QueryParam queryParam = QueryParam.build().addParam(
                "feeds_video_request_param", reqParams);

        feedsRepo.refresh(feedsLiveData, error -> onFeedsError(error, queryParam), queryParam);
    }

    /**
     * For example, items published at 300, 200 and 100 give (300, 100). A null item counts as 0,
     * and an empty adapter gives (0, 0).
     */
    private Pair<Integer, Integer> getPublishTimeRange() {
        int count = adapter.getItemCount();
        if (count > 0) {
            FeedsVideoInterestInfo first = adapter.getItem(0);
            int firstTime = first != null ? first.getPublishTime() : 0;

            FeedsVideoInterestInfo last = adapter.getItem(count - 1);
            int lastTime = last != null ? last.getPublishTime() : 0;

            return new Pair<>(firstTime, lastTime);

        } else {
            return new Pair<>(0, 0);
        }
    }

    /**
     * Posts a result with a null header and body but with the failed request's QueryParam, so
     * observers can tell which request failed. onFeedsLoaded ignores such a result because its
     * header is null.
     */
    private void onFeedsError(Throwable error, QueryParam param) {
        Log.e(TAG,"", error);
        FeedsListResult res = new FeedsListResult(null, null);
        res.setQueryParam(param);
        feedsLiveData.postValue(res);
    }

    public void onFeedsLoaded(FeedsListResult result) {
        if (result == null || result.first == null) return;
        markRefreshTime();
        setOffset(result.getOffset());
        // The flag is read from the QueryParam stored in the header's params. equalsIgnoreCase
        // gives false when the value is missing.
        saveRequestFlag("true".equalsIgnoreCase((String)
                QueryParamHelper.getParams((QueryParam) ((NetworkResponseHeader) result.first).params).
                        get(FeedsRequestHelper.LOAD_MORE_FLAG_KEY)));
    }

    private void markRefreshTime() {
        FeedsRequestHelper.getInstance().setRefreshTime(System.currentTimeMillis());
    }

    private void setOffset(int offset) {
        // A zero or negative offset is not saved, so the channel's last positive offset stays in
        // place.
        if (offset <= 0) return;
        FeedsRequestHelper.getInstance().saveOffset(channel.getChannelId(), offset);
    }

    private void saveRequestFlag(boolean flag) {
        FeedsRequestHelper.getInstance().setRequestFlag(channel.getChannelId(), flag);
    }

    /**
     * Picks like or unlike from the item's current state and returns the repository's LiveData for
     * the outcome.
     */
    public MutableLiveData<Boolean> toggleLike(FeedsVideoInterestInfo feedItem) {
        if (!feedItem.isLike()) {//点赞
            return interestRepo.like(feedItem);
        }else {//取消点赞
            return interestRepo.unlike(feedItem);
        }
    }

    public void saveInterest(boolean isLike, int subscribeId, String docId) {
        interestRepo.saveInterest(isLike, subscribeId, docId);
    }

}
