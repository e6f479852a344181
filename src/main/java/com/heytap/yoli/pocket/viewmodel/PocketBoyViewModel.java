/*
 * Loads a pocket video feed list for a view and turns each response into a RefreshResult.
 * pullDownRefresh and pullUpRefresh build a QueryParam, run the repository request on the network
 * executor, and post either the response or an empty error result into resultLiveData. A derived
 * LiveData built with Transformations.map reads the request param carried by each result to tell
 * pull-down from pull-up, and marks it as success or failure. Praise and favorite calls pass
 * through to a PraiseRepo, and like events are first reported to two logging paths.
 */
package com.heytap.yoli.pocket.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.network.repo.FeedsRepo;
import com.heytap.mid_kit.common.network.repo.PraiseRepo;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.pocket.repo.PocketListRepo;
import com.heytap.yoli.pocket.ui.PocketRefreshSource;
import com.heytap.yoli.small.detail.ui.RefreshResult;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PocketBoyViewModel extends AndroidViewModel implements PocketRefreshSource {

    private final String TAG = PocketBoyViewModel.class.getSimpleName();

    private PocketListRepo pocketBoyRepository;

    /**
     * This is the single sink for both refresh directions and for error results. The view sees
     * whatever is posted here only after it is mapped into a RefreshResult.
     */
    private MutableLiveData<FeedsVideoInterestInfoResult> resultLiveData;

    /**
     * Created once in the constructor by mapping resultLiveData. The mapping function runs only
     * while this LiveData has an active observer.
     */
    private LiveData<RefreshResult> refreshResultLiveData;
    private PraiseRepo favoriteRepository;

    public PocketBoyViewModel(@NonNull Application application) {
        super(application);
        pocketBoyRepository = new PocketListRepo();
        resultLiveData = new MutableLiveData<>();
        refreshResultLiveData = Transformations.map(resultLiveData, source -> {
            RefreshResult result = new RefreshResult();
            // The direction comes from the request param stored on the result, not from which
            // method was called. Every posted result, including the one built in printError, must
            // therefore carry its QueryParam.
            if (FeedsRepo.isPullDown((QueryParam) source.getReuqestParam())) {
                // 这里获取的是上次调用view的刷新action，这个由于在request的时候放入的参数
                // 如果需要每次刷新有内部各自业务的不同数据处理，可用在参数中添加数据来实现
                result.setmAction(RefreshResult.Action.ACTION_PULLDOWN);
            } else {
                result.setmAction(RefreshResult.Action.ACTION_PULLUP);
            }

            if (source.isResultFailed()) {
                result.setmResult(RefreshResult.ActionResult.RESULT_FAIL);
            } else {
                result.setmResult(RefreshResult.ActionResult.RESULT_SUC);
            }

            // The data, which is null for results built by printError, is passed to the view
            // unchanged.
            result.setmDatas(source.second);
            return result;
        });
        favoriteRepository = new PraiseRepo();
    }

    @Override
    public void pullDownRefresh(String partnerId, String pageReferer, String from, boolean randomChannelId) {
        // Only the third argument, true here and false in pullUpRefresh, differs between the two
        // refresh requests.
        Map<String, String> params = PocketListRepo.generatePocketBoyRequestParam(partnerId, pageReferer, true, randomChannelId, from);
        QueryParam requestParams = QueryParam.build().addParam("feeds_video_request_param", params);
        // Success and error both end in resultLiveData, so a single observer of getRefreshResult
        // sees every outcome of this request.
        pocketBoyRepository.getPocketBoyList(requestParams).subscribeOn(
                Schedulers.from(AppExecutors.networkIO())).observeOn(
                Schedulers.from(AppExecutors.mainThread())).subscribe(
                result -> resultLiveData.postValue(result), e -> printError(e, requestParams));
    }

    @Override
    public void pullUpRefresh(String partnerId, String pageReferer, String from, boolean randomChannelId) {
        Map<String, String> params = PocketListRepo.generatePocketBoyRequestParam(partnerId, pageReferer, false, randomChannelId, from);
        QueryParam requestParams = QueryParam.build().addParam("feeds_video_request_param", params);
        pocketBoyRepository.getPocketBoyList(requestParams).subscribeOn(Schedulers.from(AppExecutors.networkIO())).
                observeOn(Schedulers.from(AppExecutors.mainThread())).subscribe(
                result -> resultLiveData.postValue(result), e -> printError(e, requestParams));
    }

    /**
     * Returns the repository's LiveData for the outcome. When isLike() is false, the item is
     * unliked without any reporting. When it is true, the like is reported to VideoLogReporter and
     * RealTimeLogReport before praise is called.
     */
    public MutableLiveData<Boolean> praise(FeedsVideoInterestInfo feedsVideoInterestInfo, String channelId) {
        if (!feedsVideoInterestInfo.isLike()) {
            // 取消点赞
            return favoriteRepository.unPraise(feedsVideoInterestInfo);
        } else {
            com.heytap.yoli.pocket.ui.playcontroller.VideoLogReporter.getInstance().videoLike(feedsVideoInterestInfo);
            RealTimeLogReport.reportPraise(feedsVideoInterestInfo.getArticleId(), feedsVideoInterestInfo.getTransparent(), feedsVideoInterestInfo.getSource(), channelId, feedsVideoInterestInfo.getFormId(), feedsVideoInterestInfo.getIssuedReason());
            return favoriteRepository.praise(feedsVideoInterestInfo);
        }
    }

    /**
     * Forwards straight to PraiseRepo.updateFavorite; no LiveData in this view model is updated.
     */
    public void updateFavoriteDB(boolean isFavorite, int praises, String articleId) {
        favoriteRepository.updateFavorite(isFavorite, praises, articleId);
    }

    @Override
    public LiveData<RefreshResult> getRefreshResult() {
        return refreshResultLiveData;
    }

    /**
     * Logs the error, then posts a result with null fields that keeps the original request params.
     * The mapped RefreshResult therefore keeps its pull direction, while isResultFailed decides
     * the fail flag.
     */
    private void printError(Throwable e, QueryParam params) {
        CommonLog.e(TAG, e, "");
        FeedsVideoInterestInfoResult result = new FeedsVideoInterestInfoResult(null, null);
        result.setReuqestParam(params);
        resultLiveData.postValue(result);
    }
}
