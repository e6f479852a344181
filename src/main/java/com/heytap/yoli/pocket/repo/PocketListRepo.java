/*
 * Loads one page of the pocket video feed as an RxJava Single. The API's protobuf response is
 * turned by transfromPb into a FeedsVideoInterestInfoResult that carries the original query, and
 * failures are logged before they reach the subscriber. generatePocketBoyRequestParam builds the
 * string parameter map for a request, with the page size fixed.
 */
package com.heytap.yoli.pocket.repo;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.base.repo.QueryParam;
import com.heytap.mid_kit.common.bean.RequestParamUtils;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.network.api.PocketVideoApi;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;
import com.utils.TimeSyncAndDateChecker;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class PocketListRepo {

    /**
     * Sent as the pageSize parameter in every map built by generatePocketBoyRequestParam.
     */
    private static final int PAGE_SIZE = 12;
    private final String TAG = "PocketListRepo";

    private PocketVideoApi api;

    public PocketListRepo(){
        // Each repo instance creates its own service from the main domain.
        api = YoliDomains.MAIN().service(PocketVideoApi.class);
    }

    /**
     * doOnError only logs; the error still ends the returned Single.
     */
    public Single<FeedsVideoInterestInfoResult> getPocketBoyList(QueryParam requestParam) {
        return api.getPocketBoyList(RequestParamUtils.getFeedsVideoRequestParam(requestParam))
                .map(response -> transfromPb(response, requestParam))
                .doOnError(this::printError);
    }

    /**
     * A feed body that is present is used even when ret is non-zero. Only a missing body with a
     * non-zero ret throws, and inside map that makes the Single fail with
     * ResponseBizFailException. A missing body with ret 0 gives a result with no list.
     */
    private FeedsVideoInterestInfoResult transfromPb(BaseResult<PbFeedList.FeedsList> baseResult, QueryParam reuqestParam) throws Exception {
        ResultInfo resultInfo = baseResult.first;
        // Sets the query on the shared ResultInfo, so the parsed result and the empty result below
        // both carry it.
        resultInfo.reuqestParam = reuqestParam;
        PbFeedList.FeedsList feedsList = baseResult.second;
        if (null != feedsList) {
            TimeSyncAndDateChecker.getInstance().syncSeconds(feedsList.getTimeline());
            final FeedsVideoInterestInfoResult result = FeedsVideoInterestParser.parseFeedsVideoInterestInfo(feedsList, resultInfo);

            result.setReuqestParam(reuqestParam);
            return result;
        } else if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        }
        FeedsVideoInterestInfoResult result = new FeedsVideoInterestInfoResult(resultInfo, null);
        result.setReuqestParam(reuqestParam);
        return result;
    }


    private void printError(Throwable throwable){
        CommonLog.e(TAG,"",throwable);
    }

    /**
     * Booleans are stored as text. Example: videoId "v1", isPullDown true and isShowFixedVideo
     * false give "videoId"="v1", "isPullDown"="true", "isShowFixedVideo"="false" and
     * "pageSize"="12". The map then passes through PluginBridge.checkDelNullValue before it is
     * returned.
     */
    public static Map<String, String> generatePocketBoyRequestParam(String videoId, String articleSenior,
                                                                    boolean isPullDown, boolean isShowFixedVideo,String videoType) {
        Map<String, String> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("seniorName", articleSenior);
        map.put("isPullDown", String.valueOf(isPullDown));
        map.put("isShowFixedVideo", String.valueOf(isShowFixedVideo));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        map.put("videoType", String.valueOf(videoType));
        return PluginBridge.checkDelNullValue(map);
    }
}
