/*
 * Requests small-video feeds for a detail screen and stores state for the next request from each
 * reply. loadFeeds and refreshFeeds read the first and last publish times from the attached
 * adapter, build request parameters through the shared FeedsRequestHelper, and run the
 * FeedsRepository request on an I/O thread. Success and failure both end up in one LiveData.
 * handleResult takes a result and records refresh time, offset and pull-down flag in
 * FeedsRequestHelper. setAdapter must run before either load method, because the time range is
 * read from the adapter. Like toggling and reporting are passed on to InterestRepository.
 */
package com.coloros.yoli.small.detail.viewMode;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;
import android.util.Pair;

import com.coloros.mid_kit.common.network.NetworkResponseHeader;
import com.coloros.yoli.maintab.bean.FeedsListResult;
import com.coloros.yoli.maintab.bean.QueryParam;
import com.coloros.yoli.maintab.bean.QueryParamHelper;
import com.coloros.yoli.maintab.pojo.FeedsVideoInterestInfo;
import com.coloros.yoli.maintab.repository.InterestRepository;
import com.coloros.yoli.maintab.viewModel.FeedsRequestHelper;
import com.coloros.yoli.small.detail.adapter.SmallVideoAdapter;
import com.coloros.yoli.small.detail.repository.FeedsRepository;

import java.util.Map;

public class SmallVideoDetailViewMode extends AndroidViewModel {
    private final String TAG = SmallVideoDetailViewMode.class.getSimpleName();
    private FeedsRepository feedsRepository;
    /**
     * One channel for both outcomes: a success posts the repository's result, and a failure posts
     * a result built from two nulls that still carries the failed QueryParam.
     */
    private MutableLiveData<FeedsListResult> resultLiveData;
    private InterestRepository interestRepository;
    private SmallVideoAdapter adapter;

    public SmallVideoDetailViewMode(Application application) {
        super(application);
        this.feedsRepository = new FeedsRepository();
        this.resultLiveData = new MutableLiveData<>();
        this.interestRepository = new InterestRepository();
    }

    public void setAdapter(SmallVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("CheckResult")
    public void loadFeeds(boolean isPullDown) {
        // Dereferences the adapter, so a NullPointerException is thrown if setAdapter was never
        // called.
        Pair<Integer,Integer> time = getPublishTimeRange();
        // The first flag is true here and false in refreshFeeds, and the caller's isPullDown is
        // passed on; the helper's shared state also goes into the parameters.
        Map<String, String> requestParam = FeedsRequestHelper.getInstance().buildRequestParams(true, isPullDown, time.first, time.second);
        final QueryParam queryParam = QueryParam.build().addParam("feeds_video_request_param", requestParam);
        // The Disposable returned by subscribe is dropped, which is what the CheckResult
        // suppression covers; postValue still lands the value on the main thread.
        feedsRepository.requestFeeds(queryParam)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(feedsListResult -> resultLiveData.postValue(feedsListResult),
                        throwable -> postError(throwable, queryParam));
    }

    @SuppressLint("CheckResult")
    public void refreshFeeds() {
        Pair<Integer,Integer> time = getPublishTimeRange();
        // Both flags are fixed to false, so a refresh never signals pull-down, whatever the
        // previous request did.
        Map<String, String> requestParam = FeedsRequestHelper.getInstance().buildRequestParams(false, false, time.first, time.second);
        final QueryParam queryParam = QueryParam.build().addParam("feeds_video_request_param", requestParam);
        feedsRepository.requestFeeds(queryParam)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(feedsListResult -> resultLiveData.postValue(feedsListResult),
                        throwable -> postError(throwable, queryParam));
    }

    // publish times of the first and the last item in the adapter, (0, 0) when empty
    private Pair<Integer,Integer> getPublishTimeRange(){
        int len = adapter.getItemCount();
        if(len > 0){
            FeedsVideoInterestInfo firstFeed = adapter.getItemAt(0);
            // A null item falls back to "0", so that end of the range becomes 0 while the other
            // end is still read.
            String firstValue = "0";
            if(firstFeed != null){
                firstValue =String.valueOf(firstFeed.getPublishTime());
            }
            // Last item, not the second: with one item whose publish time is 1500, both first and
            // last are that item, giving (1500, 1500).
            FeedsVideoInterestInfo secondFeed = adapter.getItemAt((len -1));
            String secondValue ="0";
            if(secondFeed != null){
                secondValue =String.valueOf(secondFeed.getPublishTime());
            }
            return new Pair<>(Integer.valueOf(firstValue),Integer.valueOf(secondValue));
        }
        return new Pair<>(0,0);
    }

    private void postError(Throwable throwable, QueryParam queryParam) {
        // Logged with an empty message; the throwable carries the detail.
        Log.e(TAG, "", throwable);
        FeedsListResult feedsListResult = new FeedsListResult(null, null);
        feedsListResult.setQueryParam(queryParam);
        resultLiveData.postValue(feedsListResult);
    }

    public MutableLiveData<FeedsListResult> getResultLiveData() {
        return resultLiveData;
    }

    public void handleResult(FeedsListResult feedsListResult) {
        // Results without a header leave the helper state untouched, so nothing is recorded for
        // them.
        if (feedsListResult == null || feedsListResult.first == null) {
            return;
        }
        // Order matters only in that all three writes go to the shared helper that the next
        // buildRequestParams reads.
        updateLastRefreshTime();
        // Offsets of zero or less are ignored, so the previously stored offset stays in effect.
        setOffset(feedsListResult.getOffset());
        NetworkResponseHeader header = feedsListResult.first;
        // The flag comes from whether the request map has an "isPullDown" key, not from the key's
        // value. requestParam must be a QueryParam or the cast throws.
        boolean isPullDown = QueryParamHelper.toParamMap((QueryParam) header.requestParam).containsKey("isPullDown");
        setPullDownFlag(isPullDown);
    }

    private void updateLastRefreshTime() {
        FeedsRequestHelper.getInstance().setLastRefreshTime(System.currentTimeMillis());
    }

    private void setOffset(int offset) {
        if (offset <= 0) {
            return;
        }
        // Stored under the same "hotsoon_video" key that setPullDownFlag uses.
        FeedsRequestHelper.getInstance().setOffset("hotsoon_video", offset);
    }

    private void setPullDownFlag(boolean isPullDown) {
        FeedsRequestHelper.getInstance().setPullDown("hotsoon_video", isPullDown);
    }

    public MutableLiveData<Boolean> toggleInterest(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // Picks the call from the item's current like state: unliked calls like, liked calls
        // cancelLike. The item itself is not changed here, and the returned LiveData comes from
        // the repository.
        if(!feedsVideoInterestInfo.isLike()){
            return interestRepository.like(feedsVideoInterestInfo);
        }else{
            return interestRepository.cancelLike(feedsVideoInterestInfo);
        }
    }

    public void reportInterest(boolean isLike, int aid, String gid) {
        interestRepository.reportInterest(isLike,aid,gid);
    }
}
