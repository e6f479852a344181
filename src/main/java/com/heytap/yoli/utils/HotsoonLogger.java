/*
 * Reports video play and play-over events to a logging endpoint through one shared instance.
 * Callers get a LogBean from getStartBean, fill its fields and pass it to videoStartLog, which
 * keeps it in an in-memory list and sends it. Later, getEndBean finds that bean again by title so
 * the caller can update it and pass it to videoEndLog, which drops it from the list and sends it
 * again. Each send builds two string maps, common query fields plus a one-element JSON array under
 * "log", and fires the request on the network executor, only logging the outcome. Beans whose
 * enter_from is "other" are tracked like any other but never sent.
 */
package com.heytap.yoli.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.heytap.login.yoli.YoliDomains;
import com.heytap.mid_kit.common.network.api.VideoLogApi;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.struct.webservice.executor.AppExecutors;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class HotsoonLogger {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile HotsoonLogger instance;

    private final String TAG = HotsoonLogger.class.getSimpleName();
    /**
     * Beans that were started but not yet ended: added by videoStartLog, removed by videoEndLog
     * and searched by getEndBean.
     */
    private List<LogBean> logBeans = new ArrayList<>();
    private VideoLogApi hotsoonApi;

    private HotsoonLogger() {
        // The API proxy is built once here, so every request from the singleton shares it.
        hotsoonApi = YoliDomains.MAIN().service(VideoLogApi.class);
    }

    public static HotsoonLogger getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops a thread
        // that waited on the lock from building a second instance.
        if (instance == null) {
            synchronized (HotsoonLogger.class) {
                if (instance == null) {
                    instance = new HotsoonLogger();
                }
            }
        }
        return instance;
    }

    public LogBean getStartBean() {
        // LogBean is an inner, non-static class, so it can only be created through an instance
        // like this one; source starts as "" and the three play-over counters start at 0.
        return new LogBean();
    }

    public LogBean getEndBean(String title) {
        // Linear search that returns the first started bean whose title equals the argument, or
        // null if none was started or it was already ended; with two started beans sharing a
        // title, the earlier one wins.
        for (LogBean logBean : logBeans) {
            if (logBean.title.equals(title)) {
                return logBean;
            }
        }
        return null;
    }

    public void videoStartLog(@NotNull LogBean logBean) {
        // The bean is kept even when log2net skips sending it, so getEndBean can still find it.
        logBeans.add(logBean);
        log2net(logBean);
    }

    private void log2net(@NotNull LogBean logBean) {
        // Matches the value of EnterFrom.OTHER; such beans are sent neither at start nor at end.
        if (logBean.enter_from.equals("other")) { // 只有有效值才会上报
            return;
        }
        doRequest(buildCommon(logBean), buildLogMap(logBean));
    }

    public void videoEndLog(@NotNull LogBean logBean) {
        // LogBean does not override equals, so removal is by identity and the same instance
        // returned by getEndBean must be passed here.
        logBeans.remove(logBean);
        log2net(logBean);
    }

    private void doRequest(Map<String, String> commonMap, Map<String, String> params) {
        hotsoonApi.hotsoonLog(commonMap, params)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .map(resultInfoResultInfoPair -> {
                    // A response counts as success only when the pair's first element is present
                    // and its ret is 0; anything else maps to false, and the result is only
                    // logged.
                    if (resultInfoResultInfoPair.first != null && resultInfoResultInfoPair.first.ret == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                Log.d(TAG, "hotsoonLog accept  aBoolean = " + result);
            }
        }, (Consumer<Throwable>) throwable -> Log.e(TAG, "hotsoonLog error  exception = " + throwable));
    }

    /**
     * 生成日志map
     */
    private Map<String, String> buildLogMap(LogBean logBean) {
        // Values keep their field types, so longs such as event_time and group_id are written as
        // JSON numbers.
        Map<String, Object> map = new HashMap<>();
        map.put("category_name", logBean.categoryName);
        map.put("enter_from", logBean.enter_from);
        map.put("list_entrance", logBean.listEntrance);
        map.put("event", logBean.event);
        map.put("event_time", logBean.event_time);
        map.put("group_id", logBean.group_id);
        map.put("item_id", logBean.itemId);
        map.put("group_source", logBean.groupSource);
        map.put("position", logBean.position);
        // Duration, percent and play count are sent only for the two over events; for play events
        // they are left out even if set.
        if (logBean.event.equals(VideoEvent.videoOver) || logBean.event.equals(VideoEvent.videoOverDraw)) {
            map.put("duration", logBean.duration);
            map.put("percent", logBean.percent);
            map.put("play_count", logBean.play_count);
        }

        // The event is wrapped in a one-element array, so the "log" parameter holds text like
        // [{"event":"video_play",...}].
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(map);
        String mapJson = JSON.toJSONString(jsonArray);

        Map<String, String> params = new HashMap<>();
        params.put("log", mapJson);

        //上报参数打印
        Log.d(TAG, logBean.event + "  " + logBean.title + " map json" + params.toString());

        // Runs after the debug print, so the log shows the map before checkDelNullValue is
        // applied.
        params = PluginBridge.checkDelNullValue(params);

        return params;
    }

    private Map<String, String> buildCommon(LogBean logBean) {
        Map<String, String> map = new HashMap<>();
        map.put("source", logBean.source);
        map.put("event", logBean.event);
        // group_id is a long, so docid is always its decimal text, "0" when it was never set.
        map.put("docid", logBean.group_id + "");
        map.put("secondSource", logBean.groupSource);
        map = PluginBridge.checkDelNullValue(map);
        return map;
    }

    public class LogBean {
        /**
         * Empty by default, unlike the other string fields, which start as null.
         */
        public String source = "";
        public String categoryName;
        public String enter_from;
        public String listEntrance;
        public String event;
        public long event_time;
        public long group_id;
        public long itemId;
        public String groupSource;
        public String position;
        public String title;

        /**
         * 以下是 视频播放结束时上报字段
         */
        public long duration = 0L;
        public long percent = 0L;
        public long play_count = 0L;

        @Override
        public String toString() {
            return "LogBean{" +
                    "category_name='" + categoryName + '\'' +
                    ", enter_from='" + enter_from + '\'' +
                    ", list_entrance='" + listEntrance + '\'' +
                    ", event='" + event + '\'' +
                    ", event_time=" + event_time +
                    ", group_id='" + group_id + '\'' +
                    ", item_id='" + itemId + '\'' +
                    ", group_source='" + groupSource + '\'' +
                    ", position='" + position + '\'' +
                    ", duration='" + duration + '\'' +
                    ", percent='" + percent + '\'' +
                    ", play_count='" + play_count + '\'' +
                    '}';
        }
    }

    /**
     * 视频事件
     */
    public static class VideoEvent {
        public static final String videoPlay = "video_play";
        public static final String videoOver = "video_over";
        public static final String videoPlayDraw = "video_play_draw";
        public static final String videoOverDraw = "video_over_draw";
    }


    /**
     * 进入hotsoon页面的来源
     */
    public static class EnterFrom {
        public static final String hotsoonVideo = "hotsoon_video";
        public static final String hotsoonVideoDetailDraw = "hotsoon_video_detail_draw";
        // 给最外层判断过滤有用
        public static final String OTHER = "other";
        public static final String profile = "profile";
    }

    public static class ClickSource {
        public static final String clickCategory = "click_category";
        public static final String OTHER = "other";
        public static final String clickPgc = "click_pgc";
    }

    public static class CategoryName {
        public static final String nullText = "null";
        public static final String mainTab = "main_tab";
        public static final String streamHotsoonVideoCategory = "stream_hotsoonvideo_category";
    }

    public static class EntranceType {
        public static final String list = "list";
        public static final String detail = "detail";
    }
}
