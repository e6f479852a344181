/*
 * Builds a JSON request for one page of a topic's videos, posts it through a service obtained from
 * the NEWMAIN domain, and returns a Single that emits the special topic list. A response carrying
 * no list is turned into an error, so subscribers see either a list or a failure.
 */
package com.heytap.yoli.feature.topic.repository;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.pb.PbTopicResult;
import com.heytap.mid_kit.common.utils.TopicTool;
import com.heytap.yoli.feature.topic.webservice.TopicListService;

import io.reactivex.Single;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TopicListFetcher {
    private String TAG = TopicListFetcher.class.getSimpleName();

    private TopicListService topicListService;

    public TopicListFetcher() {
        topicListService = YoliDomains.NEWMAIN().service(TopicListService.class);
    }

    /**
     * TopicTool.getTopicRequestStruct packs topicId, imei_start, lastTime and count into the JSON
     * body, which is sent with the application/json media type.
     */
    public Single<PbTopicResult.SpecialTopicList> getTopicList(String topicId,
                                                         int imei_start,
                                                         long lastTime, int count) {
        JSONObject jsonObject = TopicTool.getTopicRequestStruct(topicId, imei_start, lastTime, count);
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        return topicListService.getSpecialTopicList(request)
                .map(result -> {
                    PbTopicResult.SpecialTopicList data = null;
                    // result.first holds the status with its ret code and result.second holds the
                    // payload. A missing payload throws, after a non-zero ret has been logged.
                    if (result.second != null) {
                        data = result.second;
                    } else {
                        if (null != result.first && result.first.ret != 0) {
                            CommonLog.i(TAG, "getTopicList return err %d", result.first.ret);
                        }
                        throw new IllegalStateException("getTopicList returned no topic list");
                    }
                    return data;
                })
                .doOnError(e -> print(e));
    }


    private void print(Throwable throwable) {
    }
}
