/*
 * Sends play, play-end, comment and like events for a video to a logging service, but only when a
 * user is logged in. Each public event method builds a PocketboyLogArg and fills the shared fields
 * in refreshCommonLog. log2net then splits those fields into common fields and a log field holding
 * a one-item JSON array, and sends the request on the network executor. Events for the same video
 * object share one joint id. One instance is shared through getInstance.
 */
package com.heytap.yoli.pocket.ui.playcontroller;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.heytap.login.LoginManager;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.api.VideoLogApi;
import com.heytap.mid_kit.common.playreport.PlayReportData;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pocket.video_log.PocketboyLogArg;
import com.heytap.yoli.utils.HotsoonLogger;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VideoLogReporter {
    private final String TAG = HotsoonLogger.class.getSimpleName();

    private VideoLogApi service;
    private FeedsVideoInterestInfo lastVideoInfo;
    //视频评论和点赞的上报事件
    private final String commentEvent = "video_comment";
    private final String likeEvent = "video_like";

    private String actionId;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile VideoLogReporter instance;

    public static VideoLogReporter getInstance() {
        if (instance == null) {
            synchronized (VideoLogReporter.class) {
                if (instance == null) {
                    instance = new VideoLogReporter();
                }
            }
        }
        return instance;
    }

    private VideoLogReporter() {
        // The service is bound to the main Yoli domain once, when the single instance is created.
        service = YoliDomains.MAIN().service(VideoLogApi.class);
    }

    public void videoStartLog(PlayReportData data) {
        String user_Id = LoginManager.getInstance().getUid();
        // Events without a logged-in uid are dropped, not queued.
        if (TextUtils.isEmpty(user_Id)) {
            return;
        }
        PocketboyLogArg pocketboyLogArg = new PocketboyLogArg();
        FeedsVideoInterestInfo videoInfo = data.info;
        pocketboyLogArg.setEvent("video_play_draw");
        refreshCommonLog(pocketboyLogArg, videoInfo, user_Id);
        log2net(pocketboyLogArg);
    }

    /**
     * 视频播放完成上报。
     *
     * @param data playreport的数据
     */
    public void videoEndLog(PlayReportData data) {
        String user_Id = LoginManager.getInstance().getUid();
        if (TextUtils.isEmpty(user_Id)) {
            return;
        }
        PocketboyLogArg pocketboyLogArg = new PocketboyLogArg();
        FeedsVideoInterestInfo videoInfo = data.info;
        // Only this event sets a duration, the total play time from the play report; the other
        // events send PocketboyLogArg's initial value.
        pocketboyLogArg.setDuration(data.totalPlayTime);
        pocketboyLogArg.setEvent("video_over_draw");
        refreshCommonLog(pocketboyLogArg, videoInfo, user_Id);
        log2net(pocketboyLogArg);
    }


    /**
     * 视频评论上报。
     */
    public void videoComment(FeedsVideoInterestInfo videoInfo) {
        String user_Id = LoginManager.getInstance().getUid();
        if (TextUtils.isEmpty(user_Id)) {
            return;
        }
        PocketboyLogArg logArg = new PocketboyLogArg();
        logArg.setEvent(commentEvent);
        refreshCommonLog(logArg, videoInfo, user_Id);
        log2net(logArg);
    }

    /**
     * 视频点赞上报
     */
    public void videoLike(FeedsVideoInterestInfo videoInfo) {
        String user_Id = LoginManager.getInstance().getUid();
        if (TextUtils.isEmpty(user_Id)) {
            return;
        }
        PocketboyLogArg logArg = new PocketboyLogArg();
        logArg.setEvent(likeEvent);
        refreshCommonLog(logArg, videoInfo, user_Id);
        log2net(logArg);
    }

    private void refreshCommonLog(PocketboyLogArg pocketboyLogArg, FeedsVideoInterestInfo videoInfo, String user_id) {
        pocketboyLogArg.setUser_id(user_id);
        pocketboyLogArg.setSource(videoInfo.getSource());
        pocketboyLogArg.setGroup_id(videoInfo.getArticleId());
        //生成一个joint_id关联各个场景
        pocketboyLogArg.setJoint_id(generateActionId(videoInfo));
        pocketboyLogArg.setSecondSource(videoInfo.getSourceMedia());
    }

    public String generateActionId(FeedsVideoInterestInfo videoInfo) {
        // Videos are compared by reference, so a new id is made only when a different object is
        // passed, and a null keeps the previous id. Example: article id "123" gives "123" followed
        // by a random 36-character UUID, and that id is reused until another video object arrives.
        if (lastVideoInfo != videoInfo && videoInfo != null) {
            lastVideoInfo = videoInfo;
            actionId = videoInfo.getArticleId() + UUID.randomUUID().toString();
        }
        return actionId;
    }

    private void log2net(PocketboyLogArg pocketboyLogArg) {
        // common becomes the first request argument and logMap the second.
        Map<String, String> common = buildCommon(pocketboyLogArg);
        Map<String, String> logMap = buildLogMap(pocketboyLogArg);
        doRequest(common, logMap);
    }

    //公共参数
    private Map<String, String> buildCommon(PocketboyLogArg pocketboyLogArg) {
        Map<String, String> map = new HashMap<>();
        map.put("source", pocketboyLogArg.getSource());
        map.put("event", pocketboyLogArg.getEvent());
        map.put("docid", pocketboyLogArg.getGroup_id());
        map.put("secondSource", pocketboyLogArg.getSecondSource());
        // Both maps pass through PluginBridge.checkDelNullValue before they are sent.
        return PluginBridge.checkDelNullValue(map);
    }

    //各事件参数以JSON数组封装在log字段中
    private Map<String, String> buildLogMap(PocketboyLogArg pocketboyLogArg) {
        Map<String, String> map = new HashMap<>();
        JSONObject json = new JSONObject();
        // duration goes only into the log JSON, and source and secondSource only into the common
        // fields; event and the article id appear in both.
        json.put("duration", pocketboyLogArg.getDuration());
        json.put("event", pocketboyLogArg.getEvent());
        json.put("user_id", pocketboyLogArg.getUser_id());
        json.put("group_id", pocketboyLogArg.getGroup_id());
        json.put("joint_id", pocketboyLogArg.getJoint_id());
        JSONArray array = new JSONArray();
        array.add(json);
        map.put("log", array.toString());
        return PluginBridge.checkDelNullValue(map);
    }

    private void doRequest(Map<String, String> commonMap, Map<String, String> logMap) {
        // Subscribes on the networkIO executor, so the caller's thread does not wait for the
        // request.
        service.hotsoonLog(commonMap, logMap)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .map(netResult -> {
                    ResultInfo result = netResult.first;
                    // Success means a non-null result with ret 0. Success, failure and errors are
                    // all only logged, and nothing is retried.
                    return result != null && result.ret == 0;
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Log.d(TAG, "hotsoonLog accept  aBoolean = " + aBoolean);
                    }
                }, exception -> Log.e(TAG, "hotsoonLog error  exception = " + exception));
    }
}
