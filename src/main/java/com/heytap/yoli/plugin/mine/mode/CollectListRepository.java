/*
 * Builds request options for the collection web service, using one service instance per repository
 * created from YoliDomains.MAIN(). getCollectList sends a page query that is subscribed on the
 * network executor and delivered on the main thread. batchCancelCollectList sends the caller's
 * key-value string with the current user's fields and fixed type and value entries. It applies no
 * schedulers, so it runs on whatever thread subscribes.
 */
package com.heytap.yoli.plugin.mine.mode;

import android.annotation.SuppressLint;

import com.heytap.login.LoginManager;
import com.heytap.login.UserInfo2;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.mid_kit.common.playback2.PlayerConfig2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.plugin.mine.webservice.CollectListService;
import com.heytap.yoli.plugin.mine.webservice.pb.PbMoodResult;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CollectListRepository {
    private static final String TAG = "a";
    private CollectListService collectListService = YoliDomains.MAIN().service(CollectListService.class);
    /**
     * getCollectList reads its own pageSize2 argument, not this constant.
     */
    public static final int pageSize = 10;

    public Single<BaseResult<PbFeedList.FeedsList>> getCollectList(int pageIndex, int pageSize2) {
        Map<String, String> options = new HashMap<>();
        options.put("page", String.valueOf(pageIndex));
        options.put("pagesize", String.valueOf(pageSize2));
        // When H.265 downgrade is active, the query asks for h264 content.
        if (PlayerConfig2.isH265Downgrade()) {
            options.put("ocodectype", "h264");
        }
        // The query is subscribed on the networkIO executor and observed on the mainThread
        // executor, so subscribers get results on the main thread.
        return this.collectListService.getCollectList(options).subscribeOn(Schedulers.from(AppExecutors.networkIO())).observeOn(Schedulers.from(AppExecutors.mainThread()));
    }

    @SuppressLint({"CheckResult"})
    public Single<BaseResult<PbMoodResult.MoodResult>> batchCancelCollectList(String kvValue) {
        Map<String, String> options = new HashMap<>();
        UserInfo2 userInfo = LoginManager.getInstance().getUserInfoFromMem();
        // With no user in memory, source and docid are left out and the request is still sent.
        if (userInfo != null) {
            options.put("source", userInfo.getUserSource());
            options.put("docid", userInfo.getNickname());
        }
        // kvs carries the caller's string unchanged, and type and value are the same on every
        // cancel.
        options.put("kvs", kvValue);
        options.put("type", "favorite");
        options.put("value", "-1");
        return this.collectListService.batchCancelCollectList(options);
    }
}
