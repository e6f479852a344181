/*
 * Fetches one page of pocket video feed items from a PocketVideoApi service bound to the main
 * domain and converts the protobuf reply into a FeedsVideoInterestInfoResult. queryList turns a
 * QueryParam into request parameters, calls the service, maps each reply through parseFeedsResult
 * and logs any error while still passing it on to the subscriber. A separate static helper builds
 * a request map for a single video page with a fixed page size of 12.
 */
package com.heytap.yoli.pocket.list;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.FeedsRequestParams;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.network.api.PocketVideoApi;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.HostMethodFacade;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class PocketListRepo {
    private final String TAG = "PocketListRepo";
    private static final int PAGE_SIZE = 12;
    private PocketVideoApi pocketListService;

    public PocketListRepo() {
        // The service proxy is created once in the constructor and reused by every queryList call
        // on this instance.
        pocketListService = YoliDomains.getMainDomains().service(PocketVideoApi.class);
    }

    public Single<FeedsVideoInterestInfoResult> queryList(QueryParam queryParam) {
        Map<String, String> requestParams = FeedsRequestParams.getFeedsVideoRequestParams(queryParam);
        return pocketListService.getPocketBoyList(requestParams)
                .map(result -> mapResult(queryParam, result))
                .doOnError(this::printError);
    }

    private FeedsVideoInterestInfoResult mapResult(QueryParam requestParam, BaseResult<PbFeedList.FeedsList> result) throws Exception {
        return parseFeedsResult(result, requestParam);
    }

    private FeedsVideoInterestInfoResult parseFeedsResult(BaseResult<PbFeedList.FeedsList> result, QueryParam requestParam) throws Exception {
        ResultInfo resultInfo = result.first;
        // The query is stored on the ResultInfo before branching, so all three outcomes, including
        // the thrown exception, carry it.
        resultInfo.reuqestParam = requestParam;
        PbFeedList.FeedsList feedsList = result.second;
        if (feedsList != null) {
            // The server timeline is synced before parsing, so the local clock reflects the server
            // time of this reply.
            TimeSyncAndDateChecker.getInstance().syncSeconds(feedsList.getTimeline());
            FeedsVideoInterestInfoResult interestInfoResult = FeedsVideoInterestParser.parseFeedsVideoInterestInfo(feedsList, resultInfo, "", "", null, false);
            interestInfoResult.setReuqestParam(requestParam);
            return interestInfoResult;
        } else if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        } else {
            FeedsVideoInterestInfoResult interestInfoResult = new FeedsVideoInterestInfoResult(resultInfo, null);
            interestInfoResult.setReuqestParam(requestParam);
            return interestInfoResult;
        }
    }

    private void printError(Throwable throwable) {
        CommonLog.e(TAG, "", throwable);
    }

    /**
     * Booleans become "true" or "false" strings, and isPullUpAction is sent under the
     * isShowFixedVideo key.
     */
    public static Map<String, String> buildRequestParams(String videoId,
                                                         String infoGroupId,
                                                         boolean isPullAction,
                                                         boolean isPullUpAction,
                                                         String videoType) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("videoId", videoId);
        requestParams.put("seniorName", infoGroupId);
        requestParams.put("isPullDown", String.valueOf(isPullAction));
        requestParams.put("isShowFixedVideo", String.valueOf(isPullUpAction));
        requestParams.put("pageSize", String.valueOf(PAGE_SIZE));
        requestParams.put("videoType", String.valueOf(videoType));
        Map<String, String> newRequestParams = HostMethodFacade.checkDelNullValue(requestParams);
        return newRequestParams;
    }
}
