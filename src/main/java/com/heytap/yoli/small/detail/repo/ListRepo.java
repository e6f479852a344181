/*
 * Fetches a feeds list over the network through TabChannelApi and turns the protobuf reply into a
 * FeedsVideoInterestInfoResult. getChannelNet builds the request map from a QueryParam, may add
 * codec and abtest entries, calls getFeedsList, then maps the reply through transfromPb. Errors
 * are logged by doOnError but still reach the subscriber, including the exception transfromPb
 * throws for a business failure. The helper methods each rebuild the request map from the same
 * QueryParam to read single keys such as channel and fromId.
 */
package com.heytap.yoli.small.detail.repo;

import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.RequestParamUtils;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.network.api.TabChannelApi;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.mid_kit.common.utils.FeedRequestParams;
import com.heytap.mid_kit.common.video_log.VideoLogNetwork;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.heytap.yoli.pluginmanager.plugin_api.bean.Item;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;

import java.util.Map;

public class ListRepo {
    private final String TAG = "ListRepo";
    private TabChannelApi feedService;

    public ListRepo() {
        // The service proxy is created once per repo, on the main domain, and reused for every
        // request.
        feedService = YoliDomains.MAIN().service(TabChannelApi.class);
    }

    public Single<FeedsVideoInterestInfoResult> getChannelNet(QueryParam param) {
        // An exception thrown inside map becomes an onError, so printError also logs
        // ResponseBizFailException before the subscriber receives it.
        return getDataFromNet(param)
                .map(baseResult -> transfromPb(baseResult, param))
                .doOnError(this::printError);
    }

    private Single<BaseResult<PbFeedList.FeedsList>> getDataFromNet(QueryParam param) {
        Map<String, String> params = RequestParamUtils.getFeedsVideoRequestParam(param);
        // While H.265 is downgraded, the request explicitly asks for h264.
        if (PlayerConfig2.isH265Downgrade()) {
            params.put("ocodectype", "h264");
        }
        injectAbtestSid(params);
        // Logging runs after every injection, so debug builds print the map exactly as it is sent.
        if (CommonBuildConfig.DEBUG) {
            FeedRequestParams.log2RequestParam(params);
        }
        return feedService.getFeedsList(params);
    }

    /**
     * 注入abtest参数
     *
     * @param requestParams 请求推荐视频接口参数
     */
    private void injectAbtestSid(Map<String, String> requestParams) {
        String abTestValue = VideoLogNetwork.INSTANCE.getAbtValues();
        // A null or empty abtest value leaves the key out instead of sending an empty parameter.
        if (!TextUtils.isEmpty(abTestValue)) {
            requestParams.put("abTestSid", abTestValue);
        }
    }

    private FeedsVideoInterestInfoResult transfromPb(BaseResult<PbFeedList.FeedsList> baseResult, QueryParam reuqestParam)
            throws Exception {
        ResultInfo resultInfo = baseResult.first;
        // Attaches the request to ResultInfo so it travels with the parsed result, both on success
        // and in the exception.
        resultInfo.reuqestParam = reuqestParam;
        PbFeedList.FeedsList feedsList = baseResult.second;
        if (feedsList != null) {
            // The reply's timeline is handed to the time checker before parsing.
            TimeSyncAndDateChecker.getInstance().syncSeconds(feedsList.getTimeline());
            boolean isDemo = false;
            FeedsVideoInterestInfoResult result = FeedsVideoInterestParser
                    .parseFeedsVideoInterestInfo(feedsList, resultInfo,
                            getChannelIdFromQueryParam(reuqestParam),
                            getFormIdFromQueryParam(reuqestParam),
                            buildStateData(reuqestParam), isDemo);
            result.setReuqestParam(reuqestParam);
            return result;
        } else {
            // With no body, ret decides the outcome: ret 0 gives a result with a null list, and
            // any other ret, such as 500, is logged and thrown.
            if (resultInfo.ret != 0) {
                CommonLog.e(TAG, "request biz fail:[%d] %s",
                        resultInfo.ret,
                        resultInfo.msg);
                throw new ResponseBizFailException(resultInfo);
            } else {
                FeedsVideoInterestInfoResult result = new FeedsVideoInterestInfoResult(resultInfo, null);
                result.setReuqestParam(reuqestParam);
                return result;
            }
        }
    }

    private Item buildStateData(QueryParam param) {
        // Only fromId, refreshTimes and subRefreshTimes come from the request, and each is null if
        // its key is absent. channelId, page and requestId stay empty and position stays 0.
        Map<String, String> map = RequestParamUtils.getFeedsVideoRequestParam(param);
        String channelId = "";
        String page = "";
        int position = 0;
        String fromId = map.get("fromId");
        String refreshTimes = map.get("refreshTimes");
        String subRefreshTimes = map.get("subRefreshTimes");
        String requestId = "";
        return new Item(channelId, page, position, fromId, refreshTimes, subRefreshTimes, requestId);
    }

    private static String getChannelIdFromQueryParam(QueryParam queryParam) {
        Map<String, String> hashMap = RequestParamUtils.getFeedsVideoRequestParam(queryParam);
        // Returns null when the request map has no "channel" key.
        return (String) hashMap.get("channel");
    }

    private String getFormIdFromQueryParam(QueryParam queryParam) {
        Map<String, String> hashMap = RequestParamUtils.getFeedsVideoRequestParam(queryParam);
        return (String) hashMap.get("fromId");
    }

    private void printError(Throwable throwable) {
        // The message is empty because the throwable carries the detail and stack.
        CommonLog.e(TAG, "", throwable);
    }
}
