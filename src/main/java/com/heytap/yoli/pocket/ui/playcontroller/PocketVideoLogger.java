/*
 * Reports video play start, play end, comment and like events for a logged-in user to a remote
 * video log service. Each public report method returns early when the login uid is empty,
 * otherwise builds a PocketboyLogArg, lets fillLogArg copy the video's fields and a joint id into
 * it, and hands it to sendLog. sendLog splits the argument into a flat map of common parameters
 * and a map whose "log" entry is a one-element JSON array, then postLog sends both asynchronously.
 * The single shared instance remembers the last video object and its joint id, so consecutive
 * events for the same video carry the same id.
 */
package com.heytap.yoli.pocket.ui.playcontroller;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.api.VideoLogApi;
import com.heytap.mid_kit.common.playreport.PlayReportData;
import com.heytap.mid_kit.common.utils.HostMethodFacade;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pocket.video_log.PocketboyLogArg;
import com.heytap.yoli.utils.HotsoonLogger;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PocketVideoLogger {
    /**
     * Joint id of the video last passed to generateJointId; null until a non-null video has been
     * seen.
     */
    private String jointId;
    private final String TAG = HotsoonLogger.class.getSimpleName();
    private final String commentEvent = "video_comment";
    private final String likeEvent = "video_like";
    /**
     * The video object the current jointId was made for, compared by reference rather than equals.
     */
    private FeedsVideoInterestInfo interestInfo;
    private VideoLogApi logService;
    private static PocketVideoLogger instance;

    /**
     * Private so that all callers share one instance and with it one jointId cache.
     */
    private PocketVideoLogger() {
        logService = YoliDomains.getMainDomains().service(VideoLogApi.class);
    }

    public static PocketVideoLogger getInstance() {
        // Double-checked locking: the unlocked test avoids synchronizing on every call, and the
        // locked test stops two threads that both saw null from creating two loggers.
        if (instance == null) {
            synchronized (PocketVideoLogger.class) {
                if (instance == null) {
                    instance = new PocketVideoLogger();
                }
            }
        }
        return instance;
    }


    /**
     * 视频播放开始绘制
     */
    public void videoStartLog(PlayReportData playState) {
        String uid = LoginManagerDelegate.getInstance().getUid();
        if (TextUtils.isEmpty(uid)){
            return;
        }
        PocketboyLogArg arg = new PocketboyLogArg();
        FeedsVideoInterestInfo interestInfo = playState.info;
        arg.setEvent("video_play_draw");
        fillLogArg(arg, interestInfo, uid);
        sendLog(arg);
    }

    /**
     * 视频播放完成
     */
    public void videoEndLog(PlayReportData playState) {
        String uid = LoginManagerDelegate.getInstance().getUid();
        if (TextUtils.isEmpty(uid)){
            return;
        }
        PocketboyLogArg arg = new PocketboyLogArg();
        FeedsVideoInterestInfo interestInfo = playState.info;
        // Only the end event sets a duration, taken from the report's play time.
        arg.setDuration(playState.playTime);
        arg.setEvent("video_over_draw");
        fillLogArg(arg, interestInfo, uid);
        sendLog(arg);
    }

    /**
     * 评论
     */
    public void reportComment(FeedsVideoInterestInfo interestInfo) {
        String uid = LoginManagerDelegate.getInstance().getUid();
        if (TextUtils.isEmpty(uid)){
            return;
        }
        PocketboyLogArg arg = new PocketboyLogArg();
        arg.setEvent(commentEvent);
        fillLogArg(arg, interestInfo, uid);
        sendLog(arg);

    }

    /**
     * 点赞
     */
    public void reportLike(FeedsVideoInterestInfo interestInfo) {
        String uid = LoginManagerDelegate.getInstance().getUid();
        if (TextUtils.isEmpty(uid)){
            return;
        }
        PocketboyLogArg arg = new PocketboyLogArg();
        arg.setEvent(likeEvent);
        fillLogArg(arg, interestInfo, uid);
        sendLog(arg);
    }

    /**
     * Expects a non-null interestInfo, since its getters are called directly.
     */
    private void fillLogArg(PocketboyLogArg arg, FeedsVideoInterestInfo interestInfo
                            , String uid) {
        arg.setUser_id(uid);
        arg.setSource(interestInfo.getSource());
        arg.setGroup_id(interestInfo.getArticleId());
        arg.setJoint_id(generateJointId(interestInfo));
        arg.setSecondSource(interestInfo.getSourceMedia());
    }

    /**
     * A new id is made only when a different, non-null object arrives, e.g. article id "123" gives
     * "123" followed by a 36-character random UUID; passing the same object again, or null,
     * returns the previous id unchanged.
     */
    public String generateJointId(FeedsVideoInterestInfo interestInfo) {
        if (this.interestInfo != interestInfo && null != interestInfo) {
            this.interestInfo = interestInfo;
            UUID uuid = UUID.randomUUID();
            String uuidStr = uuid.toString();
            jointId = interestInfo.getArticleId() + uuidStr;
        }
        return jointId;
    }

    private void sendLog(PocketboyLogArg arg) {
        Map<String, String> commonParams = buildCommonParams(arg);
        Map<String, String> logParams = buildLogParams(arg);
        postLog(commonParams, logParams);
    }

    /**
     * These four values go to the service as the common parameter map, separate from the JSON log
     * entry.
     */
    private Map<String, String> buildCommonParams(PocketboyLogArg arg) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("source", arg.getSource());
        commonParams.put("event", arg.getEvent());
        commonParams.put("docid", arg.getGroup_id());
        commonParams.put("secondSource", arg.getSecondSource());
        return HostMethodFacade.checkDelNullValue(commonParams);
    }

    /**
     * The payload is a JSON array holding one object, serialized into the single "log" string
     * parameter.
     */
    private Map<String, String> buildLogParams(PocketboyLogArg arg) {
        Map<String, String> logParams = new HashMap<>();
        JSONObject params = new JSONObject();
        params.put("duration", arg.getDuration());
        params.put("event", arg.getEvent());
        params.put("user_id", arg.getUser_id());
        params.put("group_id", arg.getGroup_id());
        params.put("joint_id", arg.getJoint_id());
        JSONArray log = new JSONArray();
        log.add(params);
        logParams.put("log", log.toString());
        return HostMethodFacade.checkDelNullValue(logParams);
    }

    /**
     * The Disposable returned by subscribe is not kept, so a sent log cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    private void postLog(Map<String, String> commonParams, Map<String, String> logParams) {
        // The request runs on the network IO executor; the reply is turned into a success flag and
        // only logged, so a failed report is never retried.
        logService.hotsoonLog(commonParams, logParams)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .map(PocketVideoLogger::isSuccess)
                .subscribe(aBoolean ->
                                Log.d(TAG, "hotsoonLog accept  aBoolean = " + aBoolean)
                        , this::onLogError);
    }

    /**
     * Success means the result's first element is a ResultInfo whose ret is 0; a missing
     * ResultInfo counts as failure.
     */
    private static Boolean isSuccess(BaseResult baseResult) throws Exception {
        ResultInfo t = (ResultInfo) baseResult.first;
        if (t == null || t.ret != 0) {
            return false;
        }
        return true;
    }

    /**
     * Receives any error from the request chain, which keeps RxJava from treating it as unhandled.
     */
    private void onLogError(Throwable e) throws Exception {
        Log.e(TAG, "hotsoonLog error  exception = " + e);
    }
}
