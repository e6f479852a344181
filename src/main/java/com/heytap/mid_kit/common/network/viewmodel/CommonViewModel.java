/*
 * Sends user feedback on feed items to the report API (reports through accuse, not-interested
 * marks through dislike) and forwards favorite and praise toggles to their repos. Each submit
 * method builds a string request map from its argument, runs the request on the network executor,
 * and converts the protobuf reply into a BaseResult<Boolean>. That result is posted into
 * accuseLiveData or dislikeLiveData, and a real-time log event is also sent. Favorite and praise
 * calls log only when turning the action on, then return the repo's LiveData directly. Two public
 * static flags are shared by all instances and are not read in this class.
 */
package com.heytap.mid_kit.common.network.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.login.yoli.YoliLoginManager;
import com.heytap.mid_kit.common.bean.NoInterestArg;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.network.api.ReportApi;
import com.heytap.mid_kit.common.network.pb.PbAccuseResult;
import com.heytap.mid_kit.common.network.pb.PbDislikeResult;
import com.heytap.mid_kit.common.network.pb.PbVideoLogResult;
import com.heytap.mid_kit.common.network.repo.FavoriteRepo;
import com.heytap.mid_kit.common.network.repo.PraiseRepo;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.AccuseSubmitArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LogArg;
import com.heytap.yoli.utils.MapUtils;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the unused-result warning for the fire-and-forget subscriptions in this class.
 */
@SuppressLint("CheckResult")
public class CommonViewModel extends AndroidViewModel {

    private static final String TAG = CommonViewModel.class.getSimpleName();
    /**
     * A ReportApi service built from the MAIN domain, created once for each view model instance.
     */
    private ReportApi networkApi = YoliDomains.MAIN().service(ReportApi.class);
    /**
     * Package-private, so classes in this package can read these holders directly as well as
     * through getAccuse and getDislike.
     */
    MutableLiveData<BaseResult<Boolean>> accuseLiveData = new MutableLiveData<>();
    MutableLiveData<BaseResult<Boolean>> dislikeLiveData = new MutableLiveData<>();
    /**
     * Static, so a value set anywhere is seen by every instance; nothing in this class reads it.
     */
    public static boolean enabled;
    /** Set when a feed item (ad, banner) opens a new page. */
    public static boolean hasNavigateToNewPage;
    private FavoriteRepo collectRepo = new FavoriteRepo();
    private PraiseRepo praiseRepo = new PraiseRepo();

    public CommonViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<BaseResult<Boolean>> getAccuse() {
        return accuseLiveData;
    }

    public MutableLiveData<BaseResult<Boolean>> getDislike() {
        return dislikeLiveData;
    }

    public void accuseSubmit(AccuseSubmitArg accuseSubmitArg) {
        accuse(accuseSubmitArg, accuseLiveData);
        // The real-time log is sent right after the request starts, without waiting for its
        // result, so the report event is logged even when the request fails.
        RealTimeLogReport.reportAccuse(accuseSubmitArg.getDocid(), accuseSubmitArg.getTransparent(),
                accuseSubmitArg.getSource(), String.valueOf(accuseSubmitArg.getJsonReason()),
                accuseSubmitArg.getFromId(), accuseSubmitArg.getIssuedReason());
    }

    /**
     * The disposable parameter is the error consumer for the subscription, not a Disposable. A
     * failed dislike goes only to it, and dislikeLiveData is left unchanged.
     */
    public void disLikeSubmit(NoInterestArg noInterestArg, String pageSource, Consumer<Throwable> disposable) {
        dislike(noInterestArg, dislikeLiveData, disposable);
        RealTimeLogReport.reportDisLike(noInterestArg.getDocid(), noInterestArg.getTransparent(),
                noInterestArg.getSource(), pageSource,
                noInterestArg.getJsonReason(), noInterestArg.getFromId(), noInterestArg.getIssuedReason());
    }

    private void accuse(AccuseSubmitArg accuseSubmitArg, MutableLiveData<BaseResult<Boolean>> data) {
        // On failure, doOnError runs first and posts null to the LiveData, then the subscribe
        // error consumer logs the message. On success, the converted BaseResult is posted.
        accuse(accuseSubmitArg).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .doOnError((throwable) -> data.postValue(null))
                .subscribe(data::postValue, (throwable) -> CommonLog.e(TAG, "accuse fail: %s", throwable.getMessage()));
    }

    private Single<BaseResult<Boolean>> accuse(AccuseSubmitArg accuseSubmitArg) {
        Map<String, String> requestMap = generateAccuseRequestMap(accuseSubmitArg);
        return networkApi.accuse(requestMap).map(this::transfromAccusePb);
    }

    private void dislike(NoInterestArg noInterestArg, MutableLiveData<BaseResult<Boolean>> data, Consumer<Throwable> disposable) {
        Map<String, String> requestMap = generateNoInterestMap(noInterestArg);
        // transfromDisLikePb runs inside map, so a ResponseBizFailException thrown there reaches
        // the caller's consumer the same way a network error does.
        networkApi.dilike(requestMap).map(this::transfromDisLikePb).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread())).subscribe(data::postValue, disposable);
    }

    private Map<String, String> generateLogRequestMap(LogArg logArg) {
        Map<String, String> map = new HashMap<>();
        map.put("log", logArg.getLog());
        map.put("subType", logArg.getSubType());
        map.put("source", logArg.getSource());
        map.put("fromId", logArg.getFromId());
        map.put("issuedReason", logArg.getIssuedReason() == null ? "" : logArg.getIssuedReason());
        map.put("delayed", logArg.isDelayed() ? "1" : "0");
        return map;
    }

    private Map<String, String> generateAccuseRequestMap(AccuseSubmitArg accuseSubmitArg) {
        Map<String, String> map = new HashMap<>();
        map.put("source", accuseSubmitArg.getSource());
        // userSource is read from the login manager singleton at call time, not from the argument.
        map.put("userSource", YoliLoginManager.Companion.getInstance().getUserSource());
        map.put("transparent", accuseSubmitArg.getTransparent());
        // fromId and channel_id are added through MapUtils.putIfNoEmpty, unlike the other keys,
        // which are added with plain put.
        MapUtils.putIfNoEmpty(map, "fromId", accuseSubmitArg.getFromId());
        map.put("statisticsid", accuseSubmitArg.getStatisticsid());
        map.put("docid", accuseSubmitArg.getDocid());
        MapUtils.putIfNoEmpty(map, "channel_id", accuseSubmitArg.getChannel_id());
        map.put("styleType", accuseSubmitArg.getStyleType());
        // reason and reasonId are turned into text with String.valueOf, and a null issuedReason is
        // sent as an empty string.
        map.put("reason", String.valueOf(accuseSubmitArg.getReason()));
        map.put("reasonId", String.valueOf(accuseSubmitArg.getReasonId()));
        map.put("feedback", accuseSubmitArg.getFeedback());
        map.put("issuedReason", accuseSubmitArg.getIssuedReason() == null ? "" : accuseSubmitArg.getIssuedReason());
        // The map returned by PluginBridge.checkDelNullValue, not the one built above, is the one
        // sent.
        return PluginBridge.checkDelNullValue(map);
    }

    private Map<String, String> generateNoInterestMap(NoInterestArg noInterestArg) {
        Map<String, String> map = new HashMap<>();
        map.put("source", noInterestArg.getSource());
        map.put("userSource", YoliLoginManager.Companion.getInstance().getUserSource());
        map.put("transparent", noInterestArg.getTransparent());
        MapUtils.putIfNoEmpty(map, "fromId", noInterestArg.getFromId());
        map.put("statisticsid", noInterestArg.getStatisticsid());
        map.put("docid", noInterestArg.getDocid());
        MapUtils.putIfNoEmpty(map, "channel_id", noInterestArg.getChannel_id());
        map.put("styleType", noInterestArg.getStyleType());
        map.put("reason", String.valueOf(noInterestArg.getReason()));
        // Unlike the accuse map, reasonId is put as returned, without String.valueOf, and there is
        // no feedback key.
        map.put("reasonId", noInterestArg.getReasonId());
        map.put("issuedReason", noInterestArg.getIssuedReason() == null ? "" : noInterestArg.getIssuedReason());
        return PluginBridge.checkDelNullValue(map);
    }

    /**
     * The result is decided in this order. A present payload wins whatever ret holds. With no
     * payload, a non-zero ret is logged and thrown as ResponseBizFailException, which ends the
     * stream with an error. With no payload and ret 0, the data is null. Example: ret 0 with a
     * payload result of true gives BaseResult(info, true); ret -1 with no payload throws.
     */
    private BaseResult<Boolean> transfromAccusePb(BaseResult<PbAccuseResult.AccuseResult> accuseResult) throws Exception {
        ResultInfo resultInfo = accuseResult.first;
        PbAccuseResult.AccuseResult result = accuseResult.second;
        if (result != null) {
            return new BaseResult<>(resultInfo, result.getResult());
        }
        if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        }
        return new BaseResult<>(resultInfo, null);
    }

    /**
     * Uses the same decision order as transfromAccusePb, applied to the dislike reply.
     */
    private BaseResult<Boolean> transfromDisLikePb(BaseResult<PbDislikeResult.DislikeResult> disLikeResult) throws Exception {
        ResultInfo resultInfo = disLikeResult.first;
        PbDislikeResult.DislikeResult result = disLikeResult.second;
        if (result != null) {
            return new BaseResult<>(resultInfo, result.getResult());
        }
        if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        }
        return new BaseResult<>(resultInfo, null);
    }

    private BaseResult<Boolean> transfromLogPb(BaseResult<PbVideoLogResult.VideoLog> videoLogResult) throws Exception {
        ResultInfo resultInfo = videoLogResult.first;
        PbVideoLogResult.VideoLog result = videoLogResult.second;
        if (result != null) {
            return new BaseResult<>(resultInfo, result.getResult());
        }
        if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        }
        return new BaseResult<>(resultInfo, null);
    }

    /**
     * When isFavorite is true, a favorite event is reported and then collect is called. When it is
     * false, unCollect is called with no log event. Either way the caller receives the repo's
     * LiveData for the outcome.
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

    public void updateCollectDB(boolean state, String docid) {
        collectRepo.updateCollcet(state, docid);
    }

    /**
     * The branches are the reverse of collect: isLike false goes straight to unPraise, while true
     * reports a praise event before calling praise.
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

    public void updateFavoriteDB(boolean state, int praiseCount, String docid) {
        praiseRepo.updateFavorite(state, praiseCount, docid);
    }
}
