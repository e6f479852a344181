/*
 * Builds JSON records for a video starting to play and for a finished playback. Each record goes
 * to the statistics reporter, and the same event is passed to the real-time log reporter, whose
 * error callback reports the failure together with the JSON already built. Each record carries the
 * item's id, its transparent data, the position, a local timestamp, and a playType derived from
 * the arguments. The short overloads pass -1 for playType and userAction so that the derived
 * defaults apply. A private helper turns a protobuf log response into a boolean result or a
 * business-failure exception.
 */
package com.heytap.mid_kit.common.video_log;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.error.ResponseBizFailException;
import com.heytap.mid_kit.common.exposure.realtime.RealTimeLogReport;
import com.heytap.mid_kit.common.network.pb.PbVideoLogResult;
import com.heytap.struct.webservice.opb.BaseResult;
import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.utils.RecStatHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoLogger {
    /**
     * Read once from the build configuration; it only gates debug output of the built JSON.
     */
    private static boolean DEBUG = CommonBuildConfig.DEBUG;

    private volatile static VideoLogger instance;

    private final String TAG = "VideoLogInstance";
    private final String TAG_PLAYER = "VideoLogInstance_Player";

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static VideoLogger getInstance() {
        if (instance == null) {
            synchronized (VideoLogger.class) {
                if (instance == null) {
                    instance = new VideoLogger();
                }
            }
        }

        return instance;
    }

    public VideoLogger() {
    }

    /**
     * Unwraps a protobuf log response. When the payload is present, its result becomes the value.
     * Otherwise a non-zero ret is thrown as ResponseBizFailException, and ret 0 yields a result
     * with a null value.
     */
    private BaseResult<Boolean> transfromLogPb(BaseResult<PbVideoLogResult.VideoLog> result) throws Exception {
        ResultInfo info = result.first;
        PbVideoLogResult.VideoLog log = result.second;
        if (log != null) {
            // 使用 result.second 内容创建一个新的结果对象返回
            return new BaseResult<>(info, log.getResult());
        }

        ResultInfo resultInfo = info;
        if (resultInfo.ret != 0) {
            CommonLog.e(TAG, "request biz fail:[%d] %s", resultInfo.ret, resultInfo.msg);
            throw new ResponseBizFailException(resultInfo);
        }
        return new BaseResult<>(info, null);
    }

    public void logPlayCompleteClick(FeedsVideoInterestInfo newsItem, long playTime, int percent, String checkId, String pos, boolean autoPlay) {
        // Short form with no explicit playType or userAction and speed 1.0, so playType falls back
        // to autoPlay.
        logPlayCompleteClick(newsItem, -1, -1, playTime, percent, checkId, pos, autoPlay, "1.0");
    }

    public void logPlayCompleteClick(FeedsVideoInterestInfo newsItem, int playType, int userAction,
                                     long playTime, int percent, String checkId, String pos, boolean autoPlay, String speed) {
        // Stays empty if building the JSON fails; the empty string is then still sent to the stat
        // reporter and to any error report.
        String content = "";
        CommonLog.i(RecStatHelper.playTag, "Code:%s, DocID:%s, Title:%s, Percent:%d, Pos:%s",
                "play", newsItem.getArticleId(), newsItem.getTitle(), percent, pos);

        try {
            JSONObject obj = new JSONObject();

            obj.put("transparent", TextUtils.isEmpty(newsItem.getTransparent()) ? "" : newsItem.getTransparent());
            obj.put("docid", newsItem.getArticleId());
            obj.put("subType", "play");
            obj.put("timeElapsed", playTime);
            obj.put("actionSrc", checkId);
            obj.put("percent", percent);
            obj.put("position", pos);
            // A playType other than -1 is sent as given. A value of -1 means it is derived from
            // autoPlay: playType -1 with autoPlay true sends 1, and with autoPlay false sends 0.
            obj.put("playType", (playType != -1) ? playType :
                            (autoPlay ? 1 : 0));

            // -1 marks userAction as absent, so the key is left out rather than sent as -1.
            if (userAction != -1) {
                obj.put("userAction", userAction);
            }
            if (!TextUtils.isEmpty(speed)) {
                obj.put("speed", speed);
            }
            obj.put("date", DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString());
            content = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DEBUG) {
            CommonLog.i(TAG_PLAYER, "logPlayCompleteClick log:%s", content);
        }

        VideoLogStatReporter.reportVideoLog(AppContextHolder.getInstance().getAppContext(), content,
                "play", newsItem.getFormId(), newsItem.getSource());

        // content is reassigned above, so it is not effectively final; the lambda captures this
        // final copy for the error report.
        final String bizContent = content;
        // The real-time reporter builds its own event from the raw arguments. The callback
        // receives an error value and records it as a play error together with the JSON built
        // here.
        RealTimeLogReport.logPlayCompleteClick(newsItem, playType, userAction, playTime, percent, checkId, pos, autoPlay, err -> {
            CommonLog.d(TAG, "log error: " + err.toString());
            VideoLogStatReporter.reportVideoLogError(AppContextHolder.getInstance().getAppContext(), bizContent,
                    err.toString(), "play", newsItem.getFormId(), newsItem.getSource());
        });
    }

    public void logPlayClick(FeedsVideoInterestInfo newsItem, String pos, String checkId) {
        // Defaults to not auto-played, so with playType -1 the record sends playType 0.
        logPlayClick(newsItem, -1, -1, pos, checkId, false);
    }

    public void logPlayClick(FeedsVideoInterestInfo newsItem, String pos, String checkId, boolean autoPlay) {
        logPlayClick(newsItem, -1, -1, pos, checkId, autoPlay);
    }

    /**
     * Same flow as logPlayCompleteClick for the startPlay event, without play time, percent or
     * speed. checkId goes only to the real-time reporter and is not put into the JSON.
     */
    public void logPlayClick(FeedsVideoInterestInfo newsItem, int playType,
                             int userAction, String pos, String checkId, boolean autoPlay) {
        String content = "";
        CommonLog.i(RecStatHelper.playTag, "Code:%s, DocID:%s, Title:%s, Pos:%s",
                "startPlay", newsItem.getArticleId(), newsItem.getTitle(), pos);
        try {
            JSONObject obj = new JSONObject();
            obj.put("transparent", TextUtils.isEmpty(newsItem.getTransparent()) ? "" : newsItem.getTransparent());
            obj.put("docid", newsItem.getArticleId());
            obj.put("subType", "startPlay");
            obj.put("date", DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString());
            obj.put("position", pos);
            obj.put("playType", (playType != -1) ? playType :
                    (autoPlay ? 1 : 0));

            if (userAction != -1) {
                obj.put("userAction", userAction);
            }

            content = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (DEBUG) {
            CommonLog.i(TAG_PLAYER, "logPlayClick log:%s", content);
        }

        VideoLogStatReporter.reportVideoLog(AppContextHolder.getInstance().getAppContext(), content,
                "startPlay", newsItem.getFormId(), newsItem.getSource());

        final String bizContent = content;
        // As above, the callback captures the final bizContent copy and tags the error with the
        // startPlay action.
        RealTimeLogReport.logPlayClick(newsItem, playType, userAction, checkId, autoPlay, err -> {
            CommonLog.d(TAG, "log error: " + err.toString());
            VideoLogStatReporter.reportVideoLogError(AppContextHolder.getInstance().getAppContext(),
                    bizContent, err.toString(), "startPlay", newsItem.getFormId(), newsItem.getSource());
        });
    }

}
