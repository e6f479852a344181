/*
 * Sends three kinds of user feedback to a web service made by WebServiceFactory: an accusation
 * report, a no-interest mark and a video log. Each submit method builds a flat string map of
 * request parameters and calls the matching CommonService endpoint. It then maps the protobuf
 * reply to NetworkResult<Boolean> and delivers it to one of three LiveData fields, while any
 * failure goes to the caller's onError. The three response converters share one rule. A present
 * body yields its result flag, a missing body with a nonzero header code throws
 * ResponseBizFailException, and a missing body with code zero yields a null value.
 */
package com.coloros.yoli.maintab.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.coloros.mid_kit.common.network.NetworkResponseHeader;
import com.coloros.mid_kit.common.network.result.NetworkResult;
import com.coloros.mid_kit.webservice.WebServiceFactory;
import com.coloros.yoli.maintab.bean.LogArg;
import com.coloros.yoli.maintab.error.ResponseBizFailException;
import com.coloros.yoli.maintab.webservice.CommonService;
import com.heytap.mid_kit.common.network.pb.PbAccuseResult;
import com.heytap.mid_kit.common.network.pb.PbDislikeResult;
import com.coloros.yoli.maintab.webservice.pb.PbVideoLogResult;
import com.coloros.yoli.mine.bean.AccuseSubmitArg;
import com.coloros.yoli.mine.bean.NoInterestArg;
import com.coloros.yoli.network.NetworkConfig;
import com.coloros.yoli.utils.MapUtils;
import com.oppo.browser.common.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CommonViewModel extends AndroidViewModel {

    private static final String TAG = CommonViewModel.class.getSimpleName();

    private CommonService commonService;

    /**
     * Each LiveData holds only the latest outcome for its request type, so after two quick submits
     * of one kind the result that arrives last is the one observers see.
     */
    MutableLiveData<NetworkResult<Boolean>> accuseResult = new MutableLiveData<>();
    MutableLiveData<NetworkResult<Boolean>> noInterestResult = new MutableLiveData<>();
    MutableLiveData<NetworkResult<Boolean>> logResult = new MutableLiveData<>();

    public CommonViewModel(Application application) {
        super(application);
        commonService = WebServiceFactory.create(CommonService.class);
    }

    public MutableLiveData<NetworkResult<Boolean>> getAccuseResult() {
        return accuseResult;
    }

    public MutableLiveData<NetworkResult<Boolean>> getNoInterestResult() {
        return noInterestResult;
    }

    public MutableLiveData<NetworkResult<Boolean>> getLogResult() {
        return logResult;
    }


    public void submitAccuse(AccuseSubmitArg arg, Consumer<Throwable> onError) {
        sendAccuse(arg, accuseResult, onError);
    }

    public void submitNoInterest(NoInterestArg arg, Consumer<Throwable> onError) {
        sendNoInterest(arg, noInterestResult, onError);
    }

    public void submitLog(LogArg arg, Consumer<Throwable> onError) {
        sendLog(arg, logResult, onError);
    }

    private void sendAccuse(
            AccuseSubmitArg arg,
            MutableLiveData<NetworkResult<Boolean>> result,
            Consumer<Throwable> onError) {

        // Network work runs on the io scheduler, and the result is switched to the main thread
        // because setValue may only be called there. An exception thrown in the map step, such as
        // ResponseBizFailException, skips setValue and reaches onError instead.
        requestAccuse(arg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::setValue, onError);
    }

    /**
     * The parameter map is built here on the caller's thread, so a null arg fails at once with an
     * exception rather than through onError.
     */
    private io.reactivex.Single<NetworkResult<Boolean>> requestAccuse(AccuseSubmitArg arg) {
        Map<String, String> reqParams = buildAccuseParams(arg);
        return commonService.accuse(reqParams).map(
                (networkResult) -> { return toAccuseResult(networkResult); });
    }

    private void sendNoInterest(
            NoInterestArg arg,
            MutableLiveData<NetworkResult<Boolean>> result,
            Consumer<Throwable> onError) {
        Map<String, String> reqParams = buildNoInterestParams(arg);
        // This is the same pipeline as sendAccuse written inline, with toDislikeResult as the
        // converter.
        commonService.dilike(reqParams).map(
                (networkResult) -> { return toDislikeResult(networkResult); })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::setValue, onError);
    }

    private void sendLog(LogArg arg, MutableLiveData<NetworkResult<Boolean>> result, Consumer<Throwable> onError) {
        Map<String, String> reqParams = buildLogParams(arg);
        commonService.log(reqParams).map(
                (networkResult) -> { return toVideoLogResult(networkResult); })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::setValue, onError);
    }

    /**
     * delayed is sent as text, "1" for true and "0" for false. The other log fields are copied as
     * given, so a null getter value goes into the map as a null value.
     */
    private Map<String, String> buildLogParams(LogArg arg) {
        Map<String, String> map = new HashMap<>();
        map.put("version", NetworkConfig.getVersion());
        map.put("log" , arg.getLog());
        map.put("subType" , arg.getSubType());
        map.put("source" , arg.getSource());
        map.put("fromId" , arg.getFromId());
        map.put("delayed" , arg.isDelayed() ? "1" : "0");
        return map;
    }

    /**
     * Accuse and no-interest requests share the same eight keys and differ only in the last one,
     * feedback here and reasonId there. fromId and channel_id go through MapUtils.putIfNotNull
     * while the rest use put. reason is turned to text with String.valueOf.
     */
    private Map<String, String> buildAccuseParams(AccuseSubmitArg arg) {
        Map<String, String> map = new HashMap<>();
        map.put("version", NetworkConfig.getVersion());
        map.put("source", arg.getSource());
        MapUtils.putIfNotNull(map, "fromId", arg.getFromId());
        map.put("statisticsid", arg.getStatisticsid());
        map.put("docid", arg.getDocid());
        MapUtils.putIfNotNull(map, "channel_id", arg.getChannel_id());
        map.put("styleType", arg.getStyleType());
        map.put("reason", String.valueOf(arg.getReason()));
        map.put("feedback", arg.getFeedback());
        return map;
    }

    private Map<String, String> buildNoInterestParams(NoInterestArg arg) {
        Map<String, String> map = new HashMap<>();
        map.put("version", NetworkConfig.getVersion());
        map.put("source", arg.getSource());
        MapUtils.putIfNotNull(map, "fromId", arg.getFromId());
        map.put("statisticsid", arg.getStatisticsid());
        map.put("docid", arg.getDocid());
        MapUtils.putIfNotNull(map, "channel_id", arg.getChannel_id());
        map.put("styleType", arg.getStyleType());
        map.put("reason", String.valueOf(arg.getReason()));
        map.put("reasonId", arg.getReasonId());
        return map;
    }

    /**
     * For example, a reply with no body and header code 0 gives a NetworkResult with a null value,
     * which setValue still delivers. Observers must therefore handle a null second as well as true
     * or false.
     */
    private NetworkResult<Boolean> toAccuseResult(NetworkResult<PbAccuseResult.AccuseResult> netResult) throws ResponseBizFailException {
        NetworkResponseHeader header = netResult.first;
        PbAccuseResult.AccuseResult networkResult = netResult.second;

        if (networkResult != null) {
            return new NetworkResult<>(header, networkResult.getResult());

        } else if (header.code != 0) { // 业务错误
            Logger.d(TAG, "request biz fail:[%d] %s", header.code, header.msg);
            // Throwing inside the map step turns the business error into an onError call that
            // carries the header's code and message.
            throw new ResponseBizFailException(header);

        } else { // 没有返回
            return new NetworkResult<>(header, null);
        }
    }

    /**
     * Applies the same three-way rule as toAccuseResult, here to the dislike reply.
     */
    private NetworkResult<Boolean> toDislikeResult(NetworkResult<PbDislikeResult.DislikeResult> netResult) throws ResponseBizFailException {
        NetworkResponseHeader header = netResult.first;
        PbDislikeResult.DislikeResult networkResult = netResult.second;

        if (networkResult != null) {
            return new NetworkResult<>(header, networkResult.getResult());

        } else if (header.code != 0) { // 业务错误
            Logger.d(TAG, "request biz fail:[%d] %s", header.code, header.msg);
            throw new ResponseBizFailException(header);

        } else { // 没有返回
            return new NetworkResult<>(header, null);
        }
    }

    /**
     * Applies the same three-way rule again, here to the video log reply.
     */
    private NetworkResult<Boolean> toVideoLogResult(NetworkResult<PbVideoLogResult.VideoLog> netResult) throws ResponseBizFailException {
        NetworkResponseHeader header = netResult.first;
        PbVideoLogResult.VideoLog networkResult = netResult.second;

        if (networkResult != null) {
            return new NetworkResult<>(header, networkResult.getResult());

        } else if (header.code != 0) { // 业务错误
            Logger.d(TAG, "request biz fail:[%d] %s", header.code, header.msg);
            throw new ResponseBizFailException(header);

        } else { // 没有返回
            return new NetworkResult<>(header, null);
        }
    }
}
