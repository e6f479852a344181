/*
 * Fetches a special topic list page for a topic id and offset from the TopicListService that the
 * kernel domains provide. fetchTopicList builds JSON params with TopicTool, posts them as an
 * application/json body, and maps each response through parseTopicResult, so a response without a
 * payload reaches the returned Single as an error.
 */
package com.heytap.yoli.feature.topic.data;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.pb.PbTopicResult;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.feature.topic.webservice.TopicListService;

import io.reactivex.Single;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TopicRepository {
    private String TAG = TopicRepository.class.getSimpleName();
    private TopicListService topicService;

    public TopicRepository() {
        // The service is created once per repository and reused by every fetchTopicList call.
        topicService = YoliDomains.getKernelDomains().service(TopicListService.class);
    }

    public Single<PbTopicResult.SpecialTopicList> fetchTopicList(String topicId, int offset) {
        JSONObject params = TopicTool.buildTopicParams(topicId, offset);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // doOnError is attached after map, so it also sees the exception parseTopicResult throws
        // for a missing payload.
        return topicService.getSpecialTopicList(body)
                .map(this::parseTopicResult)
                .doOnError(this::onRequestError);
    }

    /**
     * Throws when the response has no payload, and also logs a nonzero ret, so that case
     * reaches subscribers as an error that names the missing payload.
     */
    private PbTopicResult.SpecialTopicList parseTopicResult(BaseResult<PbTopicResult.SpecialTopicList> result) throws Exception {
        if (null != result.second) {
            return result.second;
        } else {
            // Logs only when the header exists and ret is nonzero; a ret of 0 with no payload
            // still throws, without logging.
            if ((null != result.first) && (0 != result.first.ret)) {
                CommonLog.i(TAG, "getTopicList return err %d", result.first.ret);
            }
            throw new Exception("getTopicList response has no topic list");
        }
    }

    private void onRequestError(Throwable error) {
    }
}
