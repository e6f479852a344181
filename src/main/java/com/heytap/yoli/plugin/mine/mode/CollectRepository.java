/*
 * Wraps the remote favorites service. loadCollectList fetches one page of the collected feed list,
 * and cancelCollectList sends several document ids in one request. Both build a string query map
 * for the CollectListService that the constructor creates from the main domains.
 */
package com.heytap.yoli.plugin.mine.mode;

import android.annotation.SuppressLint;

import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.login.UserInfo2;
import com.heytap.mid_kit.common.network.pb.PbFeedList;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.yoli.plugin.mine.webservice.CollectListService;
import com.heytap.yoli.plugin.mine.webservice.pb.PbMoodResult;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CollectRepository {
    private static final String TAG = "a";
    /**
     * Offered to callers; loadCollectList takes its own pageSize argument rather than reading this
     * constant.
     */
    public static final int pageSize = 10;

    private CollectListService collectListService;

    public CollectRepository() {
        collectListService = YoliDomains.getMainDomains().service(CollectListService.class);
    }

    public Single<BaseResult<PbFeedList.FeedsList>> loadCollectList(int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(pageSize));

        // The request runs on the network-IO executor and the result is delivered on the main
        // thread. For example, page 2 with size 10 is sent as page=2 and pagesize=10.
        return collectListService.getCollectList(map)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()));
    }


    @SuppressLint("CheckResult")
    public Single<BaseResult<PbMoodResult.MoodResult>> cancelCollectList(String docIds) {
        Map<String, String> map = new HashMap<>();
        UserInfo2 userInfo = LoginManagerDelegate.getInstance().getLoggedInUser();
        // When no user is logged in, source and docid are left out and only kvs, type and value
        // are sent.
        if (null != userInfo) {
            map.put("source", userInfo.getUserSource());
            map.put("docid", userInfo.getNickname());
        }
        map.put("kvs", docIds);
        map.put("type", "favorite");
        map.put("value", "-1");
        return collectListService.batchCancelCollectList(map);
    }
}
